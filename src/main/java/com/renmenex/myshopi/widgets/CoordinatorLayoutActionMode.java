package com.renmenex.myshopi.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * CoordinatorLayout that holds its scrolling behaviours still while a contextual action mode is
 * shown, so the app bar under the action mode bar does not scroll away.
 */
public class CoordinatorLayoutActionMode extends CoordinatorLayout {

    private boolean actionModeEnabled;

    public CoordinatorLayoutActionMode(Context context) {
        super(context);
    }

    public CoordinatorLayoutActionMode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutActionMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionModeEnabled(boolean actionModeEnabled) {
        this.actionModeEnabled = actionModeEnabled;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return !actionModeEnabled && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }
}
