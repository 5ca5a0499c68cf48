/*
 * Typed Intent that targets QuotyWebviewActivity and carries its page URL, toolbar title and
 * drawer settings as extras. Senders build it with the URL constructors and setters. The activity
 * wraps the Intent it receives with the copy constructor to read the same keys back.
 */
package com.renmenex.myshopi.webcoupon.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;

public class QuotyWebViewIntent extends Intent {

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_HAS_DRAWER = "EXTRA_HAS_DRAWER";
    private static final String EXTRA_DRAWER_MENU_ID = "EXTRA_DRAWER_MENU_ID";


    public QuotyWebViewIntent(Context context, String url){
        // The activity treats an empty title as absent, so the toolbar keeps its default title.
        this(context, url, "");
    }

    public QuotyWebViewIntent(Context context, String url, String title) {
        super(context, QuotyWebviewActivity.class);
        putExtra(EXTRA_URL, url);
        putExtra(EXTRA_TITLE, title);
    }

    public QuotyWebViewIntent(Intent intent) {
        super(intent);
    }

    public String getUrl() {
        return getStringExtra(EXTRA_URL);
    }

    public String getTitle() {
        return getStringExtra(EXTRA_TITLE);
    }

    public boolean hasDrawer() {
        return getBooleanExtra(EXTRA_HAS_DRAWER, false);
    }

    public void setHasDrawer(boolean hasDrawer) {
        putExtra(EXTRA_HAS_DRAWER, hasDrawer);
    }

    public int getDrawerMenuId() {
        // Defaults to -1 when setDrawerMenuId was never called, just as hasDrawer defaults to
        // false.
        return getIntExtra(EXTRA_DRAWER_MENU_ID, -1);
    }

    public void setDrawerMenuId(@IdRes int drawMenuId) {
        putExtra(EXTRA_DRAWER_MENU_ID, drawMenuId);
    }
}
