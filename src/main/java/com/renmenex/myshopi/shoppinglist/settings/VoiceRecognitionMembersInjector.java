/*
 * Sets the settings field of an already built VoiceRecognition activity from a Provider of
 * AppPreferences, for objects that Android rather than Dagger constructs.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoiceRecognitionMembersInjector implements MembersInjector<VoiceRecognition> {
  private final Provider<AppPreferences> settingsProvider;

  public VoiceRecognitionMembersInjector(Provider<AppPreferences> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(VoiceRecognition instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so the activity receives whatever instance the
    // provider's scoping supplies.
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<VoiceRecognition> create(Provider<AppPreferences> settingsProvider) {
    return new VoiceRecognitionMembersInjector(settingsProvider);
  }
}
