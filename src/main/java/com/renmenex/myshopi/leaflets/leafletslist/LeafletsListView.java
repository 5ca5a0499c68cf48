/*
 * Leaflets list adapter for this screen. It adds nothing to DefaultLeafletAdapter and passes the
 * given presenter straight up.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

public class LeafletsListView extends DefaultLeafletAdapter {

    public LeafletsListView(LeafletContract.Presenter presenter) {
        super(presenter);
    }
}
