/*
 * Draws a dot per page of a ViewPager, with an ink shape spanning from inkTail to inkHead, and
 * animates those two ends when the pager reports a newly selected page. setViewPager must come
 * first: it registers the listener, reads the page count and sets every dot to full size. On each
 * selection a PageAnimator moves the head to the new dot over the first half of ANIMATION_DURATION
 * and the tail over the second half, then a DotAnimator regrows the dot left behind. Dot positions
 * depend only on padding, dotRadius and gap.
 */
package com.renmenex.myshopi.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Page indicator for a ViewPager: one dot per page, and an ink drop that moves from the dot of the
 * old page to the dot of the new one. The ink first stretches to the new dot, then its tail
 * follows, and the dot it left grows back.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * In milliseconds: the head runs from 0 to 200, the tail from 200 to 400, and the dot regrows
     * from 400 to 600.
     */
    private static final long ANIMATION_DURATION = 400L;

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF inkRect = new RectF();
    /**
     * Fixed at construction in pixels as 4 dp and 12 dp, so a density of 2 gives a radius of 8 and
     * a gap of 24.
     */
    private final float dotRadius;
    private final float gap;

    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;
    // Left and right ends of the ink, in x of dot centres
    private float inkHead;
    private float inkTail;
    /**
     * Per-page scale of each dot radius, 0 hidden and 1 full; empty until setViewPager, so nothing
     * is drawn before it.
     */
    private float[] dotRevealFractions = new float[0];
    private PageAnimator pageAnimator;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        gap = 12 * density;
        unselectedPaint.setColor(0x8AFFFFFF);
        selectedPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is read once here; a pager without an adapter gives no dots and no ink.
        pageCount = adapter == null ? 0 : adapter.getCount();
        currentPage = viewPager.getCurrentItem();
        dotRevealFractions = new float[pageCount];
        java.util.Arrays.fill(dotRevealFractions, 1f);
        // Head and tail on the same dot collapse the ink to a single circle over the current dot.
        inkHead = inkTail = dotCenterX(currentPage);
        requestLayout();
        invalidate();
    }

    /**
     * With radius 8 and gap 24, page 2 is centred at paddingLeft + 8 + 2 × 40 = paddingLeft + 88.
     */
    private float dotCenterX(int page) {
        return getPaddingLeft() + dotRadius + page * (2 * dotRadius + gap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three pages at radius 8 and gap 24 need 48 + 48 = 96 pixels plus padding; resolveSize
        // then fits this to the parent's spec.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + pageCount * 2 * dotRadius + Math.max(0, pageCount - 1) * gap);
        int desiredHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * dotRadius);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
        // Puts the ink back on the current dot, since dot positions depend on padding.
        inkHead = inkTail = dotCenterX(currentPage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + dotRadius;
        for (int page = 0; page < pageCount; page++) {
            canvas.drawCircle(dotCenterX(page), centerY, dotRadius * dotRevealFractions[page], unselectedPaint);
        }
        if (pageCount > 0) {
            // The rect reaches one radius past both ends with corner radius dotRadius, so with
            // head equal to tail it is exactly a dot; min and max let the ink move left as well as
            // right.
            inkRect.set(Math.min(inkHead, inkTail) - dotRadius, centerY - dotRadius,
                    Math.max(inkHead, inkTail) + dotRadius, centerY + dotRadius);
            canvas.drawRoundRect(inkRect, dotRadius, dotRadius, selectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The same page needs no animation, and a position with no dot would index past
        // dotRevealFractions.
        if (position == currentPage || position >= pageCount) {
            return;
        }
        if (pageAnimator != null) {
            // cancel calls end, so running animations jump to their final values before the new
            // one starts.
            pageAnimator.cancel();
        }
        int previousPage = currentPage;
        // Changed at once, so a later selection starts its ink from this page even while this
        // animation runs.
        currentPage = position;
        pageAnimator = new PageAnimator(previousPage, position);
        pageAnimator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Moves the ink from one dot to another: the head stretches to the new dot, then the tail
     * follows it and the dot left behind is revealed again.
     */
    class PageAnimator {
        private final ValueAnimator headAnimator;
        private final ValueAnimator tailAnimator;
        private final DotAnimator dotAnimator;

        PageAnimator(int fromPage, int toPage) {
            float from = dotCenterX(fromPage);
            float to = dotCenterX(toPage);
            // The dot being left is hidden at once, so only the ink shows there until DotAnimator
            // regrows it.
            dotRevealFractions[fromPage] = 0f;
            headAnimator = ValueAnimator.ofFloat(from, to);
            headAnimator.setDuration(ANIMATION_DURATION / 2);
            headAnimator.setInterpolator(new DecelerateInterpolator());
            headAnimator.addUpdateListener(InkAnimatorUpdateListener.create(this));
            tailAnimator = ValueAnimator.ofFloat(from, to);
            tailAnimator.setDuration(ANIMATION_DURATION / 2);
            // The tail waits for the head, so the ink first stretches over both dots and then
            // shrinks onto the new one.
            tailAnimator.setStartDelay(ANIMATION_DURATION / 2);
            tailAnimator.setInterpolator(new DecelerateInterpolator());
            tailAnimator.addUpdateListener(PageIndicatorAnimatorListener.create(this));
            dotAnimator = new DotAnimator(fromPage);
        }

        void start() {
            headAnimator.start();
            tailAnimator.start();
            dotAnimator.start();
        }

        void cancel() {
            headAnimator.end();
            tailAnimator.end();
            dotAnimator.end();
        }

        void updateFromAnimator(ValueAnimator animator) {
            inkHead = (Float) animator.getAnimatedValue();
            invalidate();
        }

        void applyAnimatedValue(ValueAnimator animator) {
            inkTail = (Float) animator.getAnimatedValue();
            invalidate();
        }
    }

    /**
     * Grows one dot back to full size once the ink has left it.
     */
    class DotAnimator {
        private final int page;
        private final ValueAnimator animator;

        DotAnimator(int page) {
            this.page = page;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION / 2);
            animator.setStartDelay(ANIMATION_DURATION);
            animator.addUpdateListener(InkDotAnimatorUpdateListener.create(this));
        }

        void start() {
            animator.start();
        }

        void end() {
            animator.end();
        }

        void updateDotFromAnimator(ValueAnimator valueAnimator) {
            // setViewPager may have swapped in a shorter array since this animator started.
            if (page < dotRevealFractions.length) {
                dotRevealFractions[page] = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        }
    }
}
