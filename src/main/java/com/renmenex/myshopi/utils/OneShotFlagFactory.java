/*
 * Enum singleton factory: create returns INSTANCE, and each get builds a new OneShotFlag.
 */
package com.renmenex.myshopi.utils;

import dagger.internal.Factory;

public enum OneShotFlagFactory implements Factory<OneShotFlag> {
    INSTANCE;

    @Override
    public OneShotFlag get() {
        return new OneShotFlag();
    }

    public static Factory<OneShotFlag> create() {
        return INSTANCE;
    }
}
