/*
 * A ViewPager that moves to the next page every 4 seconds while attached to a window, wrapping
 * from the last page back to the first. One Runnable reschedules itself after each step; attaching
 * queues it, detaching removes it, and touches hold it back.
 */
package com.renmenex.myshopi.helpers.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoSwitcherViewPager extends ViewPager {

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null) {
                int i = getCurrentItem();
                // With 3 pages the order is 0, 1, 2, 0.
                if (i == getAdapter().getCount() - 1) {
                    i = 0;
                }
                else {
                    i++;
                }

                setCurrentItem(i, true);
            }
            // Rescheduled even when there is no adapter, so the cycle keeps running until
            // removeCallbacks stops it.
            postDelayed(this, 4000);
        }
    };

    public AutoSwitcherViewPager(Context context) {
        super(context);
    }

    public AutoSwitcherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(scrollTask, 4000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Clears any pending switch so it is never queued twice. Only ACTION_UP or ACTION_CANCEL
        // queues it again, a full 4 seconds after release.
        removeCallbacks(scrollTask);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postDelayed(scrollTask, 4000);
                break;
        }

        return super.onTouchEvent(ev);
    }

}
