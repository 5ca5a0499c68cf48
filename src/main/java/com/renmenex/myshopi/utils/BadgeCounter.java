package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Tells the screens when their data changed, and keeps the count of pending cashbacks shown in
 * the badges. One instance is shared by the whole application.
 */
public class BadgeCounter {

    private final BehaviorSubject<Integer> pendingCount = BehaviorSubject.create(0);
    private final PublishSubject<Void> listsLoaded = PublishSubject.create();
    private final PublishSubject<Void> listsUpdated = PublishSubject.create();
    private final PublishSubject<Void> listsDeleted = PublishSubject.create();
    private final PublishSubject<Void> listItemsChanged = PublishSubject.create();
    private final PublishSubject<Void> syncStatusChanged = PublishSubject.create();
    private final PublishSubject<Void> changes = PublishSubject.create();
    private final PublishSubject<Category> categoryChanges = PublishSubject.create();
    private final PublishSubject<ListItem> itemsAdded = PublishSubject.create();

    /**
     * Sets the count of pending cashbacks; subscribers get it at once and on every change.
     */
    public void update(int count) {
        pendingCount.onNext(count);
    }

    /**
     * Called after every synchronization: the sync status and the badge are shown again.
     */
    public void refresh() {
        syncStatusChanged.onNext(null);
        pendingCount.onNext(pendingCount.getValue());
    }

    public void refreshCategories() {
        changes.onNext(null);
    }

    public void refreshListItems() {
        listItemsChanged.onNext(null);
    }

    public void refreshListShares() {
        listsUpdated.onNext(null);
        changes.onNext(null);
    }

    public void refreshLoyaltyCards() {
        changes.onNext(null);
    }

    public void refreshShareRequests() {
        changes.onNext(null);
    }

    public void refreshShoppingLists() {
        listsLoaded.onNext(null);
    }

    public Observable<Void> listsLoaded() {
        return listsLoaded.asObservable();
    }

    public Observable<Void> listsUpdated() {
        return listsUpdated.asObservable();
    }

    public Observable<Void> listsDeleted() {
        return listsDeleted.asObservable();
    }

    public Observable<Integer> pendingCountChanged() {
        return pendingCount.asObservable();
    }

    public Observable<Void> observeCartChanges() {
        return listItemsChanged.asObservable();
    }

    public Observable<Void> observeListLoaded() {
        return listsLoaded.asObservable();
    }

    public Observable<Integer> observePendingCashbacks() {
        return pendingCount.asObservable();
    }

    public Observable<Void> observeSyncStatus() {
        return syncStatusChanged.asObservable();
    }

    /**
     * Fires when categories, loyalty cards, shares or share requests changed.
     */
    public Observable<Void> observeChanges() {
        return changes.asObservable();
    }

    public Observable<Category> observeCategoryChanges() {
        return categoryChanges.asObservable();
    }

    public Observable<ListItem> itemAddedEvents() {
        return itemsAdded.asObservable();
    }

}
