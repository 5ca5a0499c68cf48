/*
 * Shows sync and connectivity status and builds a text report of it. loadStatus reads the network
 * type, connection state, stored email and last sync time, shows them at once, and subscribes to
 * the connectivity stream on an io thread. Each server flag returns on the main thread through
 * onStatusLoaded, which rebuilds statusText and updates the server indicator. sendReport shares
 * whatever statusText holds, which is null until the first emission.
 */
package com.renmenex.myshopi.settings.status;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.ConnectionInfo;
import com.renmenex.myshopi.utils.PreferencesHelper;
import com.facebook.FacebookSdk;

import java.util.Calendar;

import rx.Subscription;
import timber.log.Timber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Displays current sync information.
 */
public class SyncStatusPresenter implements SyncContract.SyncPresenter {

    private final SyncContract.SyncView view;

    private final ConnectionInfo settings;
    private final PersonalInfoDataAccess userSettings;
    private final AppPreferences account;
    private final PreferencesHelper resources;
    private final CompositeSubscription subscriptions;

    /**
     * Set only by buildStatusText, so it combines the latest server flag with the values captured
     * when loadStatus ran.
     */
    private String statusText;

    public SyncStatusPresenter(SyncContract.SyncView view, ConnectionInfo settings, PersonalInfoDataAccess userSettings,
        AppPreferences account, PreferencesHelper resources) {
        this.view = view;
        this.settings = settings;
        this.userSettings = userSettings;
        this.account = account;
        this.resources = resources;
        // One composite per presenter. After releaseResources unsubscribes it, any subscription
        // added later by loadStatus is unsubscribed at once.
        subscriptions = new CompositeSubscription();
    }

    @Override public void onSessionStart() {
        loadStatus();
    }

    @Override public void onSessionEnd() {
    }

    @Override public void releaseResources() {
        subscriptions.unsubscribe();
    }

    @Override public void syncData() {
        // Starts a sync with the application context and has the view show its refresh dialog; the
        // sync's outcome is not tracked here.
        SyncManager.forceSync(FacebookSdk.getApplicationContext());
        view.showRefreshDialog();
    }

    @Override public void sendReport() {
        view.shareReport(statusText);
    }

    private void loadStatus() {
        String networkType = settings.getNetworkType();
        boolean connected = settings.isConnected();
        String email = userSettings.getInfoValue("email");
        String lastSync = lastSyncText();

        // The values read above go into StatusUpdateAction, so the report matches what the views
        // below show even if the network changes meanwhile.
        Subscription subscription = settings.observeConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StatusUpdateAction.create(this, networkType, connected, email, lastSync),
                StatusErrorAction.create(this)
            );

        subscriptions.add(subscription);

        // These views update right away from local checks, while the server indicator waits for
        // the stream.
        view.showNetworkType(networkType);
        view.showEmail(email);
        view.showLastSync(lastSync);

        if (connected) {
            view.showConnected();
        } else {
            view.showNotConnected();
        }
    }

    final void onStatusLoaded(String networkType, boolean connected, String email, String lastSync, Boolean serverConnected) {
        buildStatusText(networkType, connected, serverConnected, email, lastSync, account.getSyncSucceededCount(),
                account.getSyncFailedCount());

        // The report is rebuilt before the indicator changes, so a sendReport after this point
        // includes the new server state.
        if (serverConnected) {
            view.showServerConnected();
        } else {
            view.showServerNotConnected();
        }
    }

    final void onStatusError(Throwable throwable) {
        view.showServerNotConnected();
        Timber.e(throwable);
    }

    private String lastSyncText() {
        long timestamp = account.getSyncLastSucceededTime();
        String lastSyncText;
        // A stored time of -1 yields an empty string, which then shows as blank in both the view
        // and the report; any other value is formatted as a date.
        if (timestamp != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            lastSyncText = DateFormatUtils.formatDate(calendar, true);
        } else {
            lastSyncText = "";
        }

        return lastSyncText;
    }

    /**
     * Writes a Connection heading with interface, internet and server lines, then a blank line,
     * then an Informations heading with the last sync time and the success and failure counts, and
     * ends with the device summary. For example, a connected device whose server check failed gets
     * the Connected string on the internet line and the Not_connected string on the server line.
     */
    private void buildStatusText(String networkType, boolean isConnected, boolean isServerConnected, String userEmail,
        String lastSync, int succeededCount, int failedCount) {
        StringBuilder builder = new StringBuilder();
        String connectedText = isConnected
            ? resources.getString(R.string.Connected) : resources.getString(R.string.Not_connected);
        String serverText = isServerConnected
            ? resources.getString(R.string.Connected) : resources.getString(R.string.Not_connected);

        builder.append(resources.getString(R.string.Connection))
            .append("\n");
        builder.append(resources.getString(R.string.Network_interface))
            .append(": ")
            .append(networkType)
            .append("\n");
        builder.append(resources.getString(R.string.Internet))
            .append(": ")
            .append(connectedText)
            .append("\n");
        builder.append(resources.getString(R.string.Sync_server))
            .append(": ")
            .append(serverText)
            .append("\n");
        builder.append("\n");
        builder.append(resources.getString(R.string.Informations))
            .append("\n");
        builder.append(resources.getString(R.string.Last_succeeded_sync))
            .append(": ")
            .append(lastSync)
            .append("\n");
        builder.append(resources.getString(R.string.Succeeded_sync_count))
            .append(": ")
            .append(succeededCount)
            .append("\n");
        builder.append(resources.getString(R.string.Failed_sync_count))
            .append(": ")
            .append(failedCount)
            .append("\n");
        builder.append(settings.getDeviceSummary());

        statusText = builder.toString();
    }

}
