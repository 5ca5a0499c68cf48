/*
 * Card selection view. It lays cards out in a grid through the controller, passes clicks and
 * search queries to the presenter, and applies the card lists the presenter sends back. The
 * presenter is set only through onResult, so it must arrive before onViewCreated starts the
 * session. When more than 50 cards are stored, the options menu gets a search view whose debounced
 * query stream ends in forwardSearchQuery.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.databinding.LoyaltyCardSelectionBinding;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardIntent;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.decoration.SpaceItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;

public class LoyaltyCardSelectionFragment extends Fragment implements LoyaltyCardSelectionContract.LoyaltyCardSelectionView {

    /**
     * Package-private so the app component can inject it. Here it is read only to count the cards
     * when the menu is built.
     */
    LoyaltyCardDao loyaltyCards;

    private LoyaltyCardSelectionContract.LoyaltyCardSelectionPresenter presenter;
    private LoyaltyCardSelectionController controller;
    private LoyaltyCardSelectionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = LoyaltyCardSelectionBinding.inflate(inflater, container, false);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.activity_vertical_margin));
        // The same column count goes to both the grid layout manager and the controller, so the
        // controller's span lookup answers in the grid's units.
        final int numberOfColumns = getResources().getInteger(R.integer.numberOfColumnsForFullWidthCollections);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numberOfColumns);
        controller = new LoyaltyCardSelectionController(this);
        controller.setSpanCount(numberOfColumns);
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(controller);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onSessionEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Search is offered only above 50 cards. With exactly 50 the test is false, so no menu is
        // inflated and no search subscription is created.
        if (loyaltyCards.getAll().size() > 50) {
            menuInflater.inflate(R.menu.searchview, menu);

            MenuItem searchItem = menu.findItem(R.id.action_search);

            setupSearchView(searchItem);
        }
    }

    /**
     * This is the only setter for presenter. Every method that forwards to the presenter throws a
     * NullPointerException until it has run.
     */
    @Override
    public void onResult(LoyaltyCardSelectionContract.LoyaltyCardSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAddCardButton() {
        controller.addAddCardButton();
    }

    @Override
    public void showCards(List<LoyaltyCard> lcs) {
        controller.setCards(lcs);
    }

    @Override
    public void onCardClicked(LoyaltyCard lc) {
        presenter.handleCardClick(lc);
    }

    @Override
    public void showLoading() {
        presenter.loadCards();
    }

    @Override
    public void openEditCard(LoyaltyCard lc) {
        EditLoyaltyCardIntent i = new EditLoyaltyCardIntent(getContext());

        // With a null card no id is put on the intent, so the edit screen opens without one.
        if (lc != null) {
            i.setLoyaltyCardId(lc.cardId);
        }

        startActivity(i);
    }

    @Override
    public void replaceCards(List<LoyaltyCard> filtered) {
        // Order matters here. Clearing also removes the add-card entry, so it is added again
        // before the filtered cards to keep it first.
        controller.clearCards();
        controller.addAddCardButton();
        controller.setCards(filtered);

    }

    private void setupSearchView(MenuItem item) {

        // The stream drops blank queries and waits until typing pauses for 400 ms, so each burst
        // of keystrokes yields one search; the query is then turned into a String and forwarded.
        // For example, typing "ab" quickly sends a single search for "ab". Errors are only logged.
        final Subscription subscription = RxSearchView.queryTextChanges((SearchView) MenuItemCompat.getActionView(item))
                .filter(NotBlankFilter.getInstance())
                .debounce(400L, TimeUnit.MILLISECONDS)
                .switchMap(CharSequenceToObservable.getInstance())
                .map(SearchTextToString.getInstance())
                .subscribe(SearchQueryAction.create(this),
                        ErrorLogAction.getInstance());
        // The fragment keeps no reference to the subscription, so the presenter is the only place
        // it can be ended.
        presenter.addSubscription(subscription);

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Returning true lets the collapse go ahead after the presenter has been told.
                presenter.onSearchCollapsed();
                return true;
            }
        });

    }

    /**
     * Static so that NotBlankFilter can call it. Whitespace-only text counts as blank: for
     * example, "  " trims to length 0 and returns false.
     */
    static Boolean isNotBlank(CharSequence value) {
        return value.toString().trim().length() > 0;
    }

    void forwardSearchQuery(String query) {
        presenter.onSearchQueryChanged(query);
    }
}
