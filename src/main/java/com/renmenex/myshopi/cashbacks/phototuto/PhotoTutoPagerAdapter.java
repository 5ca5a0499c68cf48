/*
 * Supplies the two pages of a tutorial pager. Each page is inflated from its step's layout, titled
 * by its step's string, and removed again when the pager drops it. The steps are built once in the
 * constructor, so their count, order and texts stay fixed for the adapter's life. getStepTitle
 * lets callers read a step's button label by the same position index.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;

/**
 * Pager adapter for the steps of the photo tutorial.
 */
public class PhotoTutoPagerAdapter extends PagerAdapter {

    /**
     * Holds one page's title, layout resource and button label, all set once by the constructor.
     */
    private static final class TutoStep {

        private String title;

        private int layoutResId;

        private String buttonText;

        TutoStep(String title, int layoutResId, String buttonText) {
            this.title = title;
            this.layoutResId = layoutResId;
            this.buttonText = buttonText;
        }

        public String getTitle() {
            return title;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public String getButtonText() {
            return buttonText;
        }

    }

    private final TutoStep[] steps;

    private final LayoutInflater inflater;

    public PhotoTutoPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.steps = new TutoStep[] {
            new TutoStep(context.getString(R.string.promo_TicketPhoto), R.layout.photo_tuto_step_1, context.getString(R.string.promo_Continue)),
            new TutoStep(context.getString(R.string.promo_TakeThePhotoCorrectly), R.layout.photo_tuto_step_2, context.getString(R.string.promo_TakePhoto))
        };
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The view is inflated with attachToRoot false and then added by hand, so the view itself
        // serves as the page key that isViewFromObject compares by identity.
        View view = inflater.inflate(steps[position].getLayoutResId(), collection, false);
        collection.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return steps[position].getTitle();
    }

    @Override
    public int getCount() {
        return steps.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the step's button text, not its page title; a position outside 0 to 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public CharSequence getStepTitle(int position) {
        return steps[position].getButtonText();
    }
}
