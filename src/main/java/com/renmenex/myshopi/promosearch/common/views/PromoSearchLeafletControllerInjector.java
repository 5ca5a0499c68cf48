/*
 * Dagger members injector that fills a PromoSearchLeafletController from three providers, for
 * Context, AppPreferences and PreferencesHelper. The providers are fixed at construction, through
 * either the constructor or create. Each injectMembers call hands them in turn to the static
 * helpers of LeafletModelMembersInjector for that instance.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.content.Context;

import com.renmenex.myshopi.leaflets.common.views.LeafletModelMembersInjector;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} implementation for {@link PromoSearchLeafletController}.
 */
public final class PromoSearchLeafletControllerInjector implements MembersInjector<PromoSearchLeafletController> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<PreferencesHelper> utilsProvider;

  public PromoSearchLeafletControllerInjector(Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider, Provider<PreferencesHelper> utilsProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored without complaint.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<PromoSearchLeafletController> create(Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider, Provider<PreferencesHelper> utilsProvider) {  
      return new PromoSearchLeafletControllerInjector(contextProvider, settingsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(PromoSearchLeafletController instance) {  
    // A null instance is rejected at once with NullPointerException, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // The order is context, then settings, then utils, and each helper gets the Provider itself
    // rather than a value taken from it.
    LeafletModelMembersInjector.injectContext(instance, contextProvider);
    LeafletModelMembersInjector.injectSettings(instance, settingsProvider);
    LeafletModelMembersInjector.injectUtils(instance, utilsProvider);
  }
}
