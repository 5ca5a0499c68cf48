/*
 * Injects the adapter and favourites presenter into a LeafletsOffersFragment.
 */
package com.renmenex.myshopi.leaflets.favorites;

public interface LeafletsOffersComponent {
    void inject(LeafletsOffersFragment leafletsOffersFragment);
}
