/*
 * Declares the single entry point that fills a LeafletActivity's injected members.
 */
package com.renmenex.myshopi.leaflets.browse;

public interface LeafletComponent {
    void inject(LeafletActivity activity);
}
