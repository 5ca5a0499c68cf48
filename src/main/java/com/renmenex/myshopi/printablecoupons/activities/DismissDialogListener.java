/*
 * Shared, stateless dialog click handler that forwards each click, with its dialog and button
 * index, to the static PrintableCouponDetailsActivity.onPermissionRationaleCancel.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	/**
	 * One instance can serve every dialog because the listener holds no state, and the private
	 * constructor leaves getInstance as the only way to get it.
	 */
	private static final DismissDialogListener INSTANCE = new DismissDialogListener();

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	private DismissDialogListener() {
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		PrintableCouponDetailsActivity.onPermissionRationaleCancel(dialog, which);
	}
}
