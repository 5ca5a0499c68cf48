/*
 * Component that wires BackupModule's presenter factory into the fragment injector once, when it
 * is built, and runs that injector on each inject call. It can be created only through Builder,
 * whose build needs both a module and an app component.
 */
package com.renmenex.myshopi.settings.backup;

import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBackupComponent implements BackupComponent {
  private Provider<BackupContract.BackupPresenter> presenterProvider;
  private MembersInjector<BackupFragment> injectorProvider;
  private DaggerBackupComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each injection asks this factory again, so injecting twice gives two separate presenters.
    this.presenterProvider = BackupModule_ProvidePresenterFactory.create(builder.module);
    this.injectorProvider = BackupFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BackupFragment fragment) {  
    injectorProvider.injectMembers(fragment);
  }

  public static final class Builder {
    private BackupModule module;
    private AppComponent2 appComponent;
    
    private Builder() {  
    }
    
    public BackupComponent build() {  
      // A missing part makes build fail with IllegalStateException naming the absent type. Passing
      // null to a setter fails at once with NullPointerException.
      if (module == null) {
        throw new IllegalStateException(BackupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerBackupComponent(this);
    }
    
    public Builder module(BackupModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder appComponent(AppComponent2 appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
