/*
 * Creates, fills and deletes image files for camera and save flows. createTempImageUri names files
 * in the app's private files directory, and saveBitmap and copyStreamToUri write them.
 * createImageFile makes a file under an images folder on external storage, and getUriForFile
 * shares it through a FileProvider. Failures are logged with Timber and reported as a null return
 * rather than an exception.
 */
package com.renmenex.myshopi.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.renmenex.myshopi.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.UUID;

import timber.log.Timber;
public class FileUtils {
    public static boolean isExternalStorageAvailable(boolean requireWriteAccess) {
        String state = Environment.getExternalStorageState();

        // A writable mount always counts; a read-only mount counts only when write access is not
        // required.
        return Environment.MEDIA_MOUNTED.equals(state)
                || !requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /** Creates a temporary, randomly named file URI at the app's files directory. This directory should never have public access. */
    public static Uri createTempImageUri(Context context) {
        // The name is the current time in milliseconds followed by a random UUID, with no
        // extension, and the file itself is not created.
        return Uri.fromFile(new File(context.getFilesDir(), String.valueOf(new Date().getTime()) + UUID.randomUUID().toString()));
    }

    /**
     * Create a new file on the external storage
     * @return a file on the storage: null if the function failed to create a file or if the directory could not be created
     */
    public static File createImageFile() {
        File file = null;
        final File directory = new File(String.format("%1$s/%2$s/",
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                "images"));

        // If the directory does not exists create one & ensure it has been created || the directory already exists
        if ((!directory.exists() && directory.mkdir()) || directory.exists()) {
            // Stripping the dashes leaves a 32-character hex name, followed by .jpg.
            final String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            final File imageFile = new File(directory, name);

            if (imageFile.exists()) {
                Timber.v("A file already existed, skipping the creation");
                file = imageFile;
            } else {
                try {
                    if (imageFile.createNewFile()) {
                        Timber.v("A new file was created successfully");
                        file = imageFile;
                    } else {
                        Timber.w("Something went wrong while creating a new file");
                    }
                } catch (IOException e) {
                    Timber.w("File creation failed with exception: [%1$s]", e.getMessage());
                }
            }
        }

        return file;
    }

    /** Creates a new empty image file URI. Designed to be used with camera intents. */
    public static Uri createImageUri(Context context) {
        File targetFile = FileUtils.createImageFile();
        // A null file passes straight through as a null URI.
        return getUriForFile(context, targetFile);
    }

    public static Uri getUriForFile(Context context, File targetFile) {
        Uri targetUri = null;
        if (targetFile != null) {
            // The authority must match the provider declared for the app, otherwise FileProvider
            // throws IllegalArgumentException.
            targetUri = FileProvider.getUriForFile(context, "com.renmenex.moncaddy.provider", targetFile);
            Timber.v("Public URI acquired: [%1$s]", targetUri.toString());
        }
        return targetUri;
    }

    public static Uri saveBitmap(Bitmap bitmap, Context context, Bitmap.CompressFormat format) {
        FileOutputStream outStream = null;
        File outFile;
        Uri returnUri = null;
        try {
            Uri uri = FileUtils.createTempImageUri(context);
            // The format's enum name is appended directly to the path, so a JPEG save ends in JPEG
            // with no dot before it.
            String tempName = uri.getPath() + format.name();
            outFile = new File(tempName);
            outStream = new FileOutputStream(outFile);
            bitmap.compress(format, 100, outStream);
            returnUri = Uri.fromFile(outFile);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Flushes and closes the stream even when opening it or compressing into it failed.
            closeQuietly(outStream);
        }

        return returnUri;
    }

    public static Uri saveBitmap(Bitmap bitmap, Context context) {
        return saveBitmap(bitmap, context, Bitmap.CompressFormat.JPEG);
    }

    public static Uri saveStream(InputStream is, Context context) {
        Uri uri = FileUtils.createTempImageUri(context);
        // The destination is a new private temp file; the input stream is left open for the caller
        // to close.
        return copyStreamToUri(is, uri);
    }

    public static Uri copyStreamToUri(InputStream is, Uri dest) {
        FileOutputStream outStream = null;
        File outFile;
        Uri returnUri = null;
        try {
            outFile = new File(dest.getPath());
            outStream = new FileOutputStream(outFile);
            byte buffer[] = new byte[1024];
            int dataSize;
            // Stops on 0 as well as -1, but read into this non-empty buffer returns 0 only never,
            // so the copy runs until end of stream.
            while ((dataSize = is.read(buffer)) > 0) {
                outStream.write(buffer, 0, dataSize);
            }
            returnUri = Uri.fromFile(outFile);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            closeQuietly(outStream);
        }

        return returnUri;
    }

    public static void deleteFileIfExists(String imageName) {
        if(StringUtils.isNotEmpty(imageName)){
            // The string is parsed as a URI and only its path is used, so both a plain path and a
            // file URI name the same file.
            Uri uri = Uri.parse(imageName);
            deleteUriFile(uri);
        }
    }

    public static void deleteUriFile(Uri uri) {
        if (uri != null) {
            String uriPath = uri.getPath();
            deleteFile(uriPath);
        }
    }

    public static void deleteFile(String curFilePath) {
        if (curFilePath != null) {
            try {
                File curFile = new File(curFilePath);
                if (curFile.exists()) {
                    // The result of delete is ignored, so a failed delete goes unreported.
                    curFile.delete();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private static void closeQuietly(FileOutputStream outFile) {
        if (outFile != null) {
            try {
                // Prepare the file for retrieving the information
                outFile.flush();
                // Close the file
                outFile.close();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }
}
