/*
 * Dialog click handler bound to one PrintableCouponDetailsActivity; each click is forwarded, with
 * its dialog and button index, to the activity's onPermissionRationaleOk.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import android.content.DialogInterface;

final class PrintableCouponDialogListener implements DialogInterface.OnClickListener {
	private final PrintableCouponDetailsActivity activity;

	private PrintableCouponDialogListener(PrintableCouponDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * This listener needs an activity, unlike DismissDialogListener, so each create call builds a
	 * new instance instead of sharing a singleton.
	 */
	public static DialogInterface.OnClickListener create(PrintableCouponDetailsActivity activity) {
		return new PrintableCouponDialogListener(activity);
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		activity.onPermissionRationaleOk(dialog, which);
	}
}
