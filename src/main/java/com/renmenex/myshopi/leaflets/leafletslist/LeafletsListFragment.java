/*
 * Leaflets list screen built on BaseLeafletsFragment. In onCreate it builds a
 * DaggerLeafletsListComponent from the app component and its own arguments, passes itself as the
 * view, and injects its fields.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import android.os.Bundle;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.BaseLeafletsFragment;
import com.renmenex.myshopi.utils.App;

import java.util.List;

public class LeafletsListFragment extends BaseLeafletsFragment<LeafletsListView> {

    LeafletsListPresenter presenter;

    public LeafletsListFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection unchecked
        List<Leaflet2> leaflets = (List<Leaflet2>) getArguments().getSerializable("leaflets");
        DaggerLeafletsListComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .leafletsListModule(new LeafletsListModule(this, leaflets))
                .build()
                .inject(this);
    }

    @Override
    protected boolean shouldShowOptionsMenu() {
        return true;
    }
}
