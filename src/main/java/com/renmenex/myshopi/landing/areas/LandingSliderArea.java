/*
 * Builds the landing page's image slider and keeps it in step with new slide lists. createView
 * inflates the layout and attaches a SliderAdapter to the AutoSwitcherViewPager. It sizes the
 * pager to the screen width and links the circle indicator. updateSliders later finds that same
 * pager and hands its adapter a replacement list. Each page is an ImageView tagged with its slide
 * and shares one SliderClickListener, which reads the tag back to decide what a tap opens.
 */
package com.renmenex.myshopi.landing.areas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.models.Slider;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.views.AutoSwitcherViewPager;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class LandingSliderArea {


	/**
	 * Only works on a view built by createView, because the pager's adapter is cast to
	 * SliderAdapter. A null view is ignored.
	 */
	public static void updateSliders(View sliderView, ArrayList<Slider> sliders) {
		if (sliderView != null) {
			AutoSwitcherViewPager viewPager = (AutoSwitcherViewPager) sliderView.findViewById(R.id.viewPager);
			SliderAdapter adapterSlider = (SliderAdapter) viewPager.getAdapter();
			adapterSlider.setSlides(sliders);
		}
	}

	public View createView(LandingPageActivity activity, ViewGroup parent, ArrayList<Slider> sliders) {
		View view = activity.getLayoutInflater().inflate(R.layout.landing_area_slider, parent, false);
		SliderAdapter adapterSlider = new SliderAdapter(activity, sliders);

		AutoSwitcherViewPager viewPager = (AutoSwitcherViewPager) view.findViewById(R.id.viewPager);
		viewPager.setAdapter(adapterSlider);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float screenWidth = metrics.widthPixels;

		// Scale the pager height to the screen width, keeping the banner's aspect ratio
		boolean isTablet = DeviceHelper.isTablet(activity.getResources());
		float presumedWidth = isTablet ? 1024 : 750;
		float presumedHeight = isTablet ? 300 : 406;
		// Phone example: 406 / 750 ≈ 0.5413, so a 1080 px wide screen gets 1080 × 0.5413 ≈ 584.6,
		// and the int cast on the next line truncates it to 584 px. A tablet uses 300 / 1024 ≈
		// 0.293.
		float scaleFactor = presumedHeight / presumedWidth;
		float scaledHeight = screenWidth * scaleFactor;
		// The pager is given new RelativeLayout params, which replace any height set in the layout
		// XML. The pager's parent is assumed to be a RelativeLayout.
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) scaledHeight));

		CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.circleIndicator);
		// The indicator is optional in the layout, so the slider still works without it.
		if (indicator != null) {
			indicator.setViewPager(viewPager);
		}
		return view;

	}

	/**
	 * A pager adapter whose pages are single ImageViews. The same view object serves as the page
	 * key, as isViewFromObject shows.
	 */
	static class SliderAdapter extends PagerAdapter {

		private ArrayList<Slider> slides;
		Activity activity;
		private final View.OnClickListener clickListener;

		public SliderAdapter(Activity atm, ArrayList<Slider> slides) {
			this.activity = atm;
			// One listener instance is shared by every page. It tells the pages apart through each
			// view's SliderTag.
			this.clickListener = new SliderClickListener(this);
			this.slides = slides;
		}

		public void setSlides(ArrayList<Slider> slides) {
			this.slides = slides;
			// Combined with getItemPosition returning POSITION_NONE, this makes the pager drop and
			// rebuild every page, so pages already on screen show the new list.
			notifyDataSetChanged();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final Slider slide = slides.get(position);
			LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
			// Inflated with no parent, so the ImageView must be the layout's root for this cast to
			// hold.
			final ImageView imageView = (ImageView) inflater.inflate(R.layout.landing_area_slider_item, null);
			SliderTag sliderTag = new SliderTag();
			sliderTag.slide = slide;
			// A slide that already has a local file is loaded from disk. Otherwise the remote
			// image is fetched as a bitmap.
			if (slide.imagePath != null) {
				Glide.with(activity)
					.load(new File(slide.imagePath))
					.fitCenter()
					.centerCrop()
					.into(imageView);
			}
			else {
				// Download the image once and keep a local copy for the next displays
				Glide.with(activity)
					.load(slide.text)
					.asBitmap()
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animator) {
							// The bitmap is shown only after a local file was written. Storing its
							// path and saving the slide makes later instantiations take the file
							// branch.
							Uri newFileUri = FileUtils.saveBitmap(bitmap, activity);
							if (newFileUri != null) {
								slide.imagePath = newFileUri.getPath();
								slide.save();
								imageView.setImageBitmap(bitmap);
							}
						}
					});
			}
			// The tag carries the slide to SliderClickListener, which casts it back to SliderTag.
			imageView.setTag(sliderTag);
			imageView.setOnClickListener(clickListener);
			// The view is inserted at index 0 and returned as the page key, so destroyItem can
			// later remove it by identity.
			container.addView(imageView, 0);
			return imageView;
		}

		@Override
		public int getCount() {
			return slides.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is reported as gone on a data change, which forces the pager to recreate
			// all of them.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Holds the slide a page shows. The constructor is private, so only the adapter creates
		 * tags.
		 */
		class SliderTag {
			Slider slide;

			private SliderTag() {}
		}
	}

}
