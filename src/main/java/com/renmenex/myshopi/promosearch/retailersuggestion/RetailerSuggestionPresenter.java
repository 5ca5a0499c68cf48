/*
 * Loads a retailer's products and leaflets in parallel and shows them in a PromoSearchView.
 * loadContent raises GlobalCounter and zips the two requests through CombineLeafletsFunction into
 * one Pair. The outcome goes to showResults, showError or HideLoadingAction, each run on the main
 * thread.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.promosearch.common.api.ProductsRequest;
import com.renmenex.myshopi.promosearch.common.views.BasePromoSearchPresenter;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;

import timber.log.Timber;

import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetailerSuggestionPresenter extends BasePromoSearchPresenter {
    private final String query;

    public RetailerSuggestionPresenter(PromoSearchView view, String query) {
        super(view);
        this.query = query;
    }

    @Override
    protected void loadContent() {
        GlobalCounter.increment();

        // The query is the retailer ID: it is sent as the product search term here and parsed as a
        // UUID below, where a non-UUID string makes UUID.fromString throw.
        ProductsRequest productRequest = new ProductsRequest(query,6,0);

        Observable<LeafletRetailer> leafletRetailerObservable = leafletRepository.getRetailer(UUID.fromString(query));
        Observable<List<ProductItem>> productsObservable = landing.fetchProducts(productRequest);
        // zip waits for both sources and pairs their emissions in order, so a result appears only
        // after both the products and the retailer have arrived.
        Observable combinedObservable = Observable.zip(
                productsObservable,
                leafletRetailerObservable,
                CombineLeafletsFunction.instance()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = combinedObservable.subscribe(
                ShowResultsAction.create(this),
                ShowErrorAction.create(this),
                HideLoadingAction.instance()
        );
        // Kept in the base class's subscriptions collection.
        this.subscriptions.add(subscription);
    }

    // Tags every product with the retailer's name and pairs the retailer's leaflets with the products
    static Pair combine(List<ProductItem> products, LeafletRetailer leaflets) {
        for (ProductItem item : products) {
            item.displayName = leaflets.getName();
        }
        return new Pair<>(leaflets.getLeaflets(), products);
    }

    void showResults(Pair result) {
        // The empty state needs both lists to be empty; zero leaflets with two products still
        // shows content.
        if (((List) result.first).size() == 0 && ((List) result.second).size() == 0) {
            this.view.showEmptyState();
        } else {
            this.view.showContent(result);
        }
    }

    void showError(Throwable error) {
        // RxJava calls onCompleted only when no error occurs, so HideLoadingAction never runs on
        // this path and the counter is decremented here instead.
        this.view.showEmptyState();
        GlobalCounter.decrement();
        Timber.e(error, "Could not get interactive products");
    }
}
