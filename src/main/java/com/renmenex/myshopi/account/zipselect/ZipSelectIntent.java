/*
 * Typed wrapper around an Intent for ZipSelectActivity. It puts the optional screen title in one
 * extra and the chosen ZipCode in another, and reads them back through getters. The same class
 * serves three uses: starting the screen, reading an incoming intent, and carrying the result.
 */
package com.renmenex.myshopi.account.zipselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renmenex.myshopi.leaflets.common.models.ZipCode;

@SuppressLint("ParcelCreator")
public class ZipSelectIntent extends Intent {

    private static final String EXTRA_ZIPCODE = "EXTRA_ZIPCODE";
    private static final String EXTRA_TITLE_KEY = "EXTRA_TITLE_KEY";

    public ZipSelectIntent() {
    }

    public ZipSelectIntent(Context packageContext) {
        super(packageContext, ZipSelectActivity.class);
    }

    /**
     * Wraps a received intent so its extras can be read through the typed getters.
     */
    public ZipSelectIntent(Intent intent) {
        super(intent);
    }

    public void setZipCode(ZipCode zipCode) {
        putExtra(EXTRA_ZIPCODE, zipCode);
    }

    public ZipCode getZipCode() {
        // Returns null when no code was stored.
        return (ZipCode) getSerializableExtra(EXTRA_ZIPCODE);
    }

    public void setTitle(String title) {
        putExtra(EXTRA_TITLE_KEY, title);
    }

    public String getTitle() {
        return getStringExtra(EXTRA_TITLE_KEY);
    }

    public boolean hasTitle() {
        // False for both a missing title and an empty one, so the default toolbar title is kept in
        // either case.
        return !TextUtils.isEmpty( getTitle() );
    }
}
