/*
 * Dagger members injector that sets three fields of a LeafletAdapter from providers, either all at
 * once through injectMembers or one at a time through the static inject helpers.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills context, tracker and preferences on a LeafletAdapter; tracker receives the AppPreferences
 * and preferences receives the PreferencesHelper.
 */
public final class LeafletModelMembersInjector<T extends LeafletItemModel> implements MembersInjector<LeafletAdapter<T>> {
  /**
   * Each provider is queried on every injection, so each call gets whatever instance the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<PreferencesHelper> utilsProvider;

  public LeafletModelMembersInjector(Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider, Provider<PreferencesHelper> utilsProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(LeafletAdapter<T> instance) {
    // A null adapter is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.tracker = settingsProvider.get();
    instance.preferences = utilsProvider.get();  }

  /**
   * The static helpers each set one field and do no null check, so a null adapter gives a
   * NullPointerException from the field write.
   */
  public static <T extends LeafletItemModel> void injectContext(LeafletAdapter<T> instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static <T extends LeafletItemModel> void injectSettings(LeafletAdapter<T> instance, Provider<AppPreferences> settingsProvider) {
    instance.tracker = settingsProvider.get();
  }

  public static <T extends LeafletItemModel> void injectUtils(LeafletAdapter<T> instance, Provider<PreferencesHelper> utilsProvider) {
    instance.preferences = utilsProvider.get();
  }
}
