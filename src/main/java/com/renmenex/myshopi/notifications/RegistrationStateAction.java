/*
 * Terminal onNext action of the token subscription chain. It stores each emitted Boolean as the
 * "token sent" flag in the AppPreferences it was created with.
 */
package com.renmenex.myshopi.notifications;

import com.renmenex.myshopi.preferences.AppPreferences;

final class RegistrationStateAction implements rx.functions.Action1
{
    private final AppPreferences notificationRepository;

    private RegistrationStateAction(final AppPreferences notificationRepository)
    {
        this.notificationRepository = notificationRepository;
    }

    public static rx.functions.Action1 create(final AppPreferences notificationRepository)
    {
        return new RegistrationStateAction(notificationRepository);
    }

    @Override
    public void call(final Object success)
    {
        // Receives true only when the server status is 1, and false on a failed status or any
        // error. Null replies never get here because they are filtered out earlier.
        notificationRepository.setNotificationsTokenSent((Boolean) success);
    }
}
