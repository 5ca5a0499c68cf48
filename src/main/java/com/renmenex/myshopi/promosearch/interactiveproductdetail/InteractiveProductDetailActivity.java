/*
 * Shows one product that arrives in the launching intent, binds the presenter's observable fields
 * to the layout and acts on the presenter's View2 callbacks. onCreate reads the ProductItem,
 * builds the presenter, binds it and only then calls populateViews, so the fields are filled once
 * the binding exists. Adding to a list may open ListSelection under request code 1458. The chosen
 * list's GUID returns in onActivityResult and goes to presenter.addToList, which then calls
 * showAddedToList.
 */
package com.renmenex.myshopi.promosearch.interactiveproductdetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.databinding.ActivityInteractiveProductDetailBinding;
import com.renmenex.myshopi.helpers.CustomTabsHelper;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

import java.util.UUID;

public class InteractiveProductDetailActivity extends BaseNetworkActivity implements InteractiveProductDetailPresenter.View2 {

    private InteractiveProductDetailPresenter presenter;
    private ActivityInteractiveProductDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProductItem item = new InteractiveProductDetailIntent(getIntent()).getProduct();
        presenter = new InteractiveProductDetailPresenter(this, item);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_interactive_product_detail);
        binding.setProduct(presenter);
        // priceText is drawn struck through whatever text the layout binds to it; the presenter
        // decides that text.
        binding.priceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setupToolbar(item.displayName);

        presenter.populateViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the list chooser is handled, and the returned GUID string
        // must parse as a UUID or UUID.fromString throws.
        if (resultCode == RESULT_OK && requestCode == 1458) {
            ShoppingList shoppingList = ShoppingListManager.getList(UUID.fromString(data.getStringExtra("resultListGuid")));
            presenter.addToList(shoppingList);
        }
    }

    @Override
    public void showMessage(String link) {
        // The presenter passes the product's webshop URL here, and it is opened through
        // CustomTabsHelper.
        CustomTabsHelper.openLink(this, link, link);
    }

    @Override
    public void openListSelection(String recommendedTitle) {
        Intent intent = new Intent(this, ListSelection.class);
        intent.putExtra("extraTitle", recommendedTitle);
        startActivityForResult(intent, 1458);
    }

    @Override
    public void openListSelectionForRetailer(String recommendedTitle, String retailerID) {
        Intent intent = new Intent(this, ListSelection.class);
        intent.putExtra("extraTitle", recommendedTitle);
        intent.putExtra("extraRecommendedRetailerID", retailerID);
        startActivityForResult(intent, 1458);
    }

    @Override
    public void showAddedToList(String listName) {
        Snackbar
                .make(findViewById(android.R.id.content), getString(R.string.Your_product_has_been_added_to_your_list_X, listName), Snackbar.LENGTH_LONG)
                .show();
    }

}
