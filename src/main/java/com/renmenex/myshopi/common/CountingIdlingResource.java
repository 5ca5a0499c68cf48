package com.renmenex.myshopi.common;

import a.a.d_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts pending work and is idle when the count is zero.
 */
public final class CountingIdlingResource implements android.support.d.a.a_2 {

    private volatile android.support.d.a.a_2.a_3 callback;

    private final AtomicInteger counter = new AtomicInteger(0);

    private final String name;

    public CountingIdlingResource(String resourceName) {
        name = d_2.a(resourceName);
    }

    public void increment() {
        counter.getAndIncrement();
    }

    /**
     * Reaching zero notifies the callback if one is set. Dropping below zero throws, but the
     * counter has already been decremented.
     */
    public void decrement() {
        int counterVal = counter.decrementAndGet();

        if (counterVal == 0) {
            // we've gone from non-zero to zero. That means we're idle now! Tell espresso.
            if (null != callback) {
                callback.a();
            }
        }

        // The counter stays negative after this, and later increments start from that value.
        if (counterVal < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }
}
