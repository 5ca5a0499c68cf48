/*
 * Shows the leaflet tags in a grid with pull to refresh, and acts as the screen that the presenter
 * and controller report to. onCreate builds the component with this fragment as the screen and
 * injects the presenter, adapter and session. onCreateView sets up the grid from those.
 * onViewCreated starts the first load, onResume renews the follow subscription, and onDestroy ends
 * all of the presenter's subscriptions. Each of the three show methods leaves just one of grid,
 * placeholder and progress bar visible.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.LeafletsTagsFragmentBinding;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.leaflets.leafletslist.LeafletsListIntent;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.PreferencesHelper;
import com.renmenex.myshopi.utils.decoration.SpaceItemDecoration;

import java.util.List;

/**
 * Fragment qui contient l'ensemble des leaflet tags
 */
public class LeafletTagsFragment extends SubscriptionFragment implements SwipeRefreshLayout.OnRefreshListener, LeafletTagContract.LeafletTagsScreen {

    private LeafletsTagsFragmentBinding binding;

    LeafletTagContract.LeafletTagPresenter presenter;
    LeafletTagController adapter;
    PreferencesHelper session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView, which uses adapter and session straight
        // away.
        LeafletTagComponentImpl.builder()
                .utilsComponent(App.getInstance().getAppComponent())
                .leafletTagModule(new LeafletTagModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.leaflets_tags_fragment, container, false);

        // The same count feeds the adapter and the GridLayoutManager, and each model takes one
        // span, so the value is the number of tags per row. For example, 3 gives rows of three.
        int numberOfTagsByLine = App.getInstance().getAppComponent().preferencesHelper().getInteger(R.integer.numberOfColumnsForTags);
        adapter.setSpanCount(numberOfTagsByLine);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), R.dimen.activity_vertical_margin);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), numberOfTagsByLine);
        // The lookup comes from the adapter, so each row is split according to the models'
        // getSpanSize.
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());

        binding.tagsRecyclerView.setLayoutManager(gridLayoutManager);
        binding.tagsRecyclerView.addItemDecoration(itemDecoration);
        binding.tagsRecyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeColors(session.getColor(R.color.color_primary));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreate because showLoading and showTags touch binding,
        // which exists only after onCreateView.
        presenter.onSessionStart();
    }

    @Override
    public void onResult(LeafletTagContract.LeafletTagPresenter presenter) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume renews the presenter's one subscription to retailer follows; each result
        // clears the tags and reloads them.
        presenter.onSessionEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showTags(List<LeafletTag> modelList) {
        // Hides the placeholder and the progress bar even when the list is empty, since an empty
        // result arrives here, not in showEmpty.
        adapter.setTags(modelList);
        binding.tagsRecyclerView.setVisibility(View.VISIBLE);
        binding.placeholder.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void clearTags() {
        adapter.clearTags();
    }

    @Override
    public void onTagSelected(LeafletTag tag) {
        // Goes through the presenter, which calls back openLeafletList, so click handling stays in
        // the presenter.
        presenter.onTagClicked(tag);
    }

    @Override
    public void openLeafletList(LeafletTag tag) {
        LeafletsListIntent leafletsListIntent = new LeafletsListIntent(getActivity());
        leafletsListIntent.setTag(tag);
        startActivity(leafletsListIntent);
    }

    @Override
    public void showEmpty() {
        binding.tagsRecyclerView.setVisibility(View.GONE);
        binding.placeholder.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.tagsRecyclerView.setVisibility(View.GONE);
        binding.placeholder.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefreshing() {
        // Called when a load ends or fails, which stops the spinner that a pull to refresh
        // started.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

}
