/*
 * Forwards every frame update to the PageAnimator's applyAnimatedValue. The target type is the
 * same as InkAnimatorUpdateListener's, but the method called is different.
 */
package com.renmenex.myshopi.widgets;

import android.animation.ValueAnimator;

final class PageIndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  private final InkPageIndicator.PageAnimator target;

  private PageIndicatorAnimatorListener(InkPageIndicator.PageAnimator target) {  
    this.target = target;
  }

  public static ValueAnimator.AnimatorUpdateListener create(InkPageIndicator.PageAnimator target) {  
      return new PageIndicatorAnimatorListener(target);
  }

  @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    target.applyAnimatedValue(animation);
  }

 
}
