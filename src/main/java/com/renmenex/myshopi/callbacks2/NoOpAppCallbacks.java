/*
 * Implements every AppCallbacks method with an empty body, so code holding an AppCallbacks
 * reference can call any method without first checking for null. It keeps no state and ignores
 * every argument, null included. Since no method does anything, calls may come in any order and
 * any number of times.
 */
package com.renmenex.myshopi.callbacks2;

import android.app.Application;

import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

import java.util.List;

/**
 * Implementation of {@link AppCallbacks} that does nothing.
 */
public class NoOpAppCallbacks implements AppCallbacks {
    /**
     * Status messages are dropped, so nothing reaches the user while this implementation is
     * installed.
     */
    @Override
    public void showProgress(String message) {
    }

    @Override
    public void showSuccess(String message) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showInfo(String message) {
    }

    @Override
    public void showWarning(String message) {
    }

    /**
     * Shopping list and category changes are ignored; a caller that relies on this callback to
     * refresh a view gets no update.
     */
    @Override
    public void addShoppingList(ShoppingList shoppingList) {
    }

    @Override
    public void updateShoppingList(ShoppingList shoppingList) {
    }

    @Override
    public void removeShoppingList(ShoppingList shoppingList) {
    }

    @Override
    public void addCategory(Category category) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onEmpty() {
    }

    /**
     * The Application is not stored, and no later call needs it.
     */
    @Override
    public void attachApplication(Application application) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Sync requests are dropped without starting any work.
     */
    @Override
    public void onSync() {
    }

    @Override
    public void addItems(List<String> items) {
    }

    @Override
    public void trackFavoriteAdded(String retailerName) {
    }

    @Override
    public void trackFavoriteRemoved(String retailerName) {
    }

    @Override
    public void addLeaflet(Leaflet2 leaflet) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Cashback additions, updates and removals are discarded in the same way as shopping list
     * changes.
     */
    @Override
    public void addCashback(Cashback cashback) {
    }

    @Override
    public void updateCashback(Cashback cashback) { }

    @Override
    public void removeCashback(Cashback cashback) {
    }

    @Override
    public void onReset() {
    }
}
