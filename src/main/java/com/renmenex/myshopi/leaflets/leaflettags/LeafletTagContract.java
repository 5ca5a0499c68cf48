package com.renmenex.myshopi.leaflets.leaflettags;

import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

/**
 * Contient les différentes interfaces nécessaires au bon fonctionnement du leaflet tag
 */
public interface LeafletTagContract {
    interface LeafletTagPresenter extends LifecycleListener {
        /**
         * Méthode appelée lors d'un refresh (clear le tag avant d'appeler le presenter et demander la mise à jour)
         */
        void refresh();

        /**
         * Clear le presenter
         */
        void destroy();

        /**
         * Called for a tag click relayed by the screen; the implementation asks the screen to open
         * the leaflet list.
         */
        void onTagClicked(LeafletTag tag);

        /**
         * Redeclared from LifecycleListener; the implementation shows loading, then loads tags.
         */
        @Override
        void onSessionStart();
    }

    /**
     * Implemented by LeafletTagsFragment; showTags, showEmpty and showLoading each leave exactly
     * one of list, placeholder and spinner visible.
     */
    interface LeafletTagsScreen extends ResultCallback2<LeafletTagPresenter> {
        /**
         * Affiche un ensemble de tags à l'écran
         *
         * @param tags le ensemble de tags à afficher
         */
        void showTags(List<LeafletTag> tags);

        /**
         * Nettoie les tags
         */
        void clearTags();

        /**
         * Recoit une notification du presenter lorsqu'un tag est sélectionné
         *
         * @param tag le tag sur lequel on a cliqué
         */
        void onTagSelected(LeafletTag tag);

        /**
         * Ouvre l'activity des leaflets
         *
         * @param tag le tag sur lequel on a cliqué
         */
        void openLeafletList(LeafletTag tag);

        /**
         * Appelé lorsqu'il n y a aucun tag disponible
         */
        void showEmpty();

        /**
         * Montre que l'on est en attente des éléments
         */
        void showLoading();

        /**
         * Cache le spinner du refresh (swipeRefresh layout)
         */
        void hideRefreshing();
    }
}
