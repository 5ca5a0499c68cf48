package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.bonsplans.repositories.DealsRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use BonsPlansFactory.create to create an instance
 */
public final class BonsPlansFactory implements Factory<DealsRepository> {

    /**
     * Adapts AppModule.provideBonsPlansRepository to a Provider; the result combines the loyalty
     * card API and the leaflet manager.
     */
    private final AppModule module;

    private final Provider<FidallApi> loyaltyCardsProvider;
    private final Provider<LeafletApi> leafletManagerProvider;

    public BonsPlansFactory(
            AppModule module,
            Provider<FidallApi> loyaltyCardsProvider,
            Provider<LeafletApi> leafletManagerProvider) {
        // Asserts run only when enabled; without them a null provider surfaces at get().
        assert module != null;
        this.module = module;
        assert loyaltyCardsProvider != null;
        this.loyaltyCardsProvider = loyaltyCardsProvider;
        assert leafletManagerProvider != null;
        this.leafletManagerProvider = leafletManagerProvider;
    }

    @Override
    public DealsRepository get() {
        // Both providers are asked on every call and nothing is cached here, so each call yields a
        // new DealsRepositoryImpl. A null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideBonsPlansRepository(loyaltyCardsProvider.get(), leafletManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param loyaltyCardsProvider     the required dependency
     * @param leafletManagerProvider   the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link DealsRepository} instance provided by the {@link AppModule#provideBonsPlansRepository} method.
     */
    public static Factory<DealsRepository> create(
            AppModule module,
            Provider<FidallApi> loyaltyCardsProvider,
            Provider<LeafletApi> leafletManagerProvider) {
        return new BonsPlansFactory(module, loyaltyCardsProvider, leafletManagerProvider);
    }
}
