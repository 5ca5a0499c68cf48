/*
 * Dependency-injection factory that builds a brand-new AppComponent on every get call and runs the
 * given members injector on it before returning it.
 */
package com.renmenex.myshopi.database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DatabaseHelperFactory implements Factory<AppComponent> {
  private final MembersInjector<AppComponent> injector;

  public DatabaseHelperFactory(MembersInjector<AppComponent> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public AppComponent get() {
    return MembersInjectors.injectMembers(injector, new AppComponent());
  }

  public static Factory<AppComponent> create(MembersInjector<AppComponent> injector) {
    return new DatabaseHelperFactory(injector);
  }
}
