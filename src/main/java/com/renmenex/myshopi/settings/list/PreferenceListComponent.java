/*
 * Declares the single injection point that fills in a PreferenceListActivity.
 */
package com.renmenex.myshopi.settings.list;

public interface PreferenceListComponent {

    void inject(PreferenceListActivity target);

}
