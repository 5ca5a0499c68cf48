/*
 * Intent that carries launch details as extras: an optional nested deep link Intent and a flag
 * marking a start from a widget. The setters write extras and the getters read the same keys back,
 * so the values travel with the Intent, and wrapping a received Intent with the copy constructor
 * makes them readable again.
 */
package com.renmenex.myshopi.deeplinking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;

@SuppressLint("ParcelCreator")
public class LaunchIntent extends Intent {

    private static final String EXTRA_DEEP_LINK_INTENT = "EXTRA_DEEP_LINK_INTENT";
    private static final String EXTRA_IS_FROM_WIDGET = "EXTRA_IS_FROM_WIDGET";

    public LaunchIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    public LaunchIntent(Intent origin) {
        super(origin);
    }

    public boolean hasDeepLinkIntent() {
        return getDeepLinkIntent() != null;
    }

    public Intent getDeepLinkIntent() {
        // Returns null when no deep link was stored, which hasDeepLinkIntent relies on.
        return this.getParcelableExtra(EXTRA_DEEP_LINK_INTENT);
    }

    public void setDeepLinkIntent(Intent deepLinkIntent) {
        this.putExtra(EXTRA_DEEP_LINK_INTENT, deepLinkIntent);
    }

    /**
     * True when the deep link intent opens the shopping list tabs (Tab_Fragments).
     */
    public boolean isTabFragmentsTarget() {
        Intent deepLinkIntent = getDeepLinkIntent();
        // Both null checks matter: with no deep link, or one without an explicit component, the
        // result is false instead of a NullPointerException.
        return deepLinkIntent != null && deepLinkIntent.getComponent() != null
                && Tab_Fragments.class.getName().equals(deepLinkIntent.getComponent().getClassName());
    }

    public boolean isFromWidget() {
        // Defaults to false when the extra was never set.
        return this.getBooleanExtra(EXTRA_IS_FROM_WIDGET, false);
    }

    public void setFromWidget(boolean isFromWidget) {
        this.putExtra(EXTRA_IS_FROM_WIDGET, isFromWidget);
    }
}
