/*
 * Dagger-style component that wires the edit screen's presenter. The builder collects the screen
 * module, which supplies the view and the card, and the app component, which supplies app
 * callbacks and card data access; initialize chains these providers into the presenter factory and
 * that into the activity injector. Providers are created in dependency order, since each factory
 * captures the providers passed to it at creation. View and card providers are wrapped in
 * DoubleCheck, so each component instance hands out a single view and a single card.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class EditLoyaltyCardComponentImpl implements EditLoyaltyCardComponent {
  private Provider<EditLoyaltyCardContract.EditLoyaltyCardView> loyaltyCardProvider;

  private Provider<Card> cardProvider;

  private Provider<AppCallbacks> repositoryProvider;

  private Provider<CardDataAccess> serviceProvider;

  private Provider<EditLoyaltyCardPresenterImpl> presenterProvider;

  private MembersInjector<EditLoyaltyCardPresenterImpl> presenterMembersInjector;

  private MembersInjector<EditLoyaltyCardActivity> activityInjector;

  private EditLoyaltyCardComponentImpl(EditLoyaltyCardComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static EditLoyaltyCardComponentBuilder builder() {
    return new EditLoyaltyCardComponentBuilder();
  }

  private void initialize(final EditLoyaltyCardComponentBuilder builder) {

    // Created first, because the presenter factory takes it as its first argument.
    this.presenterMembersInjector = EditLoyaltyCardPresenterMembersInjector.create();

    this.loyaltyCardProvider =
        DoubleCheck.provider(ViewProviderFactory.create(builder.presenterModule));

    this.cardProvider = DoubleCheck.provider(CardProviderFactory.create(builder.presenterModule));

    // Unlike the view and card, these two providers are not cached: each get asks the app
    // component again.
    this.repositoryProvider =
        new RepositoryProvider(builder.appComponent);

    this.serviceProvider =
        new ServiceProvider(builder.appComponent);

    this.presenterProvider =
        EditLoyaltyCardPresenterFactory.create(
            presenterMembersInjector,
            loyaltyCardProvider,
            cardProvider,
            repositoryProvider,
            serviceProvider);

    // The injector is created last because it needs the finished presenter provider.
    this.activityInjector =
        EditLoyaltyCardActivityInjector.create(presenterProvider);
  }

  @Override
  public void injectActivity(EditLoyaltyCardActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class EditLoyaltyCardComponentBuilder {
    private EditLoyaltyCardModule presenterModule;

    private AppComponent2 appComponent;

    private EditLoyaltyCardComponentBuilder() {}

    public EditLoyaltyCardComponent build() {
      // Both setters must be called before build; an unset one fails with IllegalStateException
      // naming the class, and passing null to a setter fails earlier in checkNotNull.
      if (presenterModule == null) {
        throw new IllegalStateException(EditLoyaltyCardModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new EditLoyaltyCardComponentImpl(this);
    }

    public EditLoyaltyCardComponentBuilder setPresenterModule(EditLoyaltyCardModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public EditLoyaltyCardComponentBuilder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryProvider implements Provider<AppCallbacks> {
    private final AppComponent2 appComponent;

    RepositoryProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppCallbacks get() {
      // A null from the app component becomes a NullPointerException with this message instead of
      // being handed to the presenter.
      return Preconditions.checkNotNull(appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceProvider implements Provider<CardDataAccess> {
    private final AppComponent2 appComponent;

    ServiceProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardDataAccess get() {
      return Preconditions.checkNotNull(appComponent.cardDataAccess(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
