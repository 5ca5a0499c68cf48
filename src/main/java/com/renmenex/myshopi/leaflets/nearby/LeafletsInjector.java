/*
 * Injection entry point for LeafletsFragment; LeafletsComponent implements it by delegating to
 * LeafletsFragmentInjector.
 */
package com.renmenex.myshopi.leaflets.nearby;

public interface LeafletsInjector {
    void inject(LeafletsFragment fragment);
}
