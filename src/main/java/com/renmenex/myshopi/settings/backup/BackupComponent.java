/*
 * Declares the one injection entry point that fills in a BackupFragment's dependencies.
 */
package com.renmenex.myshopi.settings.backup;

public interface BackupComponent {
    void inject(BackupFragment fragment);
}
