/*
 * Adapts a View click into a call to onPrintClicked on the activity given to create, passing the
 * clicked view through unchanged.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import android.view.View;

final class PrintableCouponClickListener implements View.OnClickListener {
	/**
	 * Bound once in create, so every click from this listener goes to the same activity.
	 */
	private final PrintableCouponDetailsActivity activity;

	private PrintableCouponClickListener(PrintableCouponDetailsActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(PrintableCouponDetailsActivity activity) {
		return new PrintableCouponClickListener(activity);
	}

	@Override public void onClick(View view) {
		activity.onPrintClicked(view);
	}
}
