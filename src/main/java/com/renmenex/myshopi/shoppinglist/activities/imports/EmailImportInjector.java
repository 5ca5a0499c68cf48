/*
 * Dagger members injector for Import_Email_Activity. It fills the activity's analytics field from
 * the provider, asking the provider each time injectMembers runs.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import com.renmenex.myshopi.analytics.EventTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EmailImportInjector implements MembersInjector<Import_Email_Activity> {
    private final Provider<EventTracker> analyticsProvider;

    /**
     * The assertion runs only when Java assertions are enabled. Otherwise a null provider surfaces
     * only when injectMembers calls get.
     */
    public EmailImportInjector(Provider<EventTracker> analyticsProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<Import_Email_Activity> create(Provider<EventTracker> analyticsProvider) {
        return new EmailImportInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(Import_Email_Activity instance) {
        // A null activity raises NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
    }

}
