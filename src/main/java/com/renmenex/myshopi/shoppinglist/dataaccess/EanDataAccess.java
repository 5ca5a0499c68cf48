/*
 * Turns a scanned EAN barcode into a saved category. search posts the code, language and
 * upper-cased country as JSON to the EAN web service found at the ServicesUrl parameter.
 * createCategoryEAN builds a CategoryEan from the name, image URL and parent id in the
 * GetProductResult object, saves it, and starts a background thread that downloads the product
 * image. That task decodes the bitmap, writes it to a file and saves the category again with the
 * local image Uri. Failures in the lookup or the download are printed and swallowed, so search
 * returns null instead of throwing.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import org.json.JSONObject;

public class EanDataAccess {

    /**
     * Returns null when the service gives no response, when any exception is thrown (such as a
     * missing GetProductResult key), or when the product name is empty.
     */
    public static CategoryEan search(String ean, Context context) {
        CategoryEan receivedEAN = null;
        try {
            final JSONObject jsonObj = new JSONObject();
            jsonObj.put("EAN", ean);

            jsonObj.put("Language", App.getInstance().getAppComponent().settings().getLanguage());
            jsonObj.put("Country", App.getInstance().getAppComponent().settings().getCountry().toUpperCase());
            jsonObj.put("ApiKey", "YOUR_API_KEY");
            // The JSON is sent under the name "request". The service path is appended straight to
            // the ServicesUrl parameter, so that value must end with a slash.
            final JSONObject jsonResponse = JsonHttpClient.postJson(
                    jsonObj,
                    App.getInstance().getAppComponent().parameterDao().getParameterValue("ServicesUrl") + "ClientBin/sample-app-ria-Web-EANService.svc/JSON/GetProduct",
                    "request");
            if (jsonResponse != null) {
                receivedEAN = createCategoryEAN(
                        jsonResponse.getJSONObject("GetProductResult").getString("CategoryParentID"),
                        ean,
                        jsonResponse.getJSONObject("GetProductResult").getString("ImageURL"),
                        jsonResponse.getJSONObject("GetProductResult").getString("Name"),
                        context
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return receivedEAN;
    }

    /**
     * Creates and saves a category for a scanned EAN, then downloads its image in the background
     *
     * @param parentGUID  Parent GUID (empty or unknown = "other" category)
     * @param ean         EAN code
     * @param imageUrl    URL of the product image
     * @param description Product name
     * @param context     Current Context
     * @return Category created, or null if the description is empty
     */
    private static CategoryEan createCategoryEAN(String parentGUID, String ean, String imageUrl, String description, Context context) {
        // On sauvegarde notre catégorie dans la base de donnée
        CategoryEan category = null;
        if (StringUtils.isNotEmpty(description)) {
            // UUID.fromString throws on a malformed id, and the exception reaches the catch in
            // search, so a bad parent id yields null rather than the other category.
            UUID parentID = StringUtils.isNotEmpty(parentGUID) ? UUID.fromString(parentGUID) : Category.OTHER_ID;
            // A well-formed id that matches no loaded category also falls back to
            // Category.OTHER_ID.
            if (CategoryManager.getByGuid(parentID) == null)
                parentID = Category.OTHER_ID;

            // Each scan gets a fresh random guid, so scanning the same code twice creates two
            // separate categories.
            category = new CategoryEan(UUID.randomUUID(), description, null, parentID, ean, null);
            // The category is saved before its image exists; the download thread saves it a second
            // time once the image file is written.
            category.save();
            saveImageFromUrl(imageUrl, context, category);
        }
        return category;
    }

    private static void saveImageFromUrl(String url, Context context, Category category) {
        // The download starts only when the device is online and a URL is present; otherwise the
        // category keeps no image.
        if (App.getInstance().getAppComponent().networkChecker().isOnline() && url != null && category != null) {
            // A plain thread is started without waiting, so search returns before the image is
            // fetched.
            new Thread(new ImageDownloadTask(url, context, category)).start();
        }
    }

    /**
     * Runnable that downloads one image URL and attaches the saved file to the given category.
     */
    private static class ImageDownloadTask implements Runnable {
        Category category;
        Context context;
        String url;

        public ImageDownloadTask(String url, Context context, Category category) {
            this.url = url;
            this.context = context;
            this.category = category;
        }

        @Override
        public void run() {
            try {
                InputStream input = new URL(url).openStream();
                if (input != null) {
                    Bitmap bitmap;
                    try {
                        // Decoding reads through SkippingInputStream, and the finally block closes
                        // the network stream even if decoding throws.
                        bitmap = BitmapFactory.decodeStream(new SkippingInputStream(input));
                    } finally {
                        input.close();
                    }
                    // FileUtils.saveBitmap writes the decoded bitmap, and the Uri it returns
                    // becomes the category's image.
                    Uri imageUri = FileUtils.saveBitmap(bitmap, context);
    
                    if (category != null) {
                        category.setImage(imageUri.toString(), true);
                        category.save();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filter stream whose skip keeps calling the wrapped stream's skip until the requested count
     * is covered. For a request of 1000 where the source skips 400 then 600, it returns 1000. It
     * returns the partial count as soon as one call skips nothing.
     */
    private static class SkippingInputStream extends FilterInputStream {

        public SkippingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long n) throws IOException {
            long m = 0L;
            while (m < n) {
                long _m = in.skip(n - m);
                // Stopping on a zero result keeps the loop from spinning forever at the end of the
                // stream.
                if (_m == 0L) break;
                m += _m;
            }
            return m;
        }
    }
}
