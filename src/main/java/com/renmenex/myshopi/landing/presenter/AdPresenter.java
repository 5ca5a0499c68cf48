/*
 * Decides whether to ask the view for a publisher ad and exposes the outcome through the bindable
 * adVisible flag. The constructor first injects adConfig, userSettings and connectivity through
 * the app component, so the checks can read them only after construction. loadAdIfAllowed combines
 * canShowAd and shouldRequestAd; requestAd then consults the connectivity flag, hands a request
 * and listener to AdView2, and the listener's callbacks flip adVisible.
 */
package com.renmenex.myshopi.landing.presenter;

import android.databinding.ObservableField;
import android.view.View;

import com.renmenex.myshopi.helpers.AdConfig;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.OneShotFlag;
import com.renmenex.myshopi.utils.StringUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import timber.log.Timber;

public class AdPresenter {
    DataHelper adConfig;
    AppPreferences userSettings;
    OneShotFlag connectivity;

    public interface AdView2 {
        void requestAd(PublisherAdRequest request, AdListener adListener);
    }

    private AdView2 adView;
    private boolean adShown;
    /**
     * Starts false; set true only by onAdLoaded, and back to false on load failure, missing
     * connectivity or a close click.
     */
    public ObservableField<Boolean> adVisible = new ObservableField<>(false);

    public AdPresenter(AdView2 adView) {
        App.getInstance().getAppComponent().inject(this);
        this.adView = adView;
        this.adShown = false;
    }

    public void loadAdIfAllowed() {
        // A request is made only when both checks return false.
        if (!canShowAd() && !shouldRequestAd()) {
            requestAd();
        }
    }

    private void requestAd() {
        if (!connectivity.isAvailable()) {
            adVisible.set(false);
            return;
        }

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                adVisible.set(true);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Timber.v("Ad Failed to load. ErrorCode: %d", i);
                adVisible.set(false);
            }
        };

        adView.requestAd(adRequest, listener);
        // Marked right after handing off the request, before the listener has reported, so the
        // flag is consumed even if loading later fails.
        connectivity.markUsed();
    }

    public void markAdShown() {
        adShown = true;
    }

    public boolean canShowAd() {
        return userSettings.isGeneralConditionsAccepted() && StringUtils.isNotEmpty(userSettings.getNews()) && !userSettings.isTutorialMyshopiSaw();
    }

    public boolean shouldRequestAd() {
        return !adShown && AdConfig.shouldShowAds() && !userSettings.isTutorialSynchroSaw() && !connectivity.isAvailable();
    }

    public void onCloseClicked(View view) {
        adVisible.set(false);
    }
}
