/*
 * Builds the app's shared objects: each provide method constructs one dependency, usually by
 * passing its arguments straight into an implementation class, and the Factory classes in this
 * package call these methods from get() with values taken from their Providers. Three HTTP clients
 * are built here: one with only a silent logging interceptor, one that adds the session token
 * header through TokenInterceptor, and one that adds a device header through DeviceInterceptor.
 * Those interceptors hold no logic of their own and call back into the static attachToken and
 * attachDeviceHeader below. Several products feed others: ReactiveLocationProvider into
 * LocationProviderImpl, and LocationProvider, LeafletFetcher and FavoritesApi into
 * LeafletManagerImpl. Nothing is cached, so every call except provideContext and
 * provideApplication builds a new object.
 */
package com.renmenex.myshopi.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountDataAccess;
import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.common.AccountSessionImpl;
import com.renmenex.myshopi.account.common.AccountWebClient;
import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.account.common.SocialAuthGatewayImpl;
import com.renmenex.myshopi.account.common.SocialAuthWebClient;
import com.renmenex.myshopi.account.common.ZipCodeGateway;
import com.renmenex.myshopi.account.common.ZipCodeGatewayImpl;
import com.renmenex.myshopi.account.common.ZipCodeWebClient;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.analytics.GoogleEventTracker;
import com.renmenex.myshopi.analytics.azure.AzureApiClient;
import com.renmenex.myshopi.analytics.azure.AzureAnalyticsLogger;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.bonsplans.repositories.DealsRepository;
import com.renmenex.myshopi.bonsplans.repositories.DealsRepositoryImpl;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.common.location.LocationProviderImpl;
import com.renmenex.myshopi.common.location.NearestZipcodeRemote;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;
import com.renmenex.myshopi.common.location.NearestZipcodeRepositoryImpl;
import com.renmenex.myshopi.common.location.RetrofitNearestZipcodeRemote;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.DeviceFeatureFlags;
import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.landing.data.SearchRepositoryImpl;
import com.renmenex.myshopi.landing.data.SearchService;
import com.renmenex.myshopi.leaflets.common.functions.FavoritesApi;
import com.renmenex.myshopi.leaflets.common.functions.FavoritesClient;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.functions.LeafletFetcher;
import com.renmenex.myshopi.leaflets.common.functions.LeafletManagerImpl;
import com.renmenex.myshopi.leaflets.common.functions.LeafletServiceClient;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApiClient;
import com.renmenex.myshopi.notifications.RetrofitSubscribeService;
import com.renmenex.myshopi.notifications.SubscribeService;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import logging.reporting.ErrorReporter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

public class AppModule {

    /**
     * Context and Application both come from App.getInstance(), so a caller asking for either one
     * gets the same object.
     */
    Context provideContext() {
        return App.getInstance();
    }

    Application provideApplication() {
        return App.getInstance();
    }

    /**
     * With Level.NONE the logging interceptor passes each request and response through without
     * writing anything, so this client sends requests unchanged.
     */
    OkHttpClient provideLoggingClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Interceptors run in the order they are added, so the token header is attached before the
     * logging interceptor sees the request; if the logging level were raised, the token would be
     * printed.
     */
    OkHttpClient provideAuthenticatedClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // getInstance returns one shared TokenInterceptor that has no fields, so every client
        // built here reuses the same object.
        Interceptor tokenInterceptor = TokenInterceptor.getInstance();
        return new OkHttpClient.Builder()
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    // Falls back to an empty token when the stored one cannot be read
    static Response attachToken(Interceptor.Chain chain) throws IOException {
        // The token is read on every request rather than once when the client is built, so the
        // header carries whatever getToken returns when the request is sent.
        Request originalRequest = chain.request();
        String token;
        try {
            token = AccountDataAccess.getToken();
        } catch (JSONException | JsonHttpClient.NoInternetException e) {
            // Only JSONException and NoInternetException are caught: they are reported and the
            // request still goes out. Any other exception from getToken propagates out of
            // intercept.
            ErrorReporter.report(e, "Could not get token");
            token = "";
        }
        // addHeader appends rather than replaces, so a request that already carries a token header
        // ends up with two values. Logged out, there is no token: the header is sent empty.
        Request requestWithToken = originalRequest.newBuilder()
                .addHeader("token", token != null ? token : "")
                .build();
        // proceed hands the rewritten request to the next interceptor or the network and returns
        // its response unchanged.
        return chain.proceed(requestWithToken);
    }

    OkHttpClient provideDeviceClient(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Each call builds a new DeviceInterceptor bound to the given context, unlike the single
        // shared token interceptor.
        Interceptor deviceInterceptor = DeviceInterceptor.create(context);
        return new OkHttpClient.Builder()
                .addInterceptor(deviceInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * DeviceInterceptor calls this for each request. The header value is a fixed prefix followed
     * by DeviceHelper2.getDeviceInfo(context), which is recomputed every time.
     */
    static Response attachDeviceHeader(Context context, Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request requestWithToken = originalRequest.newBuilder()
                .addHeader("X-Device", "quoty-" + DeviceHelper2.getDeviceInfo(context))
                .build();
        return chain.proceed(requestWithToken);
    }

    DataHelper provideDataHelper(Context context, ParameterDao config, AppPreferences settings) {
        // Arguments reach DeviceFeatureFlags in the order context, config, settings, which is the
        // order DataHelperFactory passes them.
        return new DeviceFeatureFlags(context, config, settings);
    }

    NetworkChecker provideStorage(Context context) {
        return new NetworkChecker(context);
    }

    SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Android returns the same
        // SharedPreferences instance for the same name, so repeated calls share state.
        return context.getSharedPreferences("MyShopiPrefs", Context.MODE_PRIVATE);
    }

    EventTracker provideAnalyticsTracker(
            Context context,
            AppPreferences settings,
            ParameterDao config
    ) {
        String appName = context.getResources().getString(R.string.app_name);
        // The tracking ID is read by key when the tracker is built, so a later change to that
        // parameter affects only trackers built afterwards.
        String trackingId = config.getParameterValue("GoogleAnalyticsTrackingIDSmartphoneSide");
        Tracker tracker = GoogleAnalytics.getInstance(App.getInstance()).newTracker(trackingId);
        // Automatic activity tracking lets the library record activity screen views by itself, in
        // addition to what GoogleEventTracker sends.
        tracker.enableAutoActivityTracking(true);
        return new GoogleEventTracker(tracker, settings, appName, config);
    }

    AccountRepository provideAccountSession(AccountWebClient store) {
        return new AccountSessionImpl(store);
    }

    ZipCodeGateway provideAccountCache(ZipCodeWebClient store) {
        return new ZipCodeGatewayImpl(store);
    }

    SocialAuthGateway provideAccountManager(SocialAuthWebClient storage) {
        return new SocialAuthGatewayImpl(storage);
    }

    NearestZipcodeRepository provideNearestZipcodeRepository(NearestZipcodeRemote remote) {
        return new NearestZipcodeRepositoryImpl(remote);
    }

    /**
     * The ReactiveLocationProvider argument is the type that provideDiskCache builds from the
     * context.
     */
    LocationProvider provideCommonCache(ReactiveLocationProvider diskCache, AppPreferences settings, ParameterDao config) {
        return new LocationProviderImpl(diskCache, settings, config);
    }

    ReactiveLocationProvider provideDiskCache(Context context) {
        return new ReactiveLocationProvider(context);
    }

    SearchRepository provideLandingRepository(SearchService service) {
        return new SearchRepositoryImpl(service);
    }

    FidallApi provideLoyaltyCardsRepository(OkHttpClient client) {
        return new FidallApiClient(client);
    }

    /**
     * Takes the same types that provideLoyaltyCardsRepository and provideLeafletManager return, so
     * it depends on both of those sources.
     */
    DealsRepository provideBonsPlansRepository(FidallApi loyaltyCards, LeafletApi leafletManager) {
        return new DealsRepositoryImpl(loyaltyCards, leafletManager);
    }

    AzureLogger provideSyncManager(Context context, AppPreferences settings, AzureApiClient syncOptions) {
        return new AzureAnalyticsLogger(context, settings, syncOptions);
    }

    /**
     * These four network clients each take an OkHttpClient and a ParameterDao. Which of the three
     * clients built above they receive is decided by the caller, not here.
     */
    LeafletFetcher provideLeafletService(OkHttpClient httpClient, ParameterDao config) {
        return new LeafletServiceClient(httpClient, config);
    }

    FavoritesApi provideLeafletCatalog(OkHttpClient httpClient, ParameterDao config) {
        return new FavoritesClient(httpClient, config);
    }

    NearestZipcodeRemote provideCommonService(OkHttpClient httpClient, ParameterDao config) {
        return new RetrofitNearestZipcodeRemote(httpClient, config);
    }

    SubscribeService provideNotificationService(OkHttpClient httpClient, ParameterDao config) {
        return new RetrofitSubscribeService(httpClient, config);
    }

    /**
     * The seven collaborators go to LeafletManagerImpl by position. LeafletManagerFactory.get
     * calls this method with its Providers' values in this same order, so reordering these
     * parameters means changing that call too.
     */
    LeafletApi provideLeafletManager(
            AppPreferences settings,
            AccountService repository,
            AppCallbacks networkState,
            LeafletFetcher leafletService,
            FavoritesApi leafletCatalog,
            LocationProvider commonCache,
            DataHelper helper
    ) {
        return new LeafletManagerImpl(
                settings,
                repository,
                networkState,
                leafletService,
                leafletCatalog,
                commonCache,
                helper
        );
    }
}
