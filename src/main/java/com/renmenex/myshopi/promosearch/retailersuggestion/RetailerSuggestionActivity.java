/*
 * Hosts a PromoSearchFragment that shows a retailer's leaflets and products. onCreate reads the
 * suggestion from the intent and adds or reuses the fragment. It then builds the Dagger component
 * with the fragment as view and the retailer ID as query, which injects the presenter.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import timber.log.Timber;

public class RetailerSuggestionActivity extends BaseNetworkActivity {

    RetailerSuggestionPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        SuggestionsResponse.RetailerSuggestion retailerSuggestion = new RetailerSuggestionIntent(getIntent()).getRetailerSuggestion();

        // Without a suggestion there is no retailer ID to query, so the screen closes before any
        // fragment or component is created.
        if (retailerSuggestion == null) {
            Timber.e("No suggestion in RetailerSuggestion intent");
            finish();
            return;
        }

        // Reusing the tagged fragment after recreation keeps a second fragment from being added to
        // the container.
        PromoSearchFragment fragment = (PromoSearchFragment) getSupportFragmentManager().findFragmentByTag("RETAILER_SUGGESTION_FRAGMENT");
        if (fragment == null) {
            fragment = new PromoSearchFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.searchResultsContainer, fragment, "RETAILER_SUGGESTION_FRAGMENT")
                    .commit();
        }

        DaggerRetailerSuggestionComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .module(new RetailerSuggestionModule(fragment, retailerSuggestion.retailerId))
                .build()
                .inject(this);

        setupToolbar(retailerSuggestion.text);
    }

}
