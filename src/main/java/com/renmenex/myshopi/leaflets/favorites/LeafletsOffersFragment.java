/*
 * The favourites leaflet screen. onCreate builds a LeafletsOffersComponent from the app-wide
 * component and a FavoritesModule that holds this fragment as the view contract, then injects the
 * adapter and presenter. onViewCreated fills the placeholder with a favourites-specific image and
 * texts.
 */
package com.renmenex.myshopi.leaflets.favorites;

import android.os.Bundle;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.views.BaseLeafletsFragment;
import com.renmenex.myshopi.utils.App;

public class LeafletsOffersFragment extends BaseLeafletsFragment<FavoritesLeafletAdapter> {

    /**
     * Null until the injection at the end of onCreate assigns it.
     */
    FavoritesPresenter favoritesPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LeafletsOffersComponentImpl.builder()
                .appComponent(App.getInstance().getAppComponent())
                .favoritesModule(new FavoritesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.placeholder.setImage(R.drawable.ic_favorite_placeholder);
        binding.placeholder.setTitle(R.string.Leaflets_from_favorite_retailers);
        binding.placeholder.setSubtitle(R.string.Leaflet_favorite_placeholder);
    }

    @Override
    protected boolean shouldShowOptionsMenu() {
        return true;
    }
}
