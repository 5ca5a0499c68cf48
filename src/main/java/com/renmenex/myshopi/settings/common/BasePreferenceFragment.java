/*
 * Base type for the fragments hosted by the preference detail screen; each one supplies a string
 * resource id for the title.
 */
package com.renmenex.myshopi.settings.common;

import android.support.v4.app.Fragment;

public abstract class BasePreferenceFragment extends Fragment {

	public abstract int getTitle();
}
