/*
 * Hosts the retailers grid and acts as the view side of the contract. onCreate injects the
 * presenter, controller and helper; onCreateView lays out a grid whose column count comes from
 * resources; lifecycle and swipe-refresh events are passed to the presenter. The presenter sends
 * results back through showRetailers, showEmptyState and stopRefreshing. A tile click travels from
 * the controller to showLeaflets, then to the presenter, then to openRetailer.
 */
package com.renmenex.myshopi.leaflets.retailers;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.LeafletsRetailersFragmentBinding;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.leaflets.leafletslist.LeafletsListIntent;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.PreferencesHelper;
import com.renmenex.myshopi.utils.decoration.SpaceItemDecoration;

import java.util.List;

public class LeafletRetailersFragment extends SubscriptionFragment implements SwipeRefreshLayout.OnRefreshListener, RetailersContract.View2 {

    RetailersContract.Presenter presenter;
    LeafletRetailersController controller;
    PreferencesHelper helper;

    private LeafletsRetailersFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView uses the controller and helper. The
        // module gets this fragment as its view, so the presenter and controller call back into
        // it.
        LeafletRetailersComponent
            .builder()
            .setAppComponent(App.getInstance().getAppComponent())
            .setModule(new RetailersModule(this))
            .build()
            .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.leaflets_retailers_fragment,
            container,
            false
        );
        // The same count feeds both the controller's span count and the layout manager, so with 3
        // columns a one-span tile fills a third of a row.
        int columns = getResources().getInteger(R.integer.numberOfColumnsForRetailers);
        controller.setSpanCount(columns);
        SpaceItemDecoration spacing = new SpaceItemDecoration(getContext(), R.dimen.activity_vertical_margin);
        GridLayoutManager layout = new GridLayoutManager(getContext(), columns);
        // Without the controller's lookup, GridLayoutManager would give every item one span.
        layout.setSpanSizeLookup(controller.getSpanSizeLookup());
        binding.retailersRecyclerView.setLayoutManager(layout);
        binding.retailersRecyclerView.addItemDecoration(spacing);
        binding.retailersRecyclerView.setAdapter(controller);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeColors(helper.getColor(R.color.color_primary));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateRetailers only appends, so clearing first keeps a recreated view from showing old
        // rows above the freshly loaded tags.
        controller.clearRetailers();
        this.presenter.onSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, onSessionEnd replaces the presenter's listener for changes to retailer
        // subscriptions; such a change clears the grid and reloads it.
        this.presenter.onSessionEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes every stream the presenter has added to its composite subscription.
        this.presenter.unsubscribe();
    }

    @Override
    public void onRefresh() {
        this.presenter.refresh();
    }

    @Override
    public void openRetailer(LeafletRetailer leafletRetailer) {
        // A retailer with exactly one leaflet opens that leaflet directly. A retailer with zero or
        // several leaflets opens the leaflets list for that retailer.
        if(leafletRetailer.getLeaflets().size() == 1) {
            LeafletLauncher.launch(getContext(), (Leaflet2) leafletRetailer.getLeaflets().get(0));
        }
        else {
            LeafletsListIntent intent = new LeafletsListIntent(getActivity());
            intent.setRetailer(leafletRetailer);
            startActivity(intent);
        }
    }

    @Override
    public void showRetailers(String tagName, List<LeafletRetailer> leafletRetailers) {
        // The rows are appended to the existing ones, so the tags appear one after another as the
        // presenter emits them.
        controller.updateRetailers(tagName, leafletRetailers);
        binding.retailersRecyclerView.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void clearRetailers() {
        controller.clearRetailers();
    }

    @Override
    public void showLeaflets(LeafletRetailer leafletRetailer) {
        // The click goes through the presenter, which answers by calling openRetailer.
        this.presenter.onRetailerClicked(leafletRetailer);
    }

    @Override
    public void showEmptyState() {
        binding.retailersRecyclerView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResult(RetailersContract.Presenter result) {}
}
