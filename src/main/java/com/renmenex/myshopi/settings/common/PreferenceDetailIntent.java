/*
 * Intent that targets PreferenceDetailActivity and carries the class name of the fragment to show,
 * stored as a string extra.
 */
package com.renmenex.myshopi.settings.common;

import android.content.Context;
import android.content.Intent;

public class PreferenceDetailIntent extends Intent {

	public final static String ARG_FRAGMENT_CLASS_NAME = "ARG_FRAGMENT_CLASS_NAME";

	/**
	 * Takes the fragment as a Class so that only BasePreferenceFragment subtypes can be passed,
	 * and stores its fully qualified name.
	 */
	public PreferenceDetailIntent(Context context, Class<? extends BasePreferenceFragment> fragment) {
		super(context, PreferenceDetailActivity.class);
		putExtra(ARG_FRAGMENT_CLASS_NAME, fragment.getName());
	}

	/**
	 * Wraps a received intent so its extra can be read through getFragmentClassName.
	 */
	public PreferenceDetailIntent(Intent original) {
		super(original);
	}

	public String getFragmentClassName() {
		return getStringExtra(PreferenceDetailIntent.ARG_FRAGMENT_CLASS_NAME);
	}
}
