/*
 * Holds the zip code search state for ZipSelectView. search subscribes to the gateway and replaces
 * the list with each result delivered on the main thread. When the stream completes it refreshes
 * the view, and it shows "no results" first if the list is empty. An error shows a connection
 * message and also refreshes, because completion does not follow an error. The adapter reads the
 * list through getZipCodes, and cancel ends the current request.
 */
package com.renmenex.myshopi.account.zipselect;

import com.renmenex.myshopi.account.common.ZipCodeGateway;
import com.renmenex.myshopi.account.common.api.SearchResult;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ZipSelectPresenter {

    public interface ZipSelectView {
        void onZipCodeSelected(ZipCode zipCode);

        void showNoResults();

        void showConnectionError();

        void refreshList();
    }

    private final ZipCodeGateway repository;
    private final ZipSelectView view;
    /**
     * Replaced instead of mutated, so the adapter sees new results only through its next read of
     * getZipCodes.
     */
    private List<ZipCode> zipCodes;
    private Subscription subscription;

    public ZipSelectPresenter(ZipSelectView view, ZipCodeGateway repository) {
        this.repository = repository;
        this.view = view;
        this.zipCodes = new ArrayList<ZipCode>();
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void search(String query) {
        // Reset first, so a search that completes without delivering a result is reported as
        // having no results.
        zipCodes = new ArrayList<ZipCode>();

        subscription = repository.searchZipCodes(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchResult>() {
                    @Override
                    public void call(SearchResult searchResult) {
                        onZipCodesLoaded(searchResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSearchError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        onSearchComplete();
                    }
                });
    }

    private void onZipCodesLoaded(SearchResult searchResult) {
        // If the stream emits several results, the last one wins.
        zipCodes = searchResult.getZipcodes();
    }

    /**
     * Sets the message and refreshes the list, since onSearchComplete does not follow an error.
     */
    private void onSearchError(Throwable throwable) {
        view.showConnectionError();
        view.refreshList();
        throwable.printStackTrace();
    }

    final void onSearchComplete() {
        // With results, the empty message is left unchanged; the empty view is hidden once the
        // list has rows.
        if (zipCodes.isEmpty()) {
            view.showNoResults();
        }
        view.refreshList();
    }

    public void selectZipCode(ZipCode zipCode) {
        view.onZipCodeSelected(zipCode);
    }

    public List<ZipCode> getZipCodes() {
        return zipCodes;
    }
}
