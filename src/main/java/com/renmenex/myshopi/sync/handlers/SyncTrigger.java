package com.renmenex.myshopi.sync.handlers;

/**
 * Shared runnable that starts a synchronization from the app.
 */
final class SyncTrigger implements Runnable {

    /**
     * The single shared instance, so every caller gets the same runnable object.
     */
    private static final SyncTrigger instance = new SyncTrigger();

    private SyncTrigger() {

    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        SyncManager.startFromApp();
    }

}
