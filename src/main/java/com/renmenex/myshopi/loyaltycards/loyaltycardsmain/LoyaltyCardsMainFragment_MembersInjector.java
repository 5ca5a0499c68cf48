/*
 * Fills the fragment's two @Inject fields from a pair of providers, calling get() on each provider
 * every time injectMembers runs.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.utils.BadgeCounter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Implémentation d'un MembersInjector permettant de nous permettre une injection de dépendances
 * depuis le fragment
 * dans le fichier LoyaltyCardsMainFragment.java
 *
 */
public final class LoyaltyCardsMainFragment_MembersInjector implements MembersInjector<LoyaltyCardsMainFragment> {
    /**
     * The constructor takes this provider first; swapping the two arguments would not compile,
     * because their types differ.
     */
    private final Provider<BadgeCounter> dataManagerProvider;
    private final Provider<CardDataAccess> cardRepositoryProvider;

    public LoyaltyCardsMainFragment_MembersInjector(Provider<BadgeCounter> dataManagerProvider, Provider<CardDataAccess> cardRepositoryProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cardRepositoryProvider != null;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    public static MembersInjector<LoyaltyCardsMainFragment> create(Provider<BadgeCounter> dataManagerProvider, Provider<CardDataAccess> cardRepositoryProvider){
        return new LoyaltyCardsMainFragment_MembersInjector(dataManagerProvider, cardRepositoryProvider);
    }

    @Override
    public void injectMembers(LoyaltyCardsMainFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if(instance == null) {
            throw new NullPointerException(("Cannot inject members into a null reference"));
        } else {
            // Plain field writes, so both fields must stay non-private and in this package.
            instance.dataManager = dataManagerProvider.get();
            instance.cardRepository = cardRepositoryProvider.get();
        }

    }
}
