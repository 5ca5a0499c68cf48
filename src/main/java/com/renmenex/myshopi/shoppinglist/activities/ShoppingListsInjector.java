/*
 * Fills three fields of a ShoppingLists instance from three providers given at construction, one
 * provider per field. The constructor checks each provider with an assert, and injectMembers
 * rejects a null target before it reads any provider.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.BadgeCounter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShoppingListsInjector implements MembersInjector<ShoppingLists> {

    /**
     * Source of the AppPreferences value stored in sessionTracker.
     */
    private final Provider<AppPreferences> dataProvider;
    /**
     * Source of the CashbackCache value stored in cashbackManager.
     */
    private final Provider<CashbackCache> cashbackProvider;
    /**
     * Source of the BadgeCounter value stored in listRepository.
     */
    private final Provider<BadgeCounter> utilsProvider;

    public ShoppingListsInjector(
            Provider<AppPreferences> dataProvider,
            Provider<CashbackCache> cashbackProvider,
            Provider<BadgeCounter> utilsProvider
    ) {
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert cashbackProvider != null;
        this.cashbackProvider = cashbackProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<ShoppingLists> create(
            Provider<AppPreferences> dataProvider,
            Provider<CashbackCache> cashbackProvider,
            Provider<BadgeCounter> utilsProvider
    ) {
        return new ShoppingListsInjector(dataProvider, cashbackProvider, utilsProvider);
    }

    @Override
    public void injectMembers(ShoppingLists instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs once per injection, in this order: preferences, cashback cache, then
        // badge counter. A provider that throws leaves the later fields unset.
        instance.sessionTracker = dataProvider.get();
        instance.cashbackManager = cashbackProvider.get();
        instance.listRepository = utilsProvider.get();
    }
}
