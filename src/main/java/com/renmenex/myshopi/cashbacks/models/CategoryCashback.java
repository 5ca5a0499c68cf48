/*
 * A shopping-list category backed by one Cashback, with the user's proof text, image and reward
 * progress added. save registers it in CategoryCashbackCache and CategoryManager and inserts it
 * through CategoryCashbacksDataAccess the first time; later calls update it. The mutators below
 * call save themselves. addProgress advances the cashback's counters and reward flag, then
 * persists through Cashback.save2, and refresh starts a CashbackLoader for this entry.
 */
package com.renmenex.myshopi.cashbacks.models;

import android.content.Context;
import android.net.Uri;

import com.renmenex.myshopi.cashbacks.loaders.CashbackLoader;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.dataaccess.CategoryCashbacksDataAccess;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.utils.App;

import java.util.Calendar;
import java.util.UUID;

public class CategoryCashback extends Category {
    public CashbackLoader loader;

    public UUID cashbackId;

    private Cashback cashback;
    private String proof;
    private Uri imageUri;
    private String pendingImage;
    private Calendar imageDate;
    private Calendar proofDate;

    public Calendar completionDate;

    public boolean rewarded;
    public int progress;
    public boolean validated;

    /**
     * Restores a stored entry, passing the pending image as the category image argument. cashback
     * must be non-null because its name, id and categoryId are read.
     */
    public CategoryCashback(UUID id, Cashback cashback, String proof, Uri imageUri, boolean rewarded, Calendar imageDate, Calendar proofDate, String pendingImage, boolean validated, Calendar completionDate, int progress) {
        super(id, cashback.name, cashback.name, pendingImage, cashback.categoryId, null, null, 2, true, null, true, false, null);
        this.cashbackId = cashback.id;
        this.cashback = cashback;
        this.proof = proof;
        this.imageUri = imageUri;
        this.rewarded = rewarded;
        this.proofDate = proofDate;
        this.imageDate = imageDate;
        this.validated = validated;
        this.completionDate = completionDate;
        this.progress = progress;
    }

    /**
     * Builds a new entry whose id equals the cashback id and attaches it to the promo category.
     */
    public CategoryCashback(Cashback cashback) {
        super(cashback.id, cashback.name, cashback.name, null, cashback.categoryId, null, null, 2, true, null, true, false, null);
        this.cashbackId = cashback.id;
        this.cashback = cashback;

        CategoryManager.attachPromoCategory(this);
    }

    /**
     * Hidden once the cashback is no longer active, whatever the base class decides.
     * isSearchDisplayed does the same for search.
     */
    @Override
    public boolean isShelvesDisplayed() {
        return super.isShelvesDisplayed() && cashback.isActive();
    }

    @Override
    public boolean isSearchDisplayed() {
        return super.isSearchDisplayed() && cashback.isActive();
    }

    /**
     * A URI whose string is blank or only whitespace counts as no image.
     */
    public boolean hasImage() {
        return imageUri != null && imageUri.toString().trim().length() != 0;
    }

    public boolean hasProof() {
        return proof != null && proof.trim().length() != 0;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Deletes the file behind the previous URI, clears any pending image and stamps imageDate
     * before saving.
     */
    public void setImageUri(Uri imageUri) {
        if (this.imageUri != null) FileUtils.deleteUriFile(this.imageUri);
        this.imageUri = imageUri;
        this.pendingImage = null;
        this.imageDate = Calendar.getInstance();
        save();
    }

    public String getPendingImage() {
        return pendingImage;
    }

    public void setPendingImage(String pendingImage) {
        this.pendingImage = pendingImage;
        save();
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
        this.proofDate = Calendar.getInstance();
        save();
    }

    public Calendar getImageDate() { return imageDate; }

    public Calendar getProofDate() { return proofDate; }

    @Override
    public void save() {
        // Adding to the cache before handing off the insert makes every later save take the update
        // branch.
        if (!CategoryCashbackCache.getCategoryCashbacks().contains(this)) {
            CategoryCashbackCache.getCategoryCashbacks().add(this);
            CategoryManager.addCategory(this);
            ThreadHelper.invokeStaticWithArg(CategoryCashbacksDataAccess.class, "insert", this);
        }
        else
            ThreadHelper.invokeStaticWithArg(CategoryCashbacksDataAccess.class, "update", this);
    }

    @Override
    public void delete(boolean shouldSync) {
        super.delete(shouldSync);
        ThreadHelper.invokeStaticWithArg(CategoryCashbacksDataAccess.class, "delete", this);
        CategoryCashbackCache.removeCategoryCashback(this);
        CategoryManager.removeCategory(this);
    }

    public void addStamp() {
        addProgress(1);
    }

    /**
     * Adds to the shared cashback count. For stamp cashbacks, each step resets this entry's
     * progress, completion date and image, deleting the image file, and sets rewarded once count
     * plus bonus reaches the threshold. Example: threshold 5, bonus 1 and count 3, plus one stamp,
     * gives 5, so rewarded becomes true. Non-stamp cashbacks are rewarded at once, and rewarded is
     * never cleared here.
     */
    public void addProgress(int progress) {
        cashback.progress.count += progress;
        if (cashback.isStamp) {
            this.progress = 0;
            completionDate = null;
            imageDate = null;
            FileUtils.deleteUriFile(imageUri);
            imageUri = null;

            if (cashback.progress.count + cashback.progress.bonus >= cashback.threshold)
                rewarded = true;
        } else
            rewarded = true;
        cashback.save2();
    }

    @Override
    public String getImage() {
        // The category image is overwritten with the cashback title on every read.
        image = cashback.title;
        return super.getImage();
    }

    public Cashback getCashback() {
        // Looks the cashback up by guid only when the field is null.
        if (cashback == null)
            cashback = App.getInstance().getAppComponent().cashbackRepository().getCashback(this.guid);
        return cashback;
    }

    @Override
    public Category getParent() { // Deal with a deleted Parent
        // Falls back to the OTHER_ID category when the cashback's category is no longer found.
        Category parent = CategoryManager.getByGuid(cashback.categoryId);
        if (parent == null)
            parent = CategoryManager.getByGuid(Category.OTHER_ID);

        return parent;
    }

    @Override
    public void setImage(String image, boolean isUserPicture) {
        // Passes false as the user-picture flag whatever the caller gave, then saves.
        super.setImage(image, false);
        save();
    }

    public void refresh(Context context, boolean isForceUpdate) {
        // Starts a loader when forced, or when none is running (null or Idle) and no image is
        // pending. pendingImage is cleared and saved before the loader starts.
        if (isForceUpdate || ((loader == null || loader.state == CashbackLoader.LoaderState.Idle) && this.pendingImage == null)) {
            this.pendingImage = null;
            save();
            loader = new CashbackLoader(this, context);
            loader.start();
        }
    }
}
