/*
 * Intent aimed at LeafletsMainActivity that stores an optional leaflet id, page, group id and tag
 * id as extras, with typed put, get and has methods. The copy constructor wraps a received Intent
 * so the same getters can read it.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;

/**
 * Intent is Parcelable and this subclass declares no CREATOR of its own; the lint warning about
 * that is silenced here.
 */
@SuppressLint("ParcelCreator")
public class LeafletsIntent extends Intent {

    public LeafletsIntent(Context packageContext) {
        super(packageContext, LeafletsMainActivity.class);
    }

    public LeafletsIntent(Intent o) {
        super(o);
    }

    public void putLeafletId(String leafletId) {
        putExtra("EXTRA_LEAFLET_ID", leafletId);
    }

    @Nullable
    public String getLeafletId() {
        return getStringExtra("EXTRA_LEAFLET_ID");
    }

    public boolean hasLeafletId() {
        // TextUtils.isEmpty treats both a missing extra and an empty string as no id.
        return !TextUtils.isEmpty(getLeafletId());
    }

    public void putLeafletPage(int page) {
        putExtra("EXTRA_LEAFLET_PAGE", page);
    }

    public int getLeafletPage() {
        // Falls back to page 1 when no page extra was put.
        return getIntExtra("EXTRA_LEAFLET_PAGE", 1);
    }

    public void putLeafletGroupId(String groupId) {
        putExtra("EXTRA_LEAFLET_GROUP_ID", groupId);
    }

    @Nullable
    public String getLeafletGroupId() {
        return getStringExtra("EXTRA_LEAFLET_GROUP_ID");
    }

    public boolean hasLeafletGroupId() {
        return !TextUtils.isEmpty(getLeafletGroupId());
    }

    @Nullable
    public String getTagId() {
        return getStringExtra("EXTRA_LEAFLETS_TAG_ID");
    }

    public boolean hasTagId() {
        return !TextUtils.isEmpty(getTagId());
    }

    public void putTagId(String tagId) {
        putExtra("EXTRA_LEAFLETS_TAG_ID", tagId);
    }
}
