/*
 * Shows a leaflets list for either a tag or a retailer. onCreate reads the launching Intent
 * through LeafletsListIntent and copies the chosen leaflets into the fragment's arguments under
 * the key the fragment reads. The tag or retailer name becomes the toolbar title.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

import java.util.ArrayList;

public class LeafletsListActivity extends BaseNetworkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaflets_activity);
        LeafletsListIntent intent = new LeafletsListIntent(getIntent());
        final LeafletsListFragment fragment = new LeafletsListFragment();
        final Bundle arguments = new Bundle();
        String title = "";
        // A tag wins when both extras are present. With neither, the title stays empty and no
        // leaflets entry is put in the bundle.
        if (intent.hasTag()) {
            final LeafletTag tag = intent.getTag();
            title = tag.getName();
            // Copied into an ArrayList, which is Serializable whatever list type getLeaflets
            // returns.
            arguments.putSerializable("leaflets", new ArrayList<>(tag.getLeaflets()));
        } else if (intent.hasRetailer()) {
            final LeafletRetailer retailer = intent.getRetailer();
            title = retailer.getName();
            arguments.putSerializable("leaflets", new ArrayList<>(retailer.getLeaflets()));
        }
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        setupToolbar(title);
    }
}
