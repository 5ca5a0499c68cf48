package com.renmenex.myshopi.notifications;

import com.renmenex.myshopi.preferences.AppPreferences;

/**
 * Dependency-injection glue that fills the two package-visible fields of
 * RegistrationIntentService.
 */
public final class RegistrationIntentServiceMembersInjector implements a.b_2<RegistrationIntentService>
{
    private final javax.a.a_2<SubscribeService> subscribeServiceProvider;
    private final javax.a.a_2<AppPreferences> notificationRepositoryProvider;

    public RegistrationIntentServiceMembersInjector(javax.a.a_2<SubscribeService> subscribeServiceProvider, javax.a.a_2<AppPreferences> notificationRepositoryProvider)
    {
        // These checks run only when assertions are enabled.
        assert subscribeServiceProvider != null;
        this.subscribeServiceProvider = subscribeServiceProvider;
        assert notificationRepositoryProvider != null;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    public static a.b_2<RegistrationIntentService> create(final javax.a.a_2<SubscribeService> subscribeServiceProvider, final javax.a.a_2<AppPreferences> notificationRepositoryProvider)
    {
        return new RegistrationIntentServiceMembersInjector(subscribeServiceProvider, notificationRepositoryProvider);
    }

    @Override
    public void a(final RegistrationIntentService intentService)
    {
        // Null is rejected up front with an explicit message instead of failing on field access.
        if (intentService == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        intentService.subscribeService = this.subscribeServiceProvider.b();
        intentService.notificationRepository = this.notificationRepositoryProvider.b();
    }
}
