/*
 * Screen that shows universal search results. It reads the query from its launching intent, makes
 * sure one PromoSearchFragment sits in the results container, and builds the search component to
 * inject its presenter with that fragment as the view.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class UniversalSearchActivity extends BaseNetworkActivity {

    // Set by UniversalSearchActivity_MembersInjector
    UniversalSearchPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        UniversalSearchIntent intent = new UniversalSearchIntent(getIntent());
        String searchQuery = intent.getSearchQuery();
        setupToolbar(searchQuery);

        // Looking the fragment up by tag first reuses a fragment restored after recreation instead
        // of stacking a second one.
        PromoSearchFragment searchFragment = (PromoSearchFragment) getSupportFragmentManager().findFragmentByTag("UNIVERSAL_SEARCH_FRAGMENT");
        if (searchFragment == null) {
            searchFragment = new PromoSearchFragment();
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.searchResultsContainer, searchFragment, "UNIVERSAL_SEARCH_FRAGMENT")
                                       .commit();
        }

        // Injection comes after the fragment exists because the module needs it as the view. A new
        // component, and so a new presenter, is made on each onCreate.
        DaggerUniversalSearchComponent.builder()
                                      .setAppComponent(App.getInstance().getAppComponent())
                                      .setModule(new UniversalSearchModule(searchFragment, searchQuery))
                                      .build()
                                      .inject(this);
    }

}
