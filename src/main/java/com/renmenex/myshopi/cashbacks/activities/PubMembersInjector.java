/*
 * Dagger members injector for Pub that keeps three providers from construction and reads each once
 * per injectMembers call. The pairing is by position: the first provider (EventTracker) fills
 * analytics, the second (AzureLogger) fills promotionTracker, and the third
 * (PersonalInfoDataAccess) fills settings, so swapping the arguments to create swaps those fields.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PubMembersInjector implements MembersInjector<Pub> {
    private final Provider<EventTracker> firstProvider;
    private final Provider<AzureLogger> secondProvider;
    private final Provider<PersonalInfoDataAccess> thirdProvider;

    public PubMembersInjector(Provider<EventTracker> firstProvider,
            Provider<AzureLogger> secondProvider,
            Provider<PersonalInfoDataAccess> thirdProvider) {
        // These asserts run only when the VM has assertions enabled; otherwise a null provider is
        // stored and fails later, on get.
        assert firstProvider != null;
        this.firstProvider = firstProvider;
        assert secondProvider != null;
        this.secondProvider = secondProvider;
        assert thirdProvider != null;
        this.thirdProvider = thirdProvider;
    }

    public static MembersInjector<Pub> create(Provider<EventTracker> firstProvider,
            Provider<AzureLogger> secondProvider,
            Provider<PersonalInfoDataAccess> thirdProvider) {
        return new PubMembersInjector(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public void injectMembers(Pub instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = firstProvider.get();
        instance.promotionTracker = secondProvider.get();
        instance.settings = thirdProvider.get();
    }
}
