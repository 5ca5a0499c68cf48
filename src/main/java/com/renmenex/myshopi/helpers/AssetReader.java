/*
 * Loads a packaged asset file as one UTF-8 string and drops a leading byte order mark; on any
 * failure it logs the exception message and returns null.
 */
package com.renmenex.myshopi.helpers;

import android.content.res.Resources;
import android.util.Log;

import java.io.InputStream;

public class AssetReader {

    public static String readAsset(Resources resources, String assetFileName) {
        String result = null;
        try {
            InputStream is = resources.getAssets().open(assetFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
            // stripBom removes only a single leading U+FEFF character, and text without one is
            // returned unchanged.
            result = stripBom(result);
        } catch (Exception exc) {
            Log.e("file exception", exc.getMessage());
        }
        return result;
    }

    private static String stripBom(String text) {
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        return text;
    }
}
