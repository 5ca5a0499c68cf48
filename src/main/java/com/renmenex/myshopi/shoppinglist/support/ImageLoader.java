/*
 * Displays images for categories, shopping lists and loyalty cards in an ImageView. It picks among
 * sync-queued remote images, downloaded sponsor images, bundled assets and drawable placeholders.
 * Glide handles remote and file loads, and assets are decoded by hand through loadAssetImage,
 * whose boolean result drives the category fallback chain. For cards, loadRemoteCardImage writes
 * the fetched bitmap to local storage and saves the card, so a later loadCardImage takes the
 * local-file branch.
 */
package com.renmenex.myshopi.shoppinglist.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.shoppinglist.managers.DynamicImagesManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.handlers.ImageDownloadQueue;
import com.renmenex.myshopi.sync.handlers.ImageUploadQueue;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.InputStream;
import timber.log.Timber;

public class ImageLoader {
    /**
     * Returns null on every path. Non-personal categories try a downloaded dynamic image, then the
     * asset products/<image>.jpg, then each parent's asset in turn, then products/0.jpg. For
     * example, if products/123.jpg is missing and the parent's image is 12, products/12.jpg is
     * shown.
     */
    public static String loadCategoryImageWithFallback(Category category, ImageView imageView, Context context, String fallbackImage) {
        if (category.isPersonal) {
            // Personal category images are queued for both download and upload before Glide
            // displays whatever getImage points at.
            ImageDownloadQueue.enqueueCategory(category);
            ImageUploadQueue.enqueueCategory(category);

            Glide.with(context)
                .load(category.getImage())
                .placeholder(R.drawable.camera_big)
                .into(imageView);
        } else {
            // The dynamic image is used only when a sponsoring URL is configured and a file
            // downloaded under "<image>.jpg" exists. The lookup is repeated on the next line to
            // get its URI.
            if(App.getInstance().getAppComponent().dataHelper().hasSponsoringSdUrl() && DynamicImagesManager.getDownloadedImage(category.getImage() + ".jpg") != null){
                imageView.setImageURI(DynamicImagesManager.getDownloadedImage(category.getImage() + ".jpg").imageUri);
            } else {
                Boolean imageLoaded = loadAssetImage(context, imageView, "products/" + category.getImage() + ".jpg");

                // Each recursive call moves one level up, so the chain ends at the root, where the
                // generic 0.jpg asset is tried.
                if (!imageLoaded && !category.isRoot()) {
                    //Use parent image as fallback when image unavailable
                    category = category.getParent();
                    loadCategoryImageWithFallback(category, imageView, context, fallbackImage);
                } else if (!imageLoaded && category.isRoot()) {
                    //Use 0.jpg image as fallback when image unavailable
                    loadAssetImage(context, imageView, "products/0.jpg");
                }
            }
        }

        return null;
    }

    /**
     * Unlike the fallback variant, the image string goes straight to Glide as the model and is not
     * turned into an asset path. A failure shows the placeholder.
     */
    public static void loadCategoryImage(Category category, ImageView imageView, Context context) {
        String categoryImage = category.getImage();

        if (App.getInstance().getAppComponent().dataHelper().hasSponsoringSdUrl() && DynamicImagesManager.getDownloadedImage(categoryImage + ".jpg") != null) {
            imageView.setImageURI(DynamicImagesManager.getDownloadedImage(categoryImage + ".jpg").imageUri);
        } else {
            Glide.with(context)
                    .load(categoryImage)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(imageView);
        }
    }

    public static void loadListImage(ShoppingList shoppingList, ImageView imageView, Context context) {
        ImageDownloadQueue.enqueueShoppingList(shoppingList);
        ImageUploadQueue.enqueueShoppingList(shoppingList);

        // A retailer's image name is used as the full asset file name under retailers/, with no
        // extension added.
        if (shoppingList.retailer != null) {
            loadAssetImage(context, imageView, "retailers/" + shoppingList.retailer.getImage());
        } else {
            Glide.with(context)
                    .load(shoppingList.getImage())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(imageView);
        }
    }

    public static void loadLoyaltyCardImage(LoyaltyCard loyaltyCard, ImageView imageView, Context context) {
        // The card's category string is the Glide model. A null card or an empty category shows
        // the generic drawable at once.
        if (loyaltyCard != null && StringUtils.isNotEmpty(loyaltyCard.category)) {
            Glide.with(context)
                    .load(loyaltyCard.category)
                    .priority(Priority.LOW)
                    .placeholder(R.drawable.loyalty_generic)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.loyalty_generic);
        }
    }

    /**
     * Order of precedence: a remote image when a loyalty card category exists and there is no
     * local path; then the local file if it still exists, or if it does not, a remote fetch when
     * the card has a loyalty card, else the generic drawable; then the loyalty card image; and
     * finally the generic drawable.
     */
    public static void loadCardImage(Card card, ImageView imageView, Context context) {
        if (card.getLoyaltyCard() != null && StringUtils.isNotEmpty(card.getLoyaltyCard().category) && StringUtils.isEmpty(card.getImageLocalPath())) {
            // Fetch the remote image when no local copy exists
            loadRemoteCardImage(context, card, imageView);
        } else if (card.getImageLocalPath() != null) {
            // A non-null path whose file was deleted falls through to a remote fetch or the
            // generic drawable, as described below.
            File imageFile = new File(card.getImageLocalPath());
            if (imageFile.exists()) {
                Glide.with(context)
                    .load(imageFile)
                    .priority(Priority.HIGH)
                    .fitCenter()
                    .error(R.drawable.loyalty_generic)
                    .placeholder(R.drawable.loyalty_generic)
                    .into(imageView);
            } else if (card.getLoyaltyCard() != null) {
                loadRemoteCardImage(context, card, imageView);
            } else {
                imageView.setImageResource(R.drawable.loyalty_generic);
            }
        } else if (card.getLoyaltyCard() != null) {
            loadLoyaltyCardImage(card.getLoyaltyCard(), imageView, context);
        } else {
            imageView.setImageResource(R.drawable.loyalty_generic);
        }
    }

    /**
     * Returns true when the asset opened and was handed to the view without an exception. Any
     * exception, including a missing asset, returns false.
     */
    public static Boolean loadAssetImage(Context context, ImageView imageView, String asset) {
        Boolean imageLoaded = true;
        try {
            InputStream assetStream = context.getAssets().open(asset);
            try {
                imageView.setImageBitmap(BitmapFactory.decodeStream(assetStream));
            } finally {
                // Closing in finally releases the asset stream even when decoding or setting the
                // bitmap throws.
                assetStream.close();
            }
        } catch (Exception ex) {
            Timber.i("Image not found: %s", asset);
            // Clears the view so a failed lookup does not leave the previous image showing while
            // the caller tries a fallback.
            imageView.setImageResource(android.R.color.transparent);
            imageLoaded = false;
        }

        return imageLoaded;
    }

    /**
     * Loads as a Bitmap into a custom target, so the image can be both displayed and persisted.
     * Callers must ensure card.getLoyaltyCard() is non-null.
     */
    private static void loadRemoteCardImage(Context context, Card card, ImageView imageView) {
        Glide.with(context)
                .load(card.getLoyaltyCard().category)
                .asBitmap()
                .placeholder(R.drawable.loyalty_generic)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Shows whatever error drawable Glide hands to this callback.
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);

                        // The bitmap is written as WEBP. Only when a URI comes back does the card
                        // record the local path and get saved, so a failed save leaves the card to
                        // fetch remotely again next time.
                        Uri savedBitmap = FileUtils.saveBitmap(resource, context, Bitmap.CompressFormat.WEBP);
                        if (savedBitmap != null) {
                            card.setImageLocalPath(savedBitmap.getPath());
                            App.getInstance().getAppComponent().cardDataAccess().save(card);
                        }
                    }
                });
    }


}
