/*
 * Passed with a section to showLeaflets and attached to that section's see-all button.
 */
package com.renmenex.myshopi.leaflets.nearby;

public interface SeeAllCallback {
    void onSeeAll();
}
