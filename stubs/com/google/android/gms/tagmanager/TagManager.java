// A stand-in for Google Tag Manager (com.google.android.gms.tagmanager.TagManager), which no registry serves here.
// There is no container server behind it: loading only records the container id and logs it.
// (The real loadContainerPreferNonDefault returns a PendingResult that the app does not use.)
package com.google.android.gms.tagmanager;

import android.content.Context;

import timber.log.Timber;

public final class TagManager {

    private static TagManager instance;

    private volatile String containerId;

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public void loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        this.containerId = containerId;
        Timber.d("Tag Manager: container %s requested", containerId);
    }
}
