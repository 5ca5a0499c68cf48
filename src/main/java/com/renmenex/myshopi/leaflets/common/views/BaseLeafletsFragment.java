/*
 * Shows leaflets in a grid inside a pull-to-refresh layout with a location header, and reports
 * lifecycle events and user actions to the object held in presenter. setPresenter must run before
 * onViewCreated, because onViewCreated, onResume and onDestroy call presenter.onSessionStart,
 * onSessionEnd and onViewDestroyed in turn. The injected adapter must also be set before
 * onCreateView, which gives it the span count and attaches it to the RecyclerView. Results come
 * back through methods such as showLeaflets, showLeafletsFor and setContentVisible, which update
 * the adapter and switch between the list, the placeholder and the progress bar. Taps on items,
 * the sort menu and the sort dialog are forwarded to presenter.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.LeafletsWithLocationBaseBinding;
import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.leaflets.leafletslist.LeafletsListIntent;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.decoration.SpaceItemDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * T is the adapter type filled in by field injection; a subclass shows the sort menu only by
 * overriding shouldShowOptionsMenu.
 */
public abstract class BaseLeafletsFragment<T extends LeafletAdapter> extends SubscriptionFragment implements SwipeRefreshLayout.OnRefreshListener, LeafletContract.Presenter, SortingOptionsAdapter.Listener {

    /**
     * Receives every event this fragment forwards; its type is LeafletContract.View, while the
     * fragment itself implements LeafletContract.Presenter.
     */
    protected LeafletContract.View presenter;
    protected LeafletsWithLocationBaseBinding binding;

    @Inject
    protected T adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaflets, container, false);

        // The column count comes from an integer resource read through the preferences helper; the
        // same value goes to the adapter and the GridLayoutManager so the span lookup and the
        // layout agree on the number of columns.
        int numberOfColumns = App.getInstance().getAppComponent().preferencesHelper().getInteger(R.integer.numberOfColumnsForFullWidthCollections);
        adapter.setSpanCount(numberOfColumns);
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getContext(), R.dimen.activity_vertical_margin);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numberOfColumns);
        // The span lookup is read after setSpanCount, so it already knows the count set above.
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        binding.leafletsRecyclerView.setLayoutManager(layoutManager);
        binding.leafletsRecyclerView.addItemDecoration(spaceDecoration);
        binding.leafletsRecyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.color_primary));

        // The base returns false, so the sort menu appears only in subclasses that override
        // shouldShowOptionsMenu.
        setHasOptionsMenu(shouldShowOptionsMenu());

        return binding.getRoot();
    }

    protected boolean shouldShowOptionsMenu() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load, so presenter must already be set at this point.
        presenter.onSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the location header is refreshed and presenter.onSessionEnd runs, which
        // in LeafletsBasePresenter subscribes to favourite-retailer updates again.
        binding.currentLocationView.refresh();
        presenter.onSessionEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroyed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sort_leaflets, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sort item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.sort) {
            presenter.onSortingRequested();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSortingSelected(int option) {
        presenter.onSortOrderChanged(option);
    }

    @Override
    public void showSortingDialog(int option) {
        LeafletSortDialog dialogFragment = LeafletSortDialog.newInstance(option);
        // Request code 2 routes the dialog's result back to onActivityResult below through the
        // target fragment.
        dialogFragment.setTargetFragment(this, 2);
        dialogFragment.show(getFragmentManager(), "SORTING_FRAGMENT_TAG");
    }

    @Override
    public void showLeaflets(List<Leaflet2> leaflets) {
        // The first list arrives with an empty location. Going through showLeafletsFor also
        // reveals the list and hides the placeholder and progress bar, which reorder does
        // not do.
        if (adapter.hasModels()) {
            adapter.reorder(leaflets);
        } else {
            showLeafletsFor("", leaflets);
        }
    }

    @Override
    public void onSortingResult(int option) {
        presenter.onSortOrderChanged(option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 2 changes the sort order; a cancelled dialog
        // or any other code falls through to the default handling.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onSortingResult(new SortingOptionResultIntent(data).getSortingValue());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {
        presenter.onRefreshRequested();
    }

    @Override
    public void hideRefreshIndicator() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each show* message method below passes straight to a LeafletUtils helper: the presenter
     * calls showError after adding a favourite, showInfo after removing one, and the default
     * variants when those requests fail.
     */
    @Override
    public void showError(String message) {
        LeafletUtils.showAddedToFavorite(getActivity(), message);
    }

    @Override
    public void showDefaultError() {
        LeafletUtils.showAddToFavoriteFailed(getActivity());
    }

    @Override
    public void showInfo(String message) {
        LeafletUtils.showDeletedFromFavorite(getActivity(), message);
    }

    @Override
    public void showDefaultInfo() {
        LeafletUtils.showRemoveFromFavoriteFailed(getActivity());
    }

    @Override
    public void showEmptyState() {
        // The presenter calls this when favourites are toggled without a device token; it opens
        // the authentication screen.
        LeafletUtils.openAuthentication(getActivity());
    }

    @Override
    public void openLeaflet(Leaflet2 leaflet) {
        LeafletUtils.showLeafletDialog(getContext(), leaflet);
    }

    @Override
    public void openRetailer(LeafletRetailer retailer) {
        LeafletUtils.openStoreLocator(getActivity(), retailer, true);
    }

    @Override
    public void openTag(LeafletTag tag) {
        // Opens a new leaflets-list screen filtered by the given tag.
        LeafletsListIntent intent = new LeafletsListIntent(getActivity());
        intent.setTag(tag);
        startActivity(intent);
    }

    @Override
    public void clearLeaflets() {
        adapter.clear();
    }

    @Override
    public void showLeafletsFor(String location, List<Leaflet2> leaflets) {
        // Replaces the adapter content and its location label, then shows the list and hides the
        // placeholder and spinner, which ends the loading state.
        adapter.setLeaflets(location, leaflets);
        binding.currentLocationView.setVisibility(View.VISIBLE);
        binding.leafletsRecyclerView.setVisibility(View.VISIBLE);
        binding.placeholder.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setFavorites(LeafletRetailer retailer, boolean isFavorite) {
        // Sets the favourite flag on all of the retailer's leaflets; the presenter uses it to undo
        // a failed toggle and for each favourite-retailer update.
        adapter.setFavorites(retailer.getLeaflets(), isFavorite);
    }

    @Override
    public void showRetailerLeaflets(LeafletRetailer retailer) {
        adapter.resetRetailerFavorites(retailer);
    }

    /**
     * Adapter item callbacks: open goes to onLeafletClicked, share goes to onFavoriteClicked, and
     * favourite toggle goes to onLeafletLocationClicked.
     */
    @Override
    public void onItemOpened(Leaflet2 item) {
        presenter.onLeafletClicked(item);
    }

    @Override
    public void onItemShared(Leaflet2 item) {
        presenter.onFavoriteClicked(item);
    }

    @Override
    public void onItemFavoriteToggled(Leaflet2 item) {
        presenter.onLeafletLocationClicked(item);
    }

    @Override
    public void setContentVisible(boolean empty) {
        // true shows the placeholder instead of the list
        int contentVisibility = empty ? View.GONE : View.VISIBLE;
        int placeholderVisibility = empty ? View.VISIBLE : View.GONE;
        binding.currentLocationView.setVisibility(contentVisibility);
        binding.leafletsRecyclerView.setVisibility(contentVisibility);
        binding.placeholder.setVisibility(placeholderVisibility);
        // The progress bar is hidden in both cases, so any loading state ends here.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(LeafletContract.View presenter) {
        this.presenter = presenter;
    }
}
