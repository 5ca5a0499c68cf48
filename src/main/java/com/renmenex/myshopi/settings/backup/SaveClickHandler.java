/*
 * Callback a save row uses to report the name of the save that was clicked.
 */
package com.renmenex.myshopi.settings.backup;

public interface SaveClickHandler {
    void onSaveClicked(String saveName);
}
