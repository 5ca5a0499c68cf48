/*
 * Fragment that shows promo search results and acts as the view in PromoSearchContract.
 * onCreateView sets up a grid RecyclerView backed by PromoSearchController. The presenter,
 * delivered through onResult, then pushes content, states and messages into the fragment, and
 * leaflet callbacks from the carousel are relayed back to the presenter. The binding, controller
 * and network checker are all created in onCreateView, so every method that uses them needs the
 * view to exist first.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.SearchBinding;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailIntent;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.decoration.SpaceItemDecoration;

import java.util.List;

public class PromoSearchFragment extends Fragment implements PromoSearchContract.PromoSearchView {

    /**
     * Set through onResult; it must be non-null before onViewCreated, because the lifecycle
     * callbacks call into it.
     */
    protected PromoSearchContract.Presenter presenter;
    /**
     * Set in onCreateView. The show methods read its empty, loadingIndicator and searchResults
     * views.
     */
    protected SearchBinding binding;
    private PromoSearchController controller;
    /**
     * Taken from the application component in onCreateView and read only by openProductDetail.
     */
    private NetworkChecker connectivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        connectivity = App.getInstance().getAppComponent().networkChecker();

        binding = SearchBinding.inflate(inflater, container, false);
        // The decoration is added right after inflation, on a freshly inflated RecyclerView, so it
        // is not added twice to the same view.
        binding.searchResults.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.activity_vertical_margin));

        // The same column count goes to the grid and to the controller, so the controller's span
        // lookup can give full-width models such as headers and the carousel a whole row. With 2
        // columns, a header spans 2 and sits alone on its row.
        int columns = getResources().getInteger(R.integer.numberOfColumnsForFullWidthCollections);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        controller = new PromoSearchController();
        controller.setSpanCount(columns);
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        binding.searchResults.setLayoutManager(layoutManager);
        binding.searchResults.setAdapter(controller);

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
    public void onDestroyView() {
        presenter.onRetry();
        super.onDestroyView();
    }

    @Override
    public void showContent(Pair<List<Leaflet2>, List<ProductItem>> data) {
        // populate receives this fragment as the listener for leaflet and product callbacks.
        controller.populate(data.first, data.second, this);
        binding.empty.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.searchResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String messageRes) {
        LeafletUtils.showAddedToFavorite(getActivity(), messageRes);
    }

    @Override
    public void showEmpty() {
        LeafletUtils.showAddToFavoriteFailed(getActivity());

    }

    @Override
    public void showError(String errorMessage) {
        LeafletUtils.showDeletedFromFavorite(getActivity(), errorMessage);

    }

    @Override
    public void hideProgress() {
        LeafletUtils.showRemoveFromFavoriteFailed(getActivity());
    }

    @Override
    public void showProgress() {
        LeafletUtils.openAuthentication(getActivity());
    }

    @Override
    public void onItemOpened(Leaflet2 leaflet) {
        LeafletUtils.showLeafletDialog(getContext(), leaflet);
    }

    @Override
    public void setRetailerFavorite(LeafletRetailer retailer, boolean isFavorite) {
        controller.updateLeafletFavorites(retailer.getLeaflets(), isFavorite);
    }

    @Override
    public void updateRetailerFavorite(LeafletRetailer group, boolean b) {
        // The boolean is not used. Only the retailer is passed on, to reset the carousel's
        // favourite state.
        controller.updateRetailer(group);
    }

    @Override
    public void onItemShared(Leaflet2 leaflet) {
        presenter.onLeafletSelected(leaflet);
    }

    @Override
    public void onItemFavoriteToggled(Leaflet2 leaflet) {
        presenter.onLeafletLongPressed(leaflet);
    }

    @Override
    public void showRetailer(LeafletRetailer retailer) {
        LeafletUtils.openStoreLocator(getActivity(), retailer, true);
    }

    @Override
    public void showEmptyState() {
        // The reverse of showContent's visibility switch: only the empty view stays visible.
        binding.empty.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.searchResults.setVisibility(View.GONE);
    }

    @Override
    public void onResult(PromoSearchContract.Presenter presenter) {
        // Only stores the reference and makes no call on it, so it works whether or not the view
        // exists yet.
        this.presenter = presenter;
    }

    @Override
    public void openProductDetail(ProductItem productItem) {
        // When offline, no activity starts; a short Snackbar on the binding root reports the
        // missing connection instead. connectivity is set only in onCreateView, so this needs the
        // view to have been created.
        if (connectivity.isOnline()) {
            startActivity(new InteractiveProductDetailIntent(getContext(), productItem));
        } else {
            Snackbar.make(binding.getRoot(), getString(R.string.noActiveConnection), Snackbar.LENGTH_SHORT).show();
        }
    }
}
