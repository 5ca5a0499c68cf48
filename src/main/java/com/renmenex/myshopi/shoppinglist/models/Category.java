/*
 * Models one node of the category tree: a category knows its parent only by parentGuid, resolved
 * through CategoryManager on every getParent call, while the parent holds the children list.
 * Construction attaches the shared CategoryPrice and CategoryExtension from their managers and
 * offers the category to the image upload and download queues. save and delete keep
 * CategoryManager, the parent's child list, the database and SyncQueue in step, and afterDelete
 * removes the category's image, history, favorite, list items, price and extension. Subclass kinds
 * such as EAN, cashback and leaflet categories are told apart by exact runtime class.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.dataaccess.PersonalDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.managers.ListItemFinder;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.ImageDownloadQueue;
import com.renmenex.myshopi.sync.handlers.ImageUploadQueue;
import com.renmenex.myshopi.sync.handlers.SyncQueue;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Category implements Comparable<Category> {

    public UUID guid;
    /**
     * Main parents point at ROOT_ID; a guid that CategoryManager cannot resolve makes getParent
     * fall back to the OTHER_ID category.
     */
    public UUID parentGuid;
    protected String name;
    protected String longName;

    public String imageUrl;
    public String image;

    public int position;
    public boolean isNew;
    public boolean hasNewImageUrlNotSynced;
    public boolean isPersonal;

    public CategoryPrice categoryPrice;
    public CategoryExtension categoryExtension;
    /**
     * An empty list means "inherit": getUnits fills it lazily from the nearest ancestor that has
     * units.
     */
    private List<Unit> units = new ArrayList<>();
    /**
     * Filled by the children's own save, delete and setNewParent calls, not by this category.
     */
    private ArrayList<Category> childs = new ArrayList<>();
    /**
     * Prefix-matched by the private match during search; setName rebuilds it.
     */
    private String[] keywords;

    /**
     * Holds one character per month, where '2' marks the month as in season; see isSeason.
     */
    private String seasons;
    public boolean isSeasonal = false;

    private boolean isParent;
    public Category(UUID guid, String name, String longName, String image, UUID parentGuid,
                    ArrayList<Unit> units, String[] keywords, int position, boolean isShelfDisplayed,
                    String seasons, boolean isPersonal, boolean isParent, String imageUrl) {
        this.guid = guid;
        this.name = name;
        this.longName = longName;
        this.parentGuid = parentGuid;
        // The string "0" is stored as null, meaning no image.
        this.image = "0".equals(image) ? null : image;
        this.units = units;
        this.keywords = keywords;
        this.position = position;
        this.seasons = seasons;
        this.isPersonal = isPersonal;
        this.isParent = isParent;

        categoryPrice = CategoryPriceManager.getOrCreate(guid);
        categoryExtension = CategoryExtensionManager.getOrCreate(guid);
        // ANDed with the stored flag, so the constructor can hide a category but never re-show one
        // hidden in its extension: stored true with false gives false, stored false stays false.
        categoryExtension.isShelvesDisplayed = categoryExtension.isShelvesDisplayed && isShelfDisplayed;
        this.imageUrl = imageUrl;

        // Every construction, subclasses included, is passed to both image queues.
        ImageUploadQueue.enqueueCategory(this);
        ImageDownloadQueue.enqueueCategory(this);
    }

    public boolean isRoot() {
        return guid.equals(ROOT_ID);
    }

    /*
     * Properties
     */

    public boolean isShelvesDisplayed() {
        return categoryExtension.isShelvesDisplayed;
    }

    public boolean isSearchDisplayed() {
        return categoryExtension.isSearchDisplayed;
    }

    public String getName() {
        return this.name;
    }

    //Change the Category name and LongName and generate a new keywords list
    public void setName(String name) {
        this.name = name;
        this.longName = name;
        // Name and long name become the same; keywords come from the trimmed, lowercased,
        // normalized name split on single spaces.
        this.keywords = StringUtils.normalize(name.trim().toLowerCase()).split(" ");
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image, boolean shouldSync) {
        // Proceeds unless both values are the same non-null string; two nulls also pass.
        if ((image == null && this.image == null) ||
                (image != null && !image.equals(this.image)) ||
                (this.image != null && !this.image.equals(image)))
        {
            // The old file is deleted before the field is overwritten, since its path is lost
            // afterwards.
            FileUtils.deleteFileIfExists(this.image);

            this.image = image;

            if (shouldSync) {
                // Discard the previous imageUrl
                imageUrl = null;
            }

            // Only a new non-null local image is uploaded; clearing the image with sync just drops
            // imageUrl.
            if (shouldSync && image != null) {
                ImageUploadQueue.enqueue(this);
            }
        }
    }

    /**
     * Returns up to four shelf-displayed children from the front of childs; each hidden child
     * extends the scan by one. Example: [A hidden, B, C, D, E] raises total to 6 and returns B, C,
     * D, E.
     */
    public ArrayList<Category> get4Childs() {
        ArrayList<Category> categories = new ArrayList<>();
        int total = 5;

        for (int i = 1; i < total; i++) {
            if (getChilds().size() < i) {
                continue;
            }
            if (getChilds().get(i - 1).isShelvesDisplayed()) {
                categories.add(getChilds().get(i - 1));
            } else {
                total++;
            }
        }
        return categories;
    }

    /*
     * Getter & Setters
     */

    public Category getParent() {
        if (this.isRoot()) {
            return null;
        }
        Category parent = CategoryManager.getByGuid(this.parentGuid);
        return parent != null ? parent : CategoryManager.getByGuid(OTHER_ID);
    }

    public void setParent(Category parent) {
        this.parentGuid = parent.guid;
    }

    public Category getMainParent() {
        // Walks up to the first category whose parent is the root; for C under B under main parent
        // A it returns A, and for the root it returns null.
        Category mainParent = this.isRoot() ? null : this;
        while (mainParent != null && !mainParent.isMainParent()) {
            mainParent = mainParent.getParent();
        }

        return mainParent;
    }

    public ArrayList<Category> getChilds() {
        return this.childs;
    }

    public boolean hasParentChild() {
        return this.getParentChilds().size() != 0;
    }

    public boolean hasDisplayedChild() {
        for (Category category : childs) {
            if (category.isShelvesDisplayed()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMainParent() {
        return this.parentGuid.equals(ROOT_ID);
    }

    public String getLongName() {
        // Falls back to name when longName is empty.
        return StringUtils.isNotEmpty(longName) ? longName : name;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public boolean isSeason() {
        final int MONTH_WITH_ZERO_INDEX_MODIFIER = 1;

        // Calendar.MONTH is zero-based: March gives 2, plus 1 is 3, and charAt(2) reads the third
        // character. Any seasons string not 12 long yields false.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + MONTH_WITH_ZERO_INDEX_MODIFIER;
        final int FULL_YEAR_LENGTH = 12;

        if (this.seasons != null && this.seasons.length() == FULL_YEAR_LENGTH) {
            return this.seasons.charAt(currentMonth - 1) == '2';
        }

        return false;
    }

    public void setNewParent(Category newValue) {
        setNewParent(newValue, true);
    }

    public void setNewParent(Category newValue, boolean shouldSync) {
        // Units are reset so getUnits re-inherits them from the new ancestors.
        this.units = new ArrayList<>();
        // Must run before setParent, because getParent resolves the old parent from parentGuid.
        getParent().getChilds().remove(this);
        this.setParent(newValue);
        getParent().getChilds().add(this);
        this.save(shouldSync);
    }

    /*
     * Favorites
     */

    public boolean isStarred() {
        return FavoriteManager.getFavorite(guid) != null;
    }

    public void setFavorites(Boolean newValue) {
        FavoriteManager.setFavorite(guid, newValue, true);
    }

    public boolean isParent() {
        return isParent;
    }

    public int getParentLevel() {
        Category tmpCgy = this;
        int level = 0;

        // Counts steps up to CategoryManager.getRoot() by reference: the root gives 0, a main
        // parent 1, its child 2.
        while (tmpCgy != CategoryManager.getRoot()) {
            tmpCgy = tmpCgy.getParent();
            level++;
        }

        return level;
    }

    /*
     * EAN
     */

    // Does the object represent a Category or a EanCategory
    public Boolean isEAN() {
        // Exact class check, so a subclass of CategoryEan would not count as EAN.
        return getClass() == CategoryEan.class;
    }

    /*
     * Special Categories (CategoryCashback, CategoryLeaflet)
     */

    public Boolean isCategoryPromo() {
        return getClass() == CategoryCashback.class;
    }

    public boolean isLeafletCategory() {
        return getClass() == CategoryLeaflet.class;
    }

    /*
     * We consider a category ephemere if it is a leaflet category or if it is a personal category
     * that was removed from the shelves and the searchBar
     */
    public boolean isEphemere() {
        return  isLeafletCategory() || (isPersonal && !isShelvesDisplayed() && !isSearchDisplayed());
    }

    /*
     * Units
     */

    public List<Unit> getUnits() {
        // Climbs from this category toward the root, stopping before it, and caches the first
        // non-empty units list by reference; without one it caches every unit from unitDao. Later
        // calls return the cached list directly.
        if (this.units == null || this.units.size() == 0) {
            Category tmpCgy = this;
            do {
                if (tmpCgy.units != null && tmpCgy.units.size() != 0) {
                    this.units = tmpCgy.units;
                    return units;
                }
                tmpCgy = tmpCgy.getParent();
            }
            while (tmpCgy != null && !tmpCgy.isRoot());

            this.units = App.getInstance().getAppComponent().unitDao().getAll();
            return units;
        } else {
            return units;
        }
    }

    public Category getChildByName(String voiceText) {
        for (Category category : childs) {
            // Case-insensitive whole-string match against name or long name, among direct children
            // only.
            if (category.getName().toLowerCase().equals(voiceText.toLowerCase()) || category.getLongName().toLowerCase().equals(voiceText.toLowerCase())) {
                return category;
            }
        }
        return null;
    }

    /*
     * Parent Categories
     */

    public ArrayList<Category> getParentChilds() {
        ArrayList<Category> parentChilds = new ArrayList<>();
        for (Category child : childs) {
            // The OTHER_ID category is kept as a parent child even though it is not flagged as a
            // parent.
            if (child.isParent() || child.guid.equals(OTHER_ID)) {
                parentChilds.add(child);
            }
        }
        return parentChilds;
    }

    /*
     * Search
     */

    public boolean match(String searchWithoutAccents, String[] wordsWithoutAccents) {
        // Compare search term with category name and long name
        if (this.name.toLowerCase().startsWith(searchWithoutAccents) || this.getLongName().toLowerCase().startsWith(searchWithoutAccents)) {
            return true;
        }
        // Compare search term with category keywords
        boolean result = true;

        // Every search word has to prefix one keyword: keywords ["pain","complet"] match words
        // ["pa","com"] but not ["pa","x"]. An empty word array returns true.
        for (int i = 0; result && i < wordsWithoutAccents.length; i++) {
            result = match(wordsWithoutAccents[i]);
        }
        return result;
    }

    private boolean match(String currentStr) {
        boolean equal = false;
        for (int i = 0; !equal && i < keywords.length; i++) {
            if (keywords[i].toLowerCase().startsWith(currentStr.toLowerCase())) {
                equal = true;
            }
        }
        return equal;
    }

    /*
     * Data Access
     */

    public void save() {
        save(true);
    }

    // Update or Insert and sync if necessary
    public void save(boolean shouldSync) {
        // Upserts through PersonalDataAccess by method name, registers with CategoryManager, and
        // adds itself to the parent's children only if absent, so repeated saves create no
        // duplicates.
        ThreadHelper.invokeStaticWithArg(PersonalDataAccess.class, "upsert", this);
        this.isNew = false;
        CategoryManager.addCategory(this);
        if (!getParent().getChilds().contains(this)) {
            getParent().getChilds().add(this);
        }
        if (shouldSync) {
            SyncQueue.enqueueCategory(this);
        }
    }

    public void delete() {
        delete(true);
    }

    /**
     * Detaches from the parent and CategoryManager before the database delete; cashback categories
     * skip the PersonalDataAccess delete. afterDelete then cleans up everything that refers to the
     * category.
     */
    public void delete(boolean shouldSync) {
        //Delete the category from its parent
        if (getParent() != null) {
            getParent().getChilds().remove(this);
        }
        //Delete the category from the memory
        CategoryManager.removeCategory(this);
        //Delete the category from the database
        if (!isCategoryPromo()) {
            ThreadHelper.invokeStaticWithArg(PersonalDataAccess.class, "delete", this);
        }
        if (shouldSync) {
            SyncQueue.enqueueCategory(this);
        }

        afterDelete(shouldSync);
    }

    /**
     * Delete:
     * 1. The image file of the category
     * 2. The category from the category store
     * 3. The favorite of the category
     * 4. The shopping list items in every shopping list
     * 5. The category price and the category extension
     * @param shouldSync if true, the task of modification will be enqueue in the SyncQueue.
     */
    protected void afterDelete(boolean shouldSync) {
        FileUtils.deleteFileIfExists(this.image);
        App.getInstance().getAppComponent().historyDataAccess().removeCategoryHistory(this);

        // The function will take care if the category is a favorite or not
        FavoriteManager.setFavorite(this.guid, false, shouldSync);

        // We delete the link category from all lists.
        if (!this.isEphemere()) {
            for (ShoppingList shopList : ShoppingListManager.getLists()) {
                for (ListItem listItem : ListItemFinder.getListItemsInList(this, shopList)) {
                    shopList.removeFromList(listItem);
                }
            }
        }

        this.categoryPrice.delete(shouldSync);
        this.categoryExtension.delete(shouldSync);
    }

    @Override
    public int compareTo(Category categoryObject) {
        // Position dominates; the name comparison is used only when positions are equal.
        // Positions 1 and 2 with names "b" and "a" give a negative result.
        int basePriority = Integer.compare(this.position, categoryObject.position);
        if (basePriority != 0) {
            return basePriority;
        }
        // Names are normalized before comparing, so ties on position are ordered by normalized
        // name.
        return StringUtils.normalize(this.name).compareTo(StringUtils.normalize(categoryObject.name));
    }

    @Override
    public String toString() {
        return getLongName();
    }
    /**
     * Position given to EAN categories, so compareTo sorts them after lower positions.
     */
    public static final int PERSONAL_POSITION = 99999;
    /**
     * Identifies the root category; main parents carry it as parentGuid, and isRoot compares
     * against it.
     */
    public static final UUID ROOT_ID = UUID.fromString("00000000-0000-0000-0000-000000000000");
    public static final UUID OTHER_ID = UUID.fromString("2cfd0dfd-e73f-4165-a2d4-d3c0c95c3925");
}
