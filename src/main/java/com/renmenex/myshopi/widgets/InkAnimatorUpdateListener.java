/*
 * Forwards every frame update of a ValueAnimator to the PageAnimator's updateFromAnimator. The
 * private constructor means instances come only from create.
 */
package com.renmenex.myshopi.widgets;

import android.animation.ValueAnimator;

final class InkAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final InkPageIndicator.PageAnimator target;

  private InkAnimatorUpdateListener(InkPageIndicator.PageAnimator target) {  
    this.target = target;
  }

  public static ValueAnimator.AnimatorUpdateListener create(InkPageIndicator.PageAnimator target) {  
      return new InkAnimatorUpdateListener(target);
  }

  @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    target.updateFromAnimator(animation);
  }

 
}
