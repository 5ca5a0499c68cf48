/*
 * Holds the status values read before subscribing, and passes them with each emitted server flag
 * to onStatusLoaded. Because the values are fixed at creation, every emission rebuilds the report
 * with the network type, connection state, email and last sync text from when loading began.
 */
package com.renmenex.myshopi.settings.status;

import rx.functions.Action1;

final class StatusUpdateAction implements Action1<Boolean> {

    private final SyncStatusPresenter presenter;
    private final String networkType;
    private final boolean connected;
    private final String email;
    private final String lastSync;

    private StatusUpdateAction(SyncStatusPresenter presenter, String networkType, boolean connected, String email, String lastSync) {
        this.presenter = presenter;
        this.networkType = networkType;
        this.connected = connected;
        this.email = email;
        this.lastSync = lastSync;
    }

    public static Action1<Boolean> create(SyncStatusPresenter presenter, String networkType, boolean connected, String email, String lastSync) {
        return new StatusUpdateAction(presenter, networkType, connected, email, lastSync);
    }

    @Override public void call(Boolean serverConnected) {
        presenter.onStatusLoaded(networkType, connected, email, lastSync, serverConnected);
    }

}
