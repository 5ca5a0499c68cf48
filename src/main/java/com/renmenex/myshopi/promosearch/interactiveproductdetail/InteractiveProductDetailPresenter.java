/*
 * Backs the product detail screen. populateViews copies a ProductItem into observable string
 * fields for data binding, and the click handlers either open the webshop link or add the product
 * to a shopping list through View2. addProduct picks the list; when the user must choose, the view
 * later reports the choice through addToList. The injected retailerRepository and resources must
 * be set before populateViews or addProduct runs.
 */
package com.renmenex.myshopi.promosearch.interactiveproductdetail;

import android.databinding.ObservableField;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.UUID;

public class InteractiveProductDetailPresenter {
    /**
     * Package-private so the generated members injector can assign it.
     */
    RetailerDao retailerRepository;

    PreferencesHelper resources;

    /**
     * The fields start empty, so bound views show blank text until populateViews runs.
     */
    public ObservableField<String> image = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> oldPrice = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");

    public ObservableField<String> description = new ObservableField<>("");

    public ObservableField<String> buyButtonLabel = new ObservableField<>("");

    private final View2 view;
    private ProductItem product;

    public InteractiveProductDetailPresenter(View2 view, ProductItem product) {
        // Injection comes first because populateViews reads resources and addProduct reads
        // retailerRepository.
        App.getInstance().getAppComponent().inject(this);
        this.view = view;
        this.product = product;
    }

    public void populateViews() {
        image.set(product.imageUrl);
        title.set(product.title);

        // A positive discount puts the regular price in oldPrice: for price 3.5 and
        // discountedPrice 2.99 the fields read "€ 3.5" and "€ 2.99". A zero or negative discount
        // clears oldPrice.
        if (product.discountedPrice > 0) {
            oldPrice.set("\u20ac " + Float.toString(product.price));
            price.set("\u20ac " + Float.toString(product.discountedPrice));
        } else {
            oldPrice.set("");
            price.set("\u20ac " + Float.toString(product.price));
        }

        description.set(product.description);

        buyButtonLabel.set(resources.getString(R.string.interactiveProduct_buyOnRetailerWebsite, product.displayName));
    }


    public void onBuyOnWebsiteClicked(View view) {
        this.view.showMessage(product.webshopUrl);
    }

    public void onAddToListClicked(View view) {
        addProduct();
    }

    private void addProduct() {
        // product.retailerId must be a UUID string, or UUID.fromString throws before any branch
        // runs.
        ArrayList<ShoppingList> retailerLists = ShoppingListManager.getListsByRetailerId(UUID.fromString(product.retailerId));

        // Branches are tried in order. With no lists, a new list for this retailer is created and
        // saved. A single list without a retailer takes the product. One list for the retailer is
        // used directly. Several lists for it open the plain chooser, and none opens the chooser
        // with this retailer suggested. For example, three lists with two for this retailer open
        // the plain chooser.
        if (ShoppingListManager.getLists().size() == 0) {
            Retailer retailer = retailerRepository.getById(this.product.retailerId);
            ShoppingList list = new ShoppingList(product.displayName, retailer);
            list.save();
            addToList(list);
        } else if (ShoppingListManager.getLists().size() == 1 && ShoppingListManager.getLists().get(0).retailer == null) {
            addToList(ShoppingListManager.getLists().get(0));
        } else if (retailerLists.size() == 1) {
            addToList(retailerLists.get(0));
        } else if (retailerLists.size() > 1) {
            this.view.openListSelection(this.product.displayName);
        } else {
            this.view.openListSelectionForRetailer(this.product.displayName, this.product.retailerId);
        }
    }

    public void addToList(ShoppingList shoppingList) {
        // Each call builds and saves a new Category with a random UUID, so adding the same product
        // twice yields two categories.
        final Category interactiveCategory = new Category(UUID.randomUUID(),
                product.title,
                product.title,
                "0",
                Category.OTHER_ID,
                new ArrayList<>(),
                null,
                Category.PERSONAL_POSITION,
                true,
                "000000000000",
                true,
                false,
                product.imageUrl);
        interactiveCategory.setImage(product.imageUrl, true);
        interactiveCategory.save();

        ListItem listItem = new ListItem(interactiveCategory);

        shoppingList.addToList(listItem);
        this.view.showAddedToList(shoppingList.name);
    }

    public interface View2 {
        void showMessage(String link);
        void openListSelectionForRetailer(String title, String retailerID);
        void openListSelection(String title);
        void showAddedToList(String listName);
    }
}
