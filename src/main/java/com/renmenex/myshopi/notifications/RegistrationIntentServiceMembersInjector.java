/*
 * Dagger members injector that fills the two package-visible fields of RegistrationIntentService
 * from providers. Each injectMembers call asks each provider for a value, so whether instances are
 * shared depends on the providers. create is a static factory equal to the constructor.
 */
package com.renmenex.myshopi.notifications;

import com.renmenex.myshopi.preferences.AppPreferences;

public final class RegistrationIntentServiceMembersInjector implements dagger.MembersInjector<RegistrationIntentService>
{
    private final javax.inject.Provider<SubscribeService> subscribeServiceProvider;
    private final javax.inject.Provider<AppPreferences> notificationRepositoryProvider;

    public RegistrationIntentServiceMembersInjector(javax.inject.Provider<SubscribeService> subscribeServiceProvider, javax.inject.Provider<AppPreferences> notificationRepositoryProvider)
    {
        // These asserts only run when assertions are enabled. Otherwise a null provider surfaces
        // only when injectMembers calls get on it.
        assert subscribeServiceProvider != null;
        this.subscribeServiceProvider = subscribeServiceProvider;
        assert notificationRepositoryProvider != null;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    public static dagger.MembersInjector<RegistrationIntentService> create(final javax.inject.Provider<SubscribeService> subscribeServiceProvider, final javax.inject.Provider<AppPreferences> notificationRepositoryProvider)
    {
        return new RegistrationIntentServiceMembersInjector(subscribeServiceProvider, notificationRepositoryProvider);
    }

    @Override
    public void injectMembers(final RegistrationIntentService intentService)
    {
        // Fails fast on a null target before any provider is asked for a value.
        if (intentService == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The subscribe service is obtained before the preferences. If the first get throws,
        // neither field is set.
        intentService.subscribeService = this.subscribeServiceProvider.get();
        intentService.notificationRepository = this.notificationRepositoryProvider.get();
    }
}
