/*
 * Builds a LeafletPresenter on every get: each of the seven providers is called once, the
 * presenter is constructed, and the members injector finishes it before it is returned. Nothing is
 * cached, so two gets give two presenters, each with its own fetched dependencies.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LeafletPresenter_Factory implements Factory<LeafletPresenter> {
  /**
   * Runs after construction; in this component it is LeafletPresenter_MembersInjector.
   */
  private final MembersInjector<LeafletPresenter> membersInjector;
  private final Provider<LeafletContract.Presenter> view;
  /**
   * Names do not match types: loadingProvider gives AppPreferences, storeProvider DataHelper,
   * resourceProvider LeafletApi, sessionProvider AccountService, trackerProvider AppCallbacks and
   * configProvider EventTracker.
   */
  private final Provider<AppPreferences> loadingProvider;
  private final Provider<DataHelper> storeProvider;
  private final Provider<LeafletApi> resourceProvider;
  private final Provider<AccountService> sessionProvider;
  private final Provider<AppCallbacks> trackerProvider;
  private final Provider<EventTracker> configProvider;

  @Override
  public LeafletPresenter get() {
    return createPresenter();
  }

  public LeafletPresenter_Factory(MembersInjector<LeafletPresenter> membersInjector, Provider<LeafletContract.Presenter> view, Provider<AppPreferences> loadingProvider, Provider<DataHelper> storeProvider, Provider<LeafletApi> resourceProvider, Provider<AccountService> sessionProvider, Provider<AppCallbacks> trackerProvider, Provider<EventTracker> configProvider) {  
    // These asserts run only with JVM assertions enabled; otherwise a null provider is stored and
    // surfaces as a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert loadingProvider != null;
    this.loadingProvider = loadingProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * The members injector runs after construction, so attachView, which calls view.setPresenter,
   * has run before the presenter is returned. Arguments follow the constructor's order: view,
   * preferences, data helper, API, account service, callbacks, event tracker.
   */
  public LeafletPresenter createPresenter() {  
    // Providers are called left to right, so a failing provider, such as one whose AppComponent2
    // method returns null, throws before the presenter exists.
    return MembersInjectors.injectMembers(membersInjector, new LeafletPresenter(view.get(), loadingProvider.get(), storeProvider.get(), resourceProvider.get(), sessionProvider.get(), trackerProvider.get(), configProvider.get()));
  }

  /**
   * Argument order is the constructor's; DaggerLeafletComponent passes them in this order.
   */
  public static Factory<LeafletPresenter> create(MembersInjector<LeafletPresenter> membersInjector, Provider<LeafletContract.Presenter> view, Provider<AppPreferences> loadingProvider, Provider<DataHelper> storeProvider, Provider<LeafletApi> resourceProvider, Provider<AccountService> sessionProvider, Provider<AppCallbacks> trackerProvider, Provider<EventTracker> configProvider) {  
    return new LeafletPresenter_Factory(membersInjector, view, loadingProvider, storeProvider, resourceProvider, sessionProvider, trackerProvider, configProvider);
  }
}
