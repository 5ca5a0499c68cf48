/*
 * Downloads images by URL and caches them as files in per-type subfolders of the app cache
 * directory, decoding them into Bitmaps on request. getCachedBitmap derives a file name from the
 * URL and downloads on a miss. After each download it compares the folder size with a
 * device-dependent limit. When the folder is over that limit, it starts a background
 * TrimCacheTask, and that task calls trimCache to delete the oldest files until the folder is
 * under half the limit. Trimming is serialized on one static lock, and errors are reported through
 * ErrorReporter and become null results.
 */
package com.renmenex.myshopi.helpers.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.upload.StreamUtils;

import logging.reporting.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

public class ImageCache {

    private static final Object lock = new Object();

    /**
     * Decodes straight from the network with no caching; the stream is closed in finally even if
     * decoding throws.
     */
    public static Bitmap decodeBitmap(String url) {
        InputStream inputStream = openUrlStream(url);
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Returns null for a null URL or for any failure; exceptions are reported, and the outer catch
     * also swallows Errors and anything thrown while reporting.
     */
    public static InputStream openUrlStream(String imageUrl) {
        InputStream inputStream = null;
        if (imageUrl != null) {
            try {
                try {
                    inputStream = (InputStream) new URL(imageUrl).getContent();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            } catch (Throwable ignored) { }
        }
        return inputStream;

    }

    public static Bitmap getCachedBitmap(Context context, CacheType cacheType, String imageUrl) {
        return getCachedBitmap(context, cacheType, imageUrl, true);
    }

    /**
     * With wantBitmap false, the call only makes sure the file is cached and returns null.
     */
    public static Bitmap getCachedBitmap(Context context, CacheType cacheType, String imageUrl, boolean wantBitmap) {
        File file = null;
        try {
            String folderName = cacheType.toString();
            File cacheDir = new File(context.getCacheDir(), folderName);
            if (!cacheDir.exists())
                cacheDir.mkdir();
            file = new File(cacheDir, imageUrl.replaceAll("[|?*<\":>+\\[\\]/']", "_"));
            if (!file.exists()) {
                // The file is created before the download starts, so a failed download leaves a
                // partial file that the catch block below deletes.
                FileOutputStream fos = new FileOutputStream(file);
                InputStream inputStream = null;
                try {
                    inputStream = (InputStream) new URL(imageUrl).getContent();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = inputStream.read(buffer)) > 0)
                        fos.write(buffer, 0, n);
                    fos.close();
                } finally {
                    StreamUtils.closeQuietly(inputStream);
                    StreamUtils.closeQuietly(fos);
                }
                // With the 10e6 limit, a folder that grows past 10 MB is trimmed below 5e6 bytes
                // on a background thread while this call continues.
                if (directorySize(cacheDir) > getMaxCacheSize(context))
                    trimCacheAsync(cacheDir, getMaxCacheSize(context) / 2);

                if (wantBitmap) {
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        return BitmapFactory.decodeStream(fis);
                    } finally {
                        StreamUtils.closeQuietly(fis);
                    }
                }
            } else if (wantBitmap) {
                // A cached file that fails to decode is retried up to 10 times, 50 ms apart, so
                // the call waits about 0.5 s at most before returning null.
                Bitmap bitmap = null;
                int i = 0;
                while (bitmap == null && i < 10) {
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        StreamUtils.closeQuietly(fis);
                    }
                    if (bitmap == null) {
                        Thread.sleep(50);
                        i++;
                    }
                }
                return bitmap;
            }
        } catch (Exception e) {
            // Deleting the file on any failure makes the next call download the image again.
            ErrorReporter.report(e);
            if (file != null) {
                try {
                    file.delete();
                } catch (Exception ignored) { }
            }
        }
        return null;
    }


    /**
     * The constant's name is used as the subfolder name, so each type is sized and trimmed on its
     * own.
     */
    public enum CacheType {
        DEFAULT,
        LEAFLET_PAGES
    }

    private static void trimCacheAsync(File directory, long maxSize) {
        new Thread(TrimCacheTask.create(directory, maxSize)).start();
    }

    /**
     * Deletes files oldest first and rechecks the total size after each deletion, stopping as soon
     * as the size is below maxSize.
     */
    static void trimCache(File directory, long maxSize) {
        synchronized (lock) {
            try {
                File[] files = directory.listFiles();
                Arrays.sort(files, new LastModifiedComparator());
                for (File file : files) {
                    file.delete();
                    if (directorySize(directory) < maxSize)
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sums file lengths, recursing into subdirectories.
     */
    private static long directorySize(File directory) {
        long length = 0;

        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                length += file.length();
            } else if (file.isDirectory()) {
                length += directorySize(file);
            }
        }
        return length;
    }

    private static Long maxCacheSize;

    /**
     * The limit is computed once and kept in a static field: 20e6 bytes when the
     * isLargePhoneOrTable resource is true, else 10e6.
     */
    private static Long getMaxCacheSize(Context context) {
        if (maxCacheSize == null) {
            maxCacheSize = (long) (context.getResources().getBoolean(R.bool.isLargePhoneOrTable) ? 20e6 : 10e6);
        }
        return maxCacheSize;
    }

    /**
     * Sorts files by ascending lastModified, so the oldest come first.
     */
    private static class LastModifiedComparator implements Serializable, Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareLastModified((File) o1, (File) o2);
        }

        public int compareLastModified(File file, File file2) {
            return Long.compare(file.lastModified(), file2.lastModified());
        }
    }
}
