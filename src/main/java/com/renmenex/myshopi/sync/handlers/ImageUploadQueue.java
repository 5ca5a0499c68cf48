/*
 * Uploads the local images of categories and shopping lists that have no image URL yet, one task
 * at a time. enqueue and enqueueMissingImages add objects to the shared pending list. processQueue
 * starts an ImageUploadTask for the head entry when online, with entries present and no task
 * running. When an upload returns a URL, the task stores it on the object, sets
 * hasNewImageUrlNotSynced and saves the object. It then removes the entry, clears running and
 * calls processQueue for the next one. Unlike the download queue, a task is started from whichever
 * thread calls processQueue.
 */
package com.renmenex.myshopi.sync.handlers;

import android.net.Uri;
import android.os.AsyncTask;

import com.renmenex.myshopi.helpers.upload.ImageUploadHelper;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ListItemFinder;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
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
public class ImageUploadQueue {

    private static final Object lock = new Object();

    private static ArrayList<Object> pending = new ArrayList<>();
    /**
     * Set when a task is chosen and cleared once its result has been applied, so at most one
     * upload runs at a time.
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
                // The head entry stays in pending while its upload runs and is removed only in
                // applyUploadedImageUrl.
                new ImageUploadTask(pending.get(0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Requires a device token and available synchro. No duplicate check is made here; each
     * finished task removes one matching entry.
     */
    public static void enqueue(Object obj) {
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            // add the image to upload
            synchronized (lock) {
                pending.add(obj);
            }

            // iterate in the queue
            processQueue();
        }
    }

    /**
     * Adds all the categories and shopping lists whose local image has no image URL yet to the upload queue
     */
    public static void enqueueMissingImages() {
        // Takes a snapshot of every category and shopping list and passes each one through the
        // filtering enqueue methods below.
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            ArrayList<Category> categories = new ArrayList<>();
            categories.addAll(CategoryManager.getCategories());
            for (Category category : categories) {
                enqueueCategory(category);
            }

            ArrayList<ShoppingList> shoppingLists = new ArrayList<>();
            shoppingLists.addAll(ShoppingListManager.getLists());
            for (ShoppingList shoppingList : shoppingLists) {
                enqueueShoppingList(shoppingList);
            }
        }
    }

    public static void enqueueCategory(Category category) {
        // Personal, non-promo categories that have a local image but no imageUrl; the reverse of
        // the download queue's test.
        if(category.isPersonal && !category.isCategoryPromo() && StringUtils.isNotEmpty(category.image) && StringUtils.isEmpty(category.imageUrl)) {
            enqueue(category);
        }
    }

    public static void enqueueShoppingList(ShoppingList list) {
        // Lists with a retailer are never uploaded, and neither are lists that already have an
        // imageUrl.
        if(list.retailer == null && StringUtils.isNotEmpty(list.image) && StringUtils.isEmpty(list.imageUrl)) {
            enqueue(list);
        }
    }

    /**
     * Task to upload an image to the API
     */
    private static class ImageUploadTask extends AsyncTask<Void, Void, String> {

        Category category;
        ShoppingList shoppingList;

        public ImageUploadTask(Object obj) {
            if(obj instanceof Category) {
                category = (Category)obj;
            }
            else if(obj instanceof ShoppingList) {
                shoppingList = (ShoppingList) obj;
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String imageUrl = null;
            if(shoppingList != null) {
                Timber.v("Upload image for shoppingList: %s", shoppingList.name);
                imageUrl = ImageUploadHelper.uploadImage(Uri.parse(shoppingList.getImage()), App.getInstance(), 200);
            }
            else if(category != null) {
                Timber.v("Upload image for category: %s", category.getName());
                // The third argument is 640 for leaflet categories and 200 for other categories
                // and for shopping lists.
                if(category.isLeafletCategory()) {
                    imageUrl = ImageUploadHelper.uploadImage(Uri.parse(category.getImage()), App.getInstance(), 640);
                }
                else {
                    imageUrl = ImageUploadHelper.uploadImage(Uri.parse(category.getImage()), App.getInstance(), 200);
                }
            }

            return imageUrl;
        }

        @Override
        protected void onPostExecute(String imageUrl) {
            applyUploadedImageUrl(imageUrl);
        }

        protected void applyUploadedImageUrl(String imageUrl) {
            super.onPostExecute(imageUrl);

            // A null URL leaves the object unchanged but still drops it from the queue. Its
            // imageUrl stays empty, so enqueueMissingImages can queue it again.
            if(imageUrl != null) {
                if (category != null) {
                    category.hasNewImageUrlNotSynced = true;
                    category.imageUrl = imageUrl;
                    category.save();

                    // After the category is saved, each of its list items returned by
                    // ListItemFinder is saved again with save(true, false).
                    for (ListItem item : ListItemFinder.getAllListItems(category)) {
                        item.save(true, false);
                    }
                } else if (shoppingList != null) {
                    shoppingList.hasNewImageUrlNotSynced = true;
                    shoppingList.imageUrl = imageUrl;
                    shoppingList.save();
                }
            }

            // remove the image from the queue
            synchronized (lock) {
                // Only the field that was set matches an entry, so one occurrence of the finished
                // object is removed before the next task may start.
                pending.remove(shoppingList);
                pending.remove(category);
                running = false;
            }

            // iterate in the queue
            processQueue();
        }
    }
}
