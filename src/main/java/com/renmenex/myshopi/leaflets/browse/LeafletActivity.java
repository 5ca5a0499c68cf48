/*
 * Screen that, after the base onCreate, builds a fresh leaflet component with itself as the view
 * and injects its base screen module and presenter2.
 */
package com.renmenex.myshopi.leaflets.browse;

import android.os.Bundle;

import com.renmenex.myshopi.leaflets.common.views.BaseLeafletsFragment;
import com.renmenex.myshopi.utils.App;

public class LeafletActivity extends BaseLeafletsFragment<LeafletScreenModule> {

    LeafletPresenter presenter2;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // presenter2 stays null until this chain has run.
        DaggerLeafletComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .screenModule(new LeafletModule(this)).build().inject(this);
    }

	@Override
	protected boolean shouldShowOptionsMenu() {
		return true;
	}

}
