package com.renmenex.myshopi.utils;

/**
 * A flag that can be marked as used once.
 */
public final class OneShotFlag {

    private boolean used = false;

    public boolean isAvailable() {
        return !used;
    }

    /**
     * Cannot be undone; nothing here resets the flag.
     */
    public void markUsed() {
        used = true;
    }

}
