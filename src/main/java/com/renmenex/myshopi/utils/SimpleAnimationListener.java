package com.renmenex.myshopi.utils;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing, so subclasses override only the callbacks they need.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
