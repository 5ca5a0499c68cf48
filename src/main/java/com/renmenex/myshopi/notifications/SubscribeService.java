/*
 * Abstraction for posting a push token registration. RetrofitSubscribeService implements it and
 * RegistrationIntentService uses it.
 */
package com.renmenex.myshopi.notifications;

import rx.Observable;

public interface SubscribeService
{
    Observable<SubscribeResult> subscribe(final SubscribeRequest request);
}
