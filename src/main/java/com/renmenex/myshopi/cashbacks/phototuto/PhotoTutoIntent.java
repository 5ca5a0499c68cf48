/*
 * Intent for PhotoTutoActivity that carries a skip-tutorial flag. One constructor builds the
 * launch intent, and the other copies a received intent so the flag can be read, defaulting to
 * false when it is absent.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import android.content.Context;
import android.content.Intent;

public class PhotoTutoIntent extends Intent {
    public PhotoTutoIntent(Context context, boolean skipTuto) {
        super(context, PhotoTutoActivity.class);
        putExtra("EXTRA_SKIP_TUTO", skipTuto);
    }

    public PhotoTutoIntent(Intent originalIntent) {
        super(originalIntent);
    }

    public boolean isSkipTutorial() {
        return getBooleanExtra("EXTRA_SKIP_TUTO", false);
    }
}
