/*
 * Dagger factory held in a one-constant enum, so create always hands back the same factory, while
 * each get builds a new SubscriptionHelper.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.helpers.SubscriptionHelper;

import dagger.internal.Factory;

public enum SubscriptionHelperFactory implements Factory<SubscriptionHelper> {
    INSTANCE;

    @Override
    public SubscriptionHelper get() {
        return new SubscriptionHelper();
    }

    public static Factory<SubscriptionHelper> create() {
        return INSTANCE;
    }
}
