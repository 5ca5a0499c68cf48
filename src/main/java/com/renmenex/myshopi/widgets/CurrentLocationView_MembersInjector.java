/*
 * Fills the three injectable fields of a CurrentLocationView from providers supplied at
 * construction. create builds the injector. injectMembers calls get() once on each provider and
 * stores the results in dataHelper, locationProvider and appPreferences, in that order.
 */
package com.renmenex.myshopi.widgets;

import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CurrentLocationView_MembersInjector implements MembersInjector<CurrentLocationView> {
  private final Provider<DataHelper> helperProvider;
  private final Provider<LocationProvider> commonProvider;
  private final Provider<AppPreferences> settingsProvider;

  public CurrentLocationView_MembersInjector(Provider<DataHelper> helperProvider, Provider<LocationProvider> commonProvider, Provider<AppPreferences> settingsProvider) {  
    // The asserts run only when assertions are enabled, so a null provider otherwise fails later,
    // at get().
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CurrentLocationView> create(Provider<DataHelper> helperProvider, Provider<LocationProvider> commonProvider, Provider<AppPreferences> settingsProvider) {  
      return new CurrentLocationView_MembersInjector(helperProvider, commonProvider, settingsProvider);
  }

  @Override
  public void injectMembers(CurrentLocationView instance) {  
    // Checked before any provider is called, so a null instance triggers no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a new object or a shared one depends on the provider's scope.
    instance.dataHelper = helperProvider.get();
    instance.locationProvider = commonProvider.get();
    instance.appPreferences = settingsProvider.get();
  }

 
}
