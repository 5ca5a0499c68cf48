/*
 * Reports network state, server reachability and a device summary. The two ConnectivityManager
 * methods read the active network on every call. observeConnectivity wraps loadSyncFlag in
 * SyncStateCallable, so the reachability check of the synchronization URL runs only when the
 * Observable is subscribed, once per subscription.
 */
package com.renmenex.myshopi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.sync.handlers.SyncManager;

import rx.Observable;

/**
 * Permet de récupérer des informations sur l'état de la connexion au serveur
 *
 */

public class ConnectionInfo {

    private final Context context;

    private final NetworkChecker storage;

    public ConnectionInfo(Context context, NetworkChecker storage) {
        this.context = context;
        this.storage = storage;
    }

    public String getNetworkType(){
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        // No active network yields "Unknown", as does any network type other than mobile, Wi-Fi
        // and Ethernet.
        if(info == null){
            return "Unknown";
        }

        switch(info.getType()){
            case ConnectivityManager.TYPE_MOBILE:
                return "Mobile";
            case ConnectivityManager.TYPE_WIFI:
                return "Wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "Ethernet";
            default:
                return "Unknown";
        }
    }

    public boolean isConnected(){
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        // A network can be active without being connected, so both checks are needed.
        return info != null && info.isConnected();
    }

    /**
     * Package-visible for SyncStateCallable, and exceptions from the reachability check pass
     * through to it.
     */
    final Boolean loadSyncFlag() throws Exception {
        return storage.isUrlReachable(SyncManager.synchroUrl);
    }

    public Observable<Boolean> observeConnectivity() {
        return Observable.fromCallable(SyncStateCallable.create(this));
    }

    /**
     * Return a summary for the current configuration
     */
    public String getDeviceSummary() {
        // Reads the current zone from ZoneCache, which App.initializeSession sets.
        return context.getString(R.string.Device_summary, DeviceHelper2.getDeviceModel(), DeviceHelper2.getOsVersion(), DeviceHelper2.getAppVersion(context), ZoneCache.getCurrentZone().getName());
    }

}
