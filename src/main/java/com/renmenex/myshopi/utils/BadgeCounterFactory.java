/*
 * Enum singleton factory whose get builds a new BadgeCounter on every call.
 */
package com.renmenex.myshopi.utils;

import dagger.internal.Factory;

public enum BadgeCounterFactory implements Factory<BadgeCounter> {
    INSTANCE;

    @Override
    public BadgeCounter get() {
        return new BadgeCounter();
    }

    public static Factory<BadgeCounter> create() {
        return INSTANCE;
    }
}
