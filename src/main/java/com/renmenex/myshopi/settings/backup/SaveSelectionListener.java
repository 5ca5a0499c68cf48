/*
 * Receives the chosen save file name, which is null if no row was picked.
 */
package com.renmenex.myshopi.settings.backup;

public interface SaveSelectionListener {
    void onSaveSelected(String fileName);
}
