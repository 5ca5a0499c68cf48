/*
 * Downloads remote images, one at a time, for categories and shopping lists that have an image URL
 * but no local image. enqueue adds an object to the shared pending list. processQueue starts an
 * ImageDownloadTask for the head entry only when the device is online, the list is non-empty and
 * no task is running. When the task finishes on the main thread, it stores the saved image,
 * removes the entry, clears running and calls processQueue again, so the queue drains in order.
 */
package com.renmenex.myshopi.sync.handlers;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.ImageCache;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;

import timber.log.Timber;
/**
 * Image queue, all background tasks that need to be processed after one another are here.
 * But we make sure at all times that we never have more than one background image task running
 *
 */
public class ImageDownloadQueue {

    private static final Object lock = new Object();

    private static ArrayList<Object> pending = new ArrayList<>();
    /**
     * True from the moment a task is chosen until its result has been applied, which keeps a
     * second task from starting.
     */
    private static boolean running;

    /**
     * The queue is processed if required under certain conditions
     */
    public static void processQueue() {
        if(App.getInstance().getAppComponent().networkChecker().isOnline()) {
            synchronized (lock) {
                if (pending.size() == 0 || running) {
                    return;
                }

                running = true;
            }

            try {
                // Tasks are launched only from the main looper. On any other thread, running is
                // reset and the entry stays pending, so a later call from the main thread picks it
                // up.
                if(Looper.myLooper() == Looper.getMainLooper()) {
                    new ImageDownloadTask(pending.get(0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    running = false;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static void enqueueCategory(Category category) {
        // Queued only for personal, non-promo categories whose image is empty and whose imageUrl
        // is set, the reverse of the upload queue's condition.
        if(category.isPersonal && !category.isCategoryPromo() && StringUtils.isEmpty(category.image) && StringUtils.isNotEmpty(category.imageUrl)) {
            enqueue(category);
        }
    }

    public static void enqueueShoppingList(ShoppingList list) {
        if(list.retailer == null && StringUtils.isEmpty(list.image) && StringUtils.isNotEmpty(list.imageUrl)) {
            enqueue(list);
        }
    }

    private static void enqueue(Object obj) {
        // Nothing is queued without a device token and available synchro. A repeat is skipped by
        // contains, which compares with equals.
        if(App.getInstance().getAppComponent().accountService().hasDeviceToken() && App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            // add the image to download
            synchronized (lock) {
                if(!pending.contains(obj)) {
                    pending.add(obj);
                }
            }

            // iterate in the queue
            processQueue();
        }
    }

    /**
     * Task to download the image of a category or shopping list
     */
    private static class ImageDownloadTask extends AsyncTask<Void, Void, Uri> {

        Category category;
        ShoppingList shoppingList;

        /**
         * An object that is neither a Category nor a ShoppingList leaves both fields null, and the
         * task then downloads nothing.
         */
        public ImageDownloadTask(Object obj) {
            if(obj instanceof Category) {
                category = (Category)obj;
            }
            else if(obj instanceof ShoppingList) {
                shoppingList = (ShoppingList) obj;
            }
        }

        @Override
        protected Uri doInBackground(Void... params) {
            Uri uri = null;

            if(shoppingList != null && shoppingList.imageUrl != null) {
                Timber.v("Download image for shoppingList: %s", shoppingList.name);
                // Decodes the bitmap from the URL and saves it as a local file; the returned Uri
                // becomes the object's local image.
                uri = FileUtils.saveBitmap(ImageCache.decodeBitmap(shoppingList.imageUrl), App.getInstance());
            }
            else if(category != null && category.imageUrl != null) {
                Timber.v("Download image for category: %s", category.getName());
                uri = FileUtils.saveBitmap(ImageCache.decodeBitmap(category.imageUrl), App.getInstance());
            }

            return uri;
        }

        @Override
        protected void onPostExecute(Uri uri) {
            applyDownloadedImage(uri);
        }

        /**
         * Called from onPostExecute on the main thread. A null uri skips the save but still
         * removes the entry, so a failed download is not tried again until the object is enqueued
         * again.
         */
        protected void applyDownloadedImage(Uri uri) {
            super.onPostExecute(uri);

            if(shoppingList != null && uri != null) {
                shoppingList.setImage(uri.toString(), false);
                shoppingList.save(false);
                App.getInstance().getAppComponent().appCallbacks().updateShoppingList(shoppingList);
            }
            else if(category != null && uri != null) {
                category.setImage(uri.toString(), false);
                category.save(false);
                App.getInstance().getAppComponent().appCallbacks().onRefresh();
            }

            // remove the image from the queue
            synchronized (lock) {
                // Only the field that was set matches an entry, so calling remove for both removes
                // the finished object.
                pending.remove(shoppingList);
                pending.remove(category);
                running = false;
            }

            // iterate in the queue
            processQueue();
        }
    }
}
