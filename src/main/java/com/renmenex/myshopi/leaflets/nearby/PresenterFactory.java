/*
 * Builds the nearby-leaflets presenter for LeafletsComponent from nine collaborators: one members
 * injector and eight providers, one per constructor argument. providePresenter calls every
 * provider, constructs LeafletsPresenter with the results, and runs the members injector on it
 * before returning. The presenter therefore comes back already attached to its view. create is the
 * static entry point that LeafletsComponent uses.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates a new LeafletsPresenter on every get() call and pulls each dependency from its provider at
 * that moment; nothing is cached.
 */
public final class PresenterFactory implements Factory<LeafletsPresenter> {
    /**
     * Runs after construction. PresenterMembersInjector does base-class injection and then
     * attachView, which calls the view's setPresenter.
     */
    private final MembersInjector<LeafletsPresenter> presenterMembersInjector;
    /**
     * Supplies the constructor's view argument, the fragment held by LeafletsModule.
     */
    private final Provider<LeafletsContract.View2> viewProvider;
    /**
     * In LeafletsComponent, each of these seven providers throws NullPointerException when
     * AppComponent2 answers null.
     */
    private final Provider<AppPreferences> serviceProvider;
    private final Provider<DataHelper> helpersProvider;
    private final Provider<LeafletApi> commonProvider;
    private final Provider<AccountService> accountProvider;
    private final Provider<AppCallbacks> prefsProvider;
    private final Provider<PreferencesHelper> utilsProvider;
    private final Provider<EventTracker> analyticsProvider;

    /**
     * Takes the providers themselves rather than values, so nothing is resolved until
     * providePresenter runs.
     */
    public PresenterFactory(
            MembersInjector<LeafletsPresenter> presenterMembersInjector,
            Provider<LeafletsContract.View2> viewProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<DataHelper> helpersProvider,
            Provider<LeafletApi> commonProvider,
            Provider<AccountService> accountProvider,
            Provider<AppCallbacks> prefsProvider,
            Provider<PreferencesHelper> utilsProvider,
            Provider<EventTracker> analyticsProvider) {
        // These asserts run only with assertions enabled. Without them, a null dependency provider
        // fails at its first get() call in providePresenter.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert helpersProvider != null;
        this.helpersProvider = helpersProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LeafletsPresenter get() {
        return providePresenter();
    }

    /**
     * Java evaluates the constructor arguments left to right, so the providers are called in field
     * order; if one throws, the later ones are not called and no presenter exists.
     * MembersInjectors.injectMembers runs the injector on the new instance and returns it.
     * attachView, and through it the fragment's setPresenter and intent load, therefore happen
     * before this method returns.
     */
    public LeafletsPresenter providePresenter() {
        return MembersInjectors.injectMembers(
                presenterMembersInjector,
                new LeafletsPresenter(
                        viewProvider.get(),
                        serviceProvider.get(),
                        helpersProvider.get(),
                        commonProvider.get(),
                        accountProvider.get(),
                        prefsProvider.get(),
                        utilsProvider.get(),
                        analyticsProvider.get()));
    }

    /**
     * Equivalent to the constructor; takes the same nine arguments in the same order.
     */
    public static Factory<LeafletsPresenter> create(
            MembersInjector<LeafletsPresenter> presenterMembersInjector,
            Provider<LeafletsContract.View2> viewProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<DataHelper> helpersProvider,
            Provider<LeafletApi> commonProvider,
            Provider<AccountService> accountProvider,
            Provider<AppCallbacks> prefsProvider,
            Provider<PreferencesHelper> utilsProvider,
            Provider<EventTracker> analyticsProvider) {
        return new PresenterFactory(
                presenterMembersInjector,
                viewProvider,
                serviceProvider,
                helpersProvider,
                commonProvider,
                accountProvider,
                prefsProvider,
                utilsProvider,
                analyticsProvider);
    }
}
