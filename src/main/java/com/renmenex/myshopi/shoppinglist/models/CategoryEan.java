/*
 * Represents a scanned product barcode as a personal category that stores its ean string. save and
 * delete go through CategoryEanDataAccess instead of PersonalDataAccess and also register or
 * remove the category in CategoryEanManager, then follow the base flow of CategoryManager, the
 * parent's child list, SyncQueue and afterDelete.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryEanDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryEanManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;

import java.util.ArrayList;
import java.util.UUID;

public class CategoryEan extends Category{
    public String ean;

    public CategoryEan(UUID guid, String name, String image, UUID parentGuid, String ean, String imageUrl) {
        // Long name equals name, keywords are the raw name split on spaces without normalizing,
        // and the unit list starts empty so units are inherited. The seasons string of twelve '0'
        // characters contains no '2', so isSeason is false in every month.
        super(guid, name, name, image, parentGuid, new ArrayList<Unit>(),
                name.split(" "), PERSONAL_POSITION, true, "000000000000", true, false, imageUrl);
        this.ean = ean;
    }

    @Override
    public void save(boolean shouldSync) {
        ThreadHelper.invokeStaticWithArg(CategoryEanDataAccess.class, "upsert", this);
        CategoryManager.addCategory(this);
        // Also registers the EAN mapping, which the base save does not do.
        CategoryEanManager.addEan(this);
        this.isNew = false;
        if (!getParent().getChilds().contains(this))
            getParent().getChilds().add(this);

        if(shouldSync) {
            SyncQueue.enqueueCategory(this);
        }
    }

    @Override
    public void delete(boolean shouldSync) {
        getParent().getChilds().remove(this);
        // The EAN mapping is removed before the category leaves CategoryManager and the database.
        CategoryEanManager.removeEan(this);
        CategoryManager.removeCategory(this);
        ThreadHelper.invokeStaticWithArg(CategoryEanDataAccess.class, "delete", this);
        if(shouldSync) {
            SyncQueue.enqueueCategory(this);
        }
        afterDelete(shouldSync);
    }
}
