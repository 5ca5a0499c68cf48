/*
 * Fills two fields of a Shares instance from Dagger providers. The PersonalInfoDataAccess provider
 * supplies the preferences field, and the BadgeCounter provider supplies shoppingListRepository.
 * The providers are stored at construction and are asked for values only when injectMembers runs.
 */
package com.renmenex.myshopi.share.activities;

import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.utils.BadgeCounter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SharesMembersInjector implements MembersInjector<Shares> {
    private final Provider<PersonalInfoDataAccess> databaseProvider;
    private final Provider<BadgeCounter> utilityProvider;

    public SharesMembersInjector(Provider<PersonalInfoDataAccess> databaseProvider, Provider<BadgeCounter> utilityProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider shows
        // up later, as a NullPointerException inside injectMembers.
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert utilityProvider != null;
        this.utilityProvider = utilityProvider;
    }

    public static MembersInjector<Shares> create(Provider<PersonalInfoDataAccess> databaseProvider, Provider<BadgeCounter> utilityProvider) {
        return new SharesMembersInjector(databaseProvider, utilityProvider);
    }

    @Override
    public void injectMembers(Shares instance) {
        // A null target fails at once with a clear message, before either field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether instances are shared depends on how each
        // provider is scoped.
        instance.preferences = this.databaseProvider.get();
        instance.shoppingListRepository = this.utilityProvider.get();
    }
}
