/*
 * Forwards every frame update of a ValueAnimator to the DotAnimator's updateDotFromAnimator. The
 * private constructor means instances come only from create.
 */
package com.renmenex.myshopi.widgets;

import android.animation.ValueAnimator;

final class InkDotAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final InkPageIndicator.DotAnimator target;

  private InkDotAnimatorUpdateListener(InkPageIndicator.DotAnimator target) {  
    this.target = target;
  }

  public static ValueAnimator.AnimatorUpdateListener create(InkPageIndicator.DotAnimator target) {  
      return new InkDotAnimatorUpdateListener(target);
  }

  @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    target.updateDotFromAnimator(animation);
  }

 
}
