/*
 * Typed wrapper over Intent that starts LeafletsListActivity. It stores a LeafletRetailer under
 * "retailer" and a LeafletTag under "tag". The activity rewraps the Intent it receives with the
 * copy constructor to read them back.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

@SuppressLint("ParcelCreator")
public class LeafletsListIntent extends Intent {

    public LeafletsListIntent(Context context) {
        super(context, LeafletsListActivity.class);
    }

    public LeafletsListIntent(Intent intent) {
        super(intent);
    }

    public void setRetailer(LeafletRetailer retailer) {
        putExtra("retailer", retailer);
    }

    public LeafletRetailer getRetailer() {
        return (LeafletRetailer) getSerializableExtra("retailer");
    }

    /**
     * True when the extra is set and non-null. Both getters cast, so a value of another type
     * stored under the same key throws a ClassCastException.
     */
    public boolean hasRetailer() {
        return getRetailer() != null;
    }

    public void setTag(LeafletTag tag) {
        putExtra("tag", tag);
    }

    public LeafletTag getTag() {
        return (LeafletTag) getSerializableExtra("tag");
    }

    public boolean hasTag() {
        return getTag() != null;
    }
}
