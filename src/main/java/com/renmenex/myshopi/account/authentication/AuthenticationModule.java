/*
 * Supplies the authentication view and presenter to the dependency graph. The view is given when
 * the module is built and getView returns it unchanged. createPresenter receives that view back
 * from the graph, together with seven other collaborators, and wires them all into a new
 * AuthenticationPresenter.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthenticationModule {
    /**
     * Held for the module's lifetime. A null here makes AuthenticationViewFactory throw when the
     * view is requested.
     */
    private final AuthenticationContract.View2 view;

    public AuthenticationModule(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    @Provides
    AuthenticationContract.View2 getView() {
        return view;
    }

    /**
     * Each call constructs a fresh AuthenticationPresenter, and this method caches nothing, so
     * every invocation yields a separate instance with its own subscriptions and register-mode
     * flag.
     */
    @Provides
    AuthenticationContract.Presenter createPresenter(final AuthenticationContract.View2 view,
                                                     final LeafletApi leafletsRepository,
                                                     final AccountRepository accountRepository,
                                                     final SocialAuthGateway accountService,
                                                     final EventTracker analytics,
                                                     final AppCallbacks settingsManager,
                                                     final PersonalInfoDataAccess userPreferences,
                                                     final CashbackCache cashbackManager) {
        return new AuthenticationPresenter(view, leafletsRepository, accountRepository,
                accountService, analytics, settingsManager,
                userPreferences, cashbackManager);
    }
}
