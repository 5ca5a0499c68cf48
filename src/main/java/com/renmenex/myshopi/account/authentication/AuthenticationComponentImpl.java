/*
 * Builds the object graph for the authentication screen and injects it into
 * AuthenticationFragment. The Builder requires both an AuthenticationModule and an AppComponent2.
 * initialize() wraps each app-level dependency in a small Provider that asks AppComponent2 on
 * every get(). It passes those providers and the module's view provider to the presenter factory,
 * then gives the presenter and legal-links providers to the fragment's members injector. inject()
 * only delegates to that injector, so all wiring is done once at construction.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticationComponentImpl implements AuthenticationComponent
{
    /**
     * Supplies the ParameterDao from appComponent.parameterDao(); the fragment reads its terms and
     * privacy URLs from it.
     */
    private Provider<ParameterDao> legalLinksProvider;

    /**
     * Made from the module, which is built around the fragment, so the presenter talks back to
     * that fragment.
     */
    private Provider<AuthenticationContract.View2> viewProvider;

    private Provider<LeafletApi> leafletProvider;

    /**
     * Supplies the AccountRepository from appComponent.accountRepository().
     */
    private Provider<AccountRepository> accountServiceProvider;

    /**
     * Supplies the SocialAuthGateway returned by appComponent.profileRepository().
     */
    private Provider<SocialAuthGateway> accountRepositoryProvider;

    /**
     * Supplies the EventTracker from appComponent.eventTracker().
     */
    private Provider<EventTracker> appDataProvider;

    /**
     * Supplies the AppCallbacks from appComponent.appCallbacks().
     */
    private Provider<AppCallbacks> fidelityProvider;

    /**
     * Supplies the PersonalInfoDataAccess from appComponent.personalInfoDataAccess().
     */
    private Provider<PersonalInfoDataAccess> shoppingProvider;

    /**
     * Supplies the CashbackCache from appComponent.cashbackRepository().
     */
    private Provider<CashbackCache> cashbackProvider;

    /**
     * Combines the module, the view provider and all seven app-level providers; the fragment's
     * presenter field comes from here.
     */
    private Provider<AuthenticationContract.Presenter> presenterProvider;

    /**
     * Fills the fragment from legalLinksProvider and presenterProvider.
     */
    private MembersInjector<AuthenticationFragment> membersInjector;

    private AuthenticationComponentImpl(Builder builder) {
        // build() is the only caller and passes itself, so this holds whenever it runs; Java
        // asserts are checked only when enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the factory calls below receive these fields as arguments, so every provider
     * must be assigned before presenterProvider, and presenterProvider before membersInjector, or
     * a null provider would be captured.
     */
    private void initialize(final Builder builder) {
        this.legalLinksProvider = new LegalLinksProvider(builder.appComponent);
        this.viewProvider =
                AuthenticationViewFactory.create(builder.authenticationModule);
        this.leafletProvider = new LeafletProvider(builder.appComponent);
        this.accountServiceProvider = new AccountServiceProvider(builder.appComponent);
        this.accountRepositoryProvider = new AccountRepositoryProvider(builder.appComponent);
        this.appDataProvider = new AppDataProvider(builder.appComponent);
        this.fidelityProvider = new FidelityProvider(builder.appComponent);
        this.shoppingProvider = new ShoppingProvider(builder.appComponent);
        this.cashbackProvider = new CashbackProvider(builder.appComponent);
        this.presenterProvider =
                AuthenticationPresenterFactory.create(
                        builder.authenticationModule,
                        viewProvider,
                        leafletProvider,
                        accountServiceProvider,
                        accountRepositoryProvider,
                        appDataProvider,
                        fidelityProvider,
                        shoppingProvider,
                        cashbackProvider);
        this.membersInjector =
                AuthenticationFragmentMembersInjector.create(legalLinksProvider, presenterProvider);
    }

    @Override
    public void inject(AuthenticationFragment fragment) {
        // Must run before the fragment reads presenter or legalLinks; the fragment calls it in
        // onCreate.
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder
    {
        private AuthenticationModule authenticationModule;

        private AppComponent2 appComponent;

        private Builder() {}

        /**
         * Both inputs are mandatory; a missing one throws IllegalStateException naming that type's
         * canonical class name.
         */
        public AuthenticationComponent build() {
            if (authenticationModule == null) {
                throw new IllegalStateException(
                        AuthenticationModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new AuthenticationComponentImpl(this);
        }

        public Builder authenticationModule(AuthenticationModule authenticationModule) {
            // A null module fails here with a NullPointerException instead of later at build().
            this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
            return this;
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each app-level provider below works the same way: no caching, every get() calls the
     * AppComponent2 method again, and a null result throws a NullPointerException carrying the
     * given message.
     */
    private static class AccountRepositoryProvider implements Provider<SocialAuthGateway> {
        private final AppComponent2 appComponent;

        AccountRepositoryProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SocialAuthGateway get() {
            return Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AccountServiceProvider implements Provider<AccountRepository> {
        private final AppComponent2 appComponent;

        AccountServiceProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(appComponent.accountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppDataProvider implements Provider<EventTracker> {
        private final AppComponent2 appComponent;

        AppDataProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EventTracker get() {
            return Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CashbackProvider implements Provider<CashbackCache> {
        private final AppComponent2 appComponent;

        CashbackProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CashbackCache get() {
            return Preconditions.checkNotNull(appComponent.cashbackRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FidelityProvider implements Provider<AppCallbacks> {
        private final AppComponent2 appComponent;

        FidelityProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppCallbacks get() {
            return Preconditions.checkNotNull(appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LeafletProvider implements Provider<LeafletApi> {
        private final AppComponent2 appComponent;

        LeafletProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LeafletApi get() {
            return Preconditions.checkNotNull(appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LegalLinksProvider implements Provider<ParameterDao> {
        private final AppComponent2 appComponent;

        LegalLinksProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ParameterDao get() {
            return Preconditions.checkNotNull(appComponent.parameterDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ShoppingProvider implements Provider<PersonalInfoDataAccess> {
        private final AppComponent2 appComponent;

        ShoppingProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PersonalInfoDataAccess get() {
            return Preconditions.checkNotNull(appComponent.personalInfoDataAccess(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
