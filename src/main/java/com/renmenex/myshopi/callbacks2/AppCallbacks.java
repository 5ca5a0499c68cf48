/*
 * Declares the callbacks that app code reports through: user-facing status messages, shopping
 * list, category, leaflet and cashback changes, item additions, favorite retailer tracking, and
 * lifecycle and sync signals. Implementations get an Application only through attachApplication.
 * The interface holds no state and sets no order of calls.
 */
package com.renmenex.myshopi.callbacks2;

import android.app.Application;

import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

import java.util.List;

public interface AppCallbacks {
    void showProgress(String message);
    void showSuccess(String message);
    void showError(String message);
    void showInfo(String message);
    void showWarning(String message);

    void addShoppingList(ShoppingList shoppingList);
    void updateShoppingList(ShoppingList shoppingList);
    void removeShoppingList(ShoppingList shoppingList);
    void addCategory(Category category);
    void onClear();
    void onEmpty();

    /**
     * The only method here that hands an implementation a context object.
     */
    void attachApplication(Application application);
    void onResume();
    void onPause();
    void onSync();
    void addItems(List<String> items);
    void trackFavoriteAdded(String retailerName);
    void trackFavoriteRemoved(String retailerName);

    void addLeaflet(Leaflet2 leaflet);
    void onRefresh();

    void addCashback(Cashback cashback);
    void updateCashback(Cashback cashback);
    void removeCashback(Cashback cashback);
    void onReset();
}
