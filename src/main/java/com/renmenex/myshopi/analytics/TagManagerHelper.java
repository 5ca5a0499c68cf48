package com.renmenex.myshopi.analytics;

import android.content.Context;

import com.renmenex.moncaddy.R;
import com.google.android.gms.tagmanager.TagManager;

/**
 * Loads the app's Google Tag Manager container at startup, preferring a saved or fresh container
 * to the default one. There is no default container in the app, hence -1.
 */
public final class TagManagerHelper {

    private static final int NO_DEFAULT_CONTAINER = -1;

    private TagManagerHelper() {
    }

    public static void loadContainer(Context context) {
        TagManager.getInstance(context)
                .loadContainerPreferNonDefault(context.getString(R.string.gtm_container_id), NO_DEFAULT_CONTAINER);
    }
}
