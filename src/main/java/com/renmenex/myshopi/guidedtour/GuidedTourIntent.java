/*
 * Typed Intent that launches GuidedTourActivity and carries its one extra. The copy constructor
 * wraps a received intent so the extra can be read, and an absent authentication flag reads as
 * true.
 */
package com.renmenex.myshopi.guidedtour;

import android.content.Context;
import android.content.Intent;

public class GuidedTourIntent extends Intent {

    public GuidedTourIntent(Context context) {
        super(context, GuidedTourActivity.class);
    }

    public GuidedTourIntent(Intent original) {
        super(original);
    }

    public void setShowAuthentication(boolean showAuthentication) {
        putExtra("EXTRA_SHOW_AUTHENTICATION", showAuthentication);
    }

    public boolean isShowAuthentication() {
        return getBooleanExtra("EXTRA_SHOW_AUTHENTICATION", true);
    }
}
