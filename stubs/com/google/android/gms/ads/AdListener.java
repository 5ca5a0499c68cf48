// A stand-in for Google Play services Ads (com.google.android.gms.ads.AdListener), which no registry serves here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
