/*
 * Category subtype identified by a leaflet code, with shelves and search both reported as not
 * displayed. Its leaflets come from the app's leaflet repository on the first getLeaflets call,
 * and that Observable is cached. save and delete keep the data access layer, CategoryManager and
 * the parent's child list in step, then optionally queue a sync.
 */
package com.renmenex.myshopi.leaflets.common.models;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryLeafletDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;
import com.renmenex.myshopi.utils.App;

import java.util.UUID;

import rx.Observable;

public class CategoryLeaflet extends Category {
    public String code;
    public String label;

    public Observable<Leaflet2> leaflets;

    public Observable<Leaflet2> getLeaflets() {
        if (leaflets == null) {
            // Fetched only when the field is null, so later calls reuse the same Observable; since
            // the field is public, a value assigned from outside also skips the fetch.
            leaflets = App.getInstance().getAppComponent().leafletRepository().getLeaflet(code);
        }

        return leaflets;
    }

    @Override
    public boolean isShelvesDisplayed() {
        return false;
    }

    @Override
    public boolean isSearchDisplayed() {
        return false;
    }

    public CategoryLeaflet(UUID guid, String logoUrl, String label, String code, String lastModified) {
        // label is passed twice and is also the only element of the array; the other super
        // arguments are fixed here.
        super(guid, label, label,
                logoUrl, Category.OTHER_ID, null, new String[] { label }, 0, false, null, true, false, lastModified);

        this.label = label;
        this.code = code;
    }

    public CategoryLeaflet(String label, String code) {
        this(UUID.randomUUID(), null, label, code, null);
    }

    @Override
    public void save(boolean sync) {
        // A guid must exist before the entity is persisted and registered, so one is generated
        // when missing.
        if (this.guid == null) {
            this.guid = UUID.randomUUID();
        }

        // The data access method is named by a string, so the compiler does not catch a rename of
        // upsert.
        ThreadHelper.invokeStaticWithArg(CategoryLeafletDataAccess.class, "upsert", this);
        CategoryManager.addCategory(this);

        // Keeps repeated saves from adding the same child twice; getParent() must be non-null.
        if (!this.getParent().getChilds().contains(this))
            this.getParent().getChilds().add(this);

        if (sync) {
            SyncQueue.enqueueCategory(this);
        }
    }

    @Override
    public void delete(boolean sync) {
        // Runs the steps of save in reverse order, and afterDelete runs last, after any sync is
        // queued.
        this.getParent().getChilds().remove(this);
        CategoryManager.removeCategory(this);
        ThreadHelper.invokeStaticWithArg(CategoryLeafletDataAccess.class, "delete", this);

        if (sync) {
            SyncQueue.enqueueCategory(this);
        }

        afterDelete(sync);
    }
}
