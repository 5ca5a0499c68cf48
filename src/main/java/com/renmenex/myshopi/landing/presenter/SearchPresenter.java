/*
 * Drives the promo-search screen: it fetches suggestions for a term, stores them, and serves them
 * to a RecyclerView adapter as one list with retailer suggestions first and leaflet suggestions
 * after. search subscribes to the repository on an io thread and delivers on the main thread
 * through the small callback classes, which call back into package-private methods here.
 * onQueryChanged separately looks a retailer up by code and routes the result to showResults. All
 * subscriptions live in one CompositeSubscription that onDestroy tears down.
 */
package com.renmenex.myshopi.landing.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.landing.adapter.SuggestionsAdapter.LeafletSuggestionViewHolder;
import com.renmenex.myshopi.landing.adapter.SuggestionsAdapter.RetailerSuggestionViewHolder;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.SuggestionRequest;
import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class SearchPresenter {
    public interface SearchView2 {
        void showSearchTerm(String term);
        void showLeafletSuggestion(SuggestionsResponse.LeafletSuggestion retailerSuggestionItem);
        void showRetailerSuggestion(SuggestionsResponse.RetailerSuggestion product);
        void onSearchCompleted();
    }

    private final SearchView2 view;

    SearchRepository searchService;
    LeafletApi leafletRepository;
    EventTracker tracker;
    AppCallbacks resultsNavigator;

    /**
     * After onDestroy unsubscribes it, RxJava 1 unsubscribes anything added later at once, so the
     * presenter is not reusable.
     */
    private CompositeSubscription subscriptions;
    /**
     * Only the latest suggestion request is kept here, so a new search can cancel the previous
     * one.
     */
    private Subscription searchSubscription;
    /**
     * Holds the retailer suggestions from the last response and defines positions 0 to size-1 of
     * the list; the leaflet entries in retailerSuggestions follow it.
     */
    private List<SuggestionsResponse.RetailerSuggestion> suggestions;
    private List<SuggestionsResponse.LeafletSuggestion> retailerSuggestions;

    public SearchPresenter(SearchView2 view) {
        App.getInstance().getAppComponent().inject(this);
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        this.suggestions = new ArrayList<>();
        this.retailerSuggestions = new ArrayList<>();
    }

    public void onDestroy() {
        this.subscriptions.unsubscribe();
    }

    public void trackDirectSearch(String term) {
        tracker.trackEvent("PromoSearch", "DirectSearch", term);
    }

    public void trackSuggestionClick(String term) {
        tracker.trackEvent("PromoSearch", "ClickOnSuggestion", term);
    }

    public void search(String term) {
        SuggestionRequest request = new SuggestionRequest(term);

        Observable<SuggestionsResponse> call = searchService.suggest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Action1 onSuggestionsReceived = SuggestionsCallback.create(this);
        Action1 onError = RefreshErrorCallback.getInstance();
        Action0 onCompleted = CompletedCallback.create(view);

        // Removing from a CompositeSubscription also unsubscribes it, so a slower earlier request
        // cannot overwrite newer results.
        if (searchSubscription != null) {
            subscriptions.remove(searchSubscription);
        }
        searchSubscription = call.subscribe(onSuggestionsReceived, onError, onCompleted);
        subscriptions.add(searchSubscription);
    }

    /**
     * Replaces both lists with the response's lists as returned, so they must be non-null for
     * getItemCount and binding; the view is not notified here but through onSearchCompleted.
     */
    void onSuggestionsLoaded(SuggestionsResponse response) {
        suggestions = response.getRetailerSuggestions();
        retailerSuggestions = response.getLeafletSuggestions();
    }

    static void logRefreshError(Throwable error2) {
        Timber.e(error2, "Could not refresh suggestions");
    }

    public void onQueryChanged(String term) {
        trackDirectSearch(term);

        // These lookups are never removed individually, so each call's subscription stays in the
        // composite until onDestroy.
        subscriptions.add(
                leafletRepository.getRetailerByCode(term)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RetailerSelectedCallback.create(this, term), SendErrorCallback.getInstance(), NoopCallback.getInstance())
        );
    }

    void showResults(String term, LeafletRetailer r) {
        if (r != null) {
            // The retailer's ID is matched only against the current suggestions, so a retailer not
            // among them reaches the view as a null suggestion.
            SuggestionsResponse.RetailerSuggestion suggestion = findRetailerSuggestion(r.getID());

            view.showRetailerSuggestion(suggestion);
            resultsNavigator.onResume();
        } else {
            view.showSearchTerm(term);
            resultsNavigator.onEmpty();
        }
    }

    static void logSearchError(Throwable error) {
        Timber.e(error, "Could not send search query");
    }

    static void noop() {

    }

    public SuggestionsResponse.RetailerSuggestion findRetailerSuggestion(String retailerId) {
        // Linear scan returning the first match; with duplicate IDs later entries are never
        // returned, and a suggestion with a null retailerId throws.
        for (SuggestionsResponse.RetailerSuggestion suggestion : suggestions) {
            if (suggestion.retailerId.equals(retailerId)) {
                return suggestion;
            }
        }

        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                RetailerSuggestionViewHolder viewHolder = (RetailerSuggestionViewHolder)holder;
                SuggestionsResponse.RetailerSuggestion item = suggestions.get(position);

                // Only the first row of each group shows its separator, marking the top of that
                // group.
                if (position > 0) {
                    viewHolder.separator.setVisibility(View.GONE);
                } else {
                    viewHolder.separator.setVisibility(View.VISIBLE);
                }

                viewHolder.text.setText(item.text);
                break;
            case 2:
                LeafletSuggestionViewHolder leafletViewHolder = (LeafletSuggestionViewHolder) holder;
                // Leaflet rows are shifted by the retailer count: with 3 retailers and 2 leaflets,
                // positions 3 and 4 map to indexes 0 and 1, and only index 0 shows the separator.
                int offset = position - suggestions.size();
                SuggestionsResponse.LeafletSuggestion leafletItem = retailerSuggestions.get(offset);

                if (offset > 0) {
                    leafletViewHolder.separator.setVisibility(View.GONE);
                } else {
                    leafletViewHolder.separator.setVisibility(View.VISIBLE);
                }

                leafletViewHolder.text.setText(leafletItem.text);
                break;
        }
    }

    public int getItemCount() {
        return suggestions.size() + retailerSuggestions.size();
    }

    public int getItemViewType(int position) {
        // Type 1 is retailer and 2 is leaflet; these values must match the cases in
        // onBindViewHolder.
        if (position < suggestions.size()) { // RetailerSuggestion
            return 1;
        } else { // LeafletSuggestion
            return 2;
        }
    }

    public void onItemClicked(int position) {
        // The two branches are exclusive because one needs position below the retailer count and
        // the other at or above it; with 3 retailers, position 1 opens retailer 1 and position 3
        // opens leaflet 0.
        if (suggestions.size() > 0 && position < suggestions.size()) {
            SuggestionsResponse.RetailerSuggestion suggestion = suggestions.get(position);
            trackSuggestionClick(suggestion.text);

            view.showRetailerSuggestion(suggestion);

            resultsNavigator.onResume();
        }

        if (retailerSuggestions.size() > 0 && position >= suggestions.size()) {
            SuggestionsResponse.LeafletSuggestion suggestion = retailerSuggestions.get(position - suggestions.size());
            trackSuggestionClick(suggestion.text);

            view.showLeafletSuggestion(suggestion);

            resultsNavigator.onPause();
        }
    }
}
