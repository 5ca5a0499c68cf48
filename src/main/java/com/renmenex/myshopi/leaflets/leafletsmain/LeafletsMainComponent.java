/*
 * Declares the one injection entry point, for LeafletsMainActivity.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

public interface LeafletsMainComponent {
    void inject(LeafletsMainActivity activity);
}
