/*
 * Entry point that a LeafletsListFragment calls to receive its presenter and list view provider.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

public interface LeafletsListComponent {
    void inject(LeafletsListFragment fragment);
}
