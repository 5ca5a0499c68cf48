/*
 * Dagger members injector for FavoritesFragment: it holds two providers and, on each injectMembers
 * call, fills the fragment's tracker and historyDao fields from them. The constructor's null
 * checks are Java assertions, so they run only when assertions are enabled.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductsFragmentInjector implements MembersInjector<FavoritesFragment>
{
    private final Provider<EventTracker> trackerProvider;
    private final Provider<HistoryDataAccess> managerProvider;

    public ProductsFragmentInjector(Provider<EventTracker> trackerProvider, Provider<HistoryDataAccess> managerProvider)
    {
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<FavoritesFragment> create(Provider<EventTracker> trackerProvider, Provider<HistoryDataAccess> managerProvider)
    {
        return new ProductsFragmentInjector(trackerProvider, managerProvider);
    }

    @Override
    public void injectMembers(FavoritesFragment instance)
    {
        // A null target throws before either provider is queried. Each call asks the providers
        // again, so whether instances are shared depends on how the providers are scoped.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tracker = trackerProvider.get();
        instance.historyDao = managerProvider.get();
    }

}
