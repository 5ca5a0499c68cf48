package com.renmenex.myshopi.leaflets.leaflettags;

/**
 * Component afin d'injecter les dépendances dans le LeafletTagsFragment
 */
public interface LeafletTagComponent {
    /**
     * Fills the fragment's presenter, controller and session fields.
     */
    void inject(LeafletTagsFragment leafletTagsFragment);
}
