/*
 * Runnable wrapper that lets ImageCache run trimCache for one directory and byte limit on a
 * separate thread; instances come only from create.
 */
package com.renmenex.myshopi.helpers.network;

import java.io.File;

final class TrimCacheTask implements Runnable {
    private final File file;
    private final long maxBytes;

    private TrimCacheTask(File file, long maxBytes) {
        this.file = file;
        this.maxBytes = maxBytes;
    }

    public static Runnable create(File file, long maxBytes) {
        return new TrimCacheTask(file, maxBytes);
    }

    @Override
    public void run() {
        ImageCache.trimCache(file, maxBytes);
    }
}
