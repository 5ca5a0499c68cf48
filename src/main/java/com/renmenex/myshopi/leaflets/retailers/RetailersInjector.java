/*
 * The fragment calls this to have its presenter, controller and helper set.
 */
package com.renmenex.myshopi.leaflets.retailers;

public interface RetailersInjector {

    void inject(LeafletRetailersFragment fragment);

}
