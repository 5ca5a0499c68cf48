/*
 * Runs one combined search for a fixed query and reports the outcome to the view. loadContent zips
 * product and leaflet searches from the search repository with the retailer and leaflet lists from
 * the leaflet API. combineResults merges them into a pair of matched leaflets and products, and
 * the callbacks route that to showResults or showError on the main thread. GlobalCounter brackets
 * the work: it is raised when loading starts and lowered by the completion action or by showError.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.LeafletPage;
import com.renmenex.myshopi.promosearch.common.api.LeafletsResponse;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.promosearch.common.api.ProductsResponse;
import com.renmenex.myshopi.promosearch.common.api.SearchRequest;
import com.renmenex.myshopi.promosearch.common.views.BasePromoSearchPresenter;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class UniversalSearchPresenter extends BasePromoSearchPresenter {

    private final String query;
    private Observable<Pair<List<Leaflet2>, List<ProductItem>>> resultsObservable;

    public UniversalSearchPresenter(PromoSearchContract.PromoSearchView view,
                                    String query,
                                    SearchRepository landing,
                                    LeafletApi leafletRepository) {
        super(view);
        this.query = query;
    }

    @Override
    protected void loadContent() {
        GlobalCounter.increment();

        // The query comes from the constructor; the two numbers are fixed for every request.
        final SearchRequest request = new SearchRequest(query, 1000, 0);

        if (resultsObservable == null) {
            // landing and leafletRepository are base fields set by PresenterMembersInjector, not by this
            // constructor.
            resultsObservable = Observable.zip(landing.searchProducts(request),
                                             landing.searchLeaflets(request),
                                             leafletRepository.getRetailers(),
                                             leafletRepository.getLeaflets(),
                                             ResultCombiner.getInstance());
        }

        // Work runs on the IO scheduler and callbacks on the main thread, so the view is only
        // touched from the UI thread. The subscription is kept in the base class collection.
        final Subscription subscription = resultsObservable.subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(ResultSubscriber.create(this),
                                                                           ErrorSubscriber.create(this),
                                                                           CompletionAction.getInstance());
        subscriptions.add(subscription);
    }

    /**
     * Mutates its inputs. Each product gets the name of the retailer whose ID equals its
     * retailerId; the last match wins, and a product with no match is left unchanged. A leaflet is
     * added once for every found page that points to it and keeps the last page number set; for
     * example, pages (A,3) and (A,7) with leaflet A yield [A, A], both on page 7.
     */
    static Pair combineResults(ProductsResponse p,
                               LeafletsResponse l,
                               List<LeafletRetailer> r,
                               List<Leaflet2> lo) {
        final List<Leaflet2> leaflets = new ArrayList<>();

        // Adding retailer for products
        for (ProductItem productResponse : p.products) {
            for (LeafletRetailer r1 : r) {
                if (productResponse.retailerId.equals(r1.getID())) {
                    productResponse.displayName = r1.getName();
                }
            }
        }

        // Adding page numbers to the leaflets of the found leaflet pages
        for (LeafletPage lp : l.leaflets) {
            for (Leaflet2 leaflet : lo) {
                // If origin leaflet is found, add it to the leaflets list
                if (lp.leafletId.equals(leaflet.getLeafletId())) {
                    leaflet.setPage(lp.pageNumber);
                    leaflets.add(leaflet);
                }
            }
        }

        // Products are returned in their original order, and leaflets in found-page order.
        return new Pair<>(leaflets, p.products);
    }

    void showResults(Pair<List<Leaflet2>, List<ProductItem>> mixedList) {
        // No products and no leaflets is shown as the empty state, not as empty content.
        if (mixedList.first.size() == 0 && mixedList.second.size() == 0) {
            view.showEmptyState();
        } else {
            view.showContent(mixedList);
        }
    }

    void showError(Throwable throwable) {
        view.showEmptyState();
        // Balances the increment in loadContent, since RxJava runs no completion action after an
        // error.
        GlobalCounter.decrement();
        Timber.e(throwable, "Could not get interactive products");
    }
}
