/*
 * Tracks in-flight work with an atomic counter so Espresso can wait until it returns to zero.
 * Callers increment before the work and decrement after it, and the registered callback fires when
 * a decrement brings the count to zero.
 */
package com.renmenex.myshopi.common;

import android.support.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicInteger;

import dagger.internal.Preconditions;

public final class CountingIdlingResource implements IdlingResource {

    private volatile IdlingResource.ResourceCallback callback;

    private final AtomicInteger counter = new AtomicInteger(0);

    private final String name;

    public CountingIdlingResource(String resourceName) {
        name = Preconditions.checkNotNull(resourceName);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isIdleNow() {
        return counter.get() == 0;
    }

    @Override
    public void registerIdleTransitionCallback(IdlingResource.ResourceCallback resourceCallback) {
        this.callback = resourceCallback;
    }

    public void increment() {
        counter.getAndIncrement();
    }

    public void decrement() {
        // Example: two increments then two decrements give 1 and then 0, and only the second
        // decrement notifies; a decrement from zero leaves the counter at -1 and throws.
        int counterVal = counter.decrementAndGet();

        if (counterVal == 0) {
            // we've gone from non-zero to zero. That means we're idle now! Tell espresso.
            if (null != callback) {
                callback.onTransitionToIdle();
            }
        }

        if (counterVal < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }
}
