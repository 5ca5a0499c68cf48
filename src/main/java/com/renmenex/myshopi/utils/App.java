/*
 * Application entry point that builds the dependency component, sets up crash reporting, logging,
 * SDK startup and synchronization, and applies the stored locale. onCreate must run initComponent
 * before it reads the injected settings. initializeSession is a later step that selects the
 * current zone, copies the database when needed and turns synchronization on. The static instance
 * is how other code, such as Tutorial, reaches the component.
 */
package com.renmenex.myshopi.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.v4.content.IntentCompat;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.TagManagerHelper;
import com.renmenex.myshopi.callbacks.Callback;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.database.DatabaseCopier;
import com.renmenex.myshopi.modules.sdk.SdkInitializer;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.squareup.leakcanary.LeakCanary;
import com.bumptech.glide.request.target.ViewTarget;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

import dagger.Lazy;
import timber.log.Timber;

import java.util.Calendar;
import java.util.Locale;

/**
 * This class is the main application class
 */
public class App extends Application {

    /**
     * This is set in onCreate only outside the leak-analysis process, so it stays null there.
     */
    public static App instance;

    SdkInitializer startupTasks;
    /**
     * Lazy, so the AppCallbacks object is created only if the zone check in onCreate calls get().
     */
    Lazy<AppCallbacks> userComponentProvider;
    Callback sessionManager;
    AppPreferences settings;

    private AppComponent2 appComponent;


    @Override
    public void onCreate() {
        super.onCreate();

        // In the leak analyzer's separate process nothing else is initialized, appComponent
        // included.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);

        instance = this;

        // Fills startupTasks, userComponentProvider, sessionManager and settings, which every step
        // below relies on.
        initComponent();

        // The user component is attached to the application only when the stored zone ID is not -1.
        if (settings.getZoneId() != -1) {
            userComponentProvider.get().attachApplication(this);
        }

        ViewTarget.setTagId(R.id.glide_tag);

        Fabric.with(this, new Crashlytics(), new Answers());

        Timber.plant(new LoggingTree());

        startupTasks.initialize();
        TagManagerHelper.loadContainer(getApplicationContext());

        // Synchronization is configured off here; initializeSession later turns it on with
        // configure(true).
        SyncManager.configure(false);

        applyLocale();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed this early so that classes from secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // appComponent is null in the leak analyzer process, and applyLocale reads settings
        // through it.
        if (appComponent != null) {
            applyLocale();
        }
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * @return the application component
     */
    public AppComponent2 getAppComponent() {
        return appComponent;
    }

    /**
     * Sets the current zone, prepares the database, enables synchronization and records the first usage times.
     */
    public void initializeSession() {
        ZoneCache.setCurrentZone(ZoneCache.getZoneById(getAppComponent().settings().getZoneId()));

        DatabaseCopier.copyDatabaseIfNeeded(this.getApplicationContext());

        SyncManager.configure(true);

        sessionManager.execute();

        // -1 marks a value never recorded: the first session stores the current time, and later
        // sessions keep that first value.
        if (settings.getShoppinglistUsedLastTime() == -1) {
            settings.setShoppinglistUsedLastTime(Calendar.getInstance().getTimeInMillis());
        }
        if (settings.getLoyaltycardUsedLastTime() == -1) {
            settings.setLoyaltycardUsedLastTime(Calendar.getInstance().getTimeInMillis());
        }
    }

    public void restart() {
        // The restart intent clears the task and opens SplashScreen, then System.exit ends the
        // current process so the app starts fresh.
        startActivity(IntentCompat.makeRestartActivityTask(new ComponentName(this, SplashScreen.class)));
        System.exit(0);
    }

    protected void initComponent() {
        appComponent = AppComponent.create();
        appComponent.inject(this);
    }

    protected void applyLocale() {
        AppPreferences settings = getAppComponent().settings();

        String language = settings.getLanguage();
        String country = settings.getCountry();
        // Both values must be stored, or the device locale is left untouched. Example: language
        // "fr" and country "FR" make fr_FR the default locale and the resources' locale.
        if (language == null || country == null) {
            return;
        }

        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

}
