/*
 * Wires the dependencies of the card selection screen. A Builder collects the view module and the
 * app component, and build creates this component, whose initialize method chains the providers.
 * The view provider is memoized, the card DAO comes from the app component, and the presenter
 * provider builds a presenter from both and then runs the presenter members injector. inject hands
 * an activity to the activity members injector, which stores a presenter taken from that chain.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLoyaltyCardSelectionComponent
    implements LoyaltyCardSelectionComponent {
  private Provider<LoyaltyCardSelectionContract.LoyaltyCardSelectionView> viewProvider;

  private Provider<LoyaltyCardDao> repositoryProvider;

  private Provider<LoyaltyCardSelectionPresenter> presenterProvider;

  private MembersInjector<LoyaltyCardSelectionPresenter> presenterMembersInjector;

  private MembersInjector<LoyaltyCardSelectionActivity> loyaltyCardSelectionActivityMembersInjector;

  private DaggerLoyaltyCardSelectionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.presenterMembersInjector = SelectionPresenterMembersInjector.create();

    // DoubleCheck caches the first view it gets, so every presenter built by this component shares
    // one view instance.
    this.viewProvider = DoubleCheck.provider(SelectionViewFactory.create(builder.module));

    // This provider is not memoized, so each request for the DAO asks the app component again.
    this.repositoryProvider = new LoyaltyCardDaoProvider(builder.appComponent);

    this.presenterProvider =
        SelectionPresenterFactory.create(
            presenterMembersInjector, viewProvider, repositoryProvider);

    this.loyaltyCardSelectionActivityMembersInjector =
        LoyaltyCardSelectionActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoyaltyCardSelectionActivity activity) {
    loyaltyCardSelectionActivityMembersInjector.injectMembers(activity);
  }

  private static class LoyaltyCardDaoProvider implements Provider<LoyaltyCardDao> {
    private final AppComponent2 appComponent;

    LoyaltyCardDaoProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoyaltyCardDao get() {
      // Throws a NullPointerException if the app component returns no DAO.
      return Preconditions.checkNotNull(
          appComponent.loyaltyCardDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SelectionViewModule module;

    private AppComponent2 appComponent;

    private Builder() {}

    /**
     * Both inputs are required. build throws an IllegalStateException naming the missing type,
     * while the setters already reject null with a NullPointerException.
     */
    public LoyaltyCardSelectionComponent build() {
      if (module == null) {
        throw new IllegalStateException(SelectionViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoyaltyCardSelectionComponent(this);
    }

    public Builder module(SelectionViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
