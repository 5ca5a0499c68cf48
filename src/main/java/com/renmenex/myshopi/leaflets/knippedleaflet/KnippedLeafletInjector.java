/*
 * Injection entry point that fills the activity's fields from a built component.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

public interface KnippedLeafletInjector {

    void inject(KnippedLeafletActivity activity);
}
