/*
 * Screen for nearby leaflets that builds its own component in onCreate and receives a list view
 * provider and a presenter. Building that presenter calls back into setPresenter, which picks one
 * initial load from the launching activity's intent. The presenter then fills the list through
 * showLeaflets, one section per call, and passes tab requests to the parent through selectTab.
 */
package com.renmenex.myshopi.leaflets.nearby;

import android.os.Bundle;
import android.view.View;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.BaseLeafletsFragment;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.leaflets.common.views.LeafletsIntent;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainContract;
import com.renmenex.myshopi.utils.App;

import java.util.List;

public class LeafletsFragment extends BaseLeafletsFragment<LeafletsListView>
        implements LeafletsContract.View2 {
    /**
     * Set by LeafletsFragmentInjector with the presenter it builds.
     */
    LeafletsPresenter presenter3;

    /**
     * Stays null until setTabListener is called; selectTab drops requests while it is null.
     */
    private LeafletsMainContract.View tabListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject only once the fragment is attached. PresenterMembersInjector calls attachView,
        // which reaches setPresenter here, and loadFromIntent then reads
        // getActivity().getIntent().
        LeafletsComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .leafletsModule(new LeafletsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(LeafletContract.View presenter2) {
        super.setPresenter(presenter2);
        loadFromIntent();
    }

    @Override
    public void selectTab(int index) {
        if (tabListener != null) {
            tabListener.selectTab(index);
        }
    }

    @Override
    public void showLeaflets(String title, List<Leaflet2> models, String moreTitle, SeeAllCallback listener) {
        // Each call shows the list and location views and hides the placeholder and progress bar,
        // so the first section to arrive ends the loading state.
        adapter.showLeaflets(title, models, moreTitle, listener);
        binding.currentLocationView.setVisibility(View.VISIBLE);
        binding.leafletsRecyclerView.setVisibility(View.VISIBLE);
        binding.placeholder.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /***
     * Allow fragment to contact parent containers for updates.
     */
    public void setTabListener(LeafletsMainContract.View listener) {
        this.tabListener = listener;
    }

    private void loadFromIntent() {
        LeafletsIntent intent = new LeafletsIntent(getActivity().getIntent());
        // The checks are ordered: a leaflet id wins over a group id, which wins over a tag id. An
        // intent with both a group id and a tag id runs only searchLeaflets, and one with none
        // starts no load here.
        if (intent.hasLeafletId()) {
            String leafletId = intent.getLeafletId();
            int leafletPage = intent.getLeafletPage();
            presenter.loadLeafletsPage(leafletId, leafletPage);
        } else if (intent.hasLeafletGroupId()) {
            String groupId = intent.getLeafletGroupId();
            presenter.searchLeaflets(groupId);
        } else if (intent.hasTagId()) {
            String tag = intent.getTagId();
            presenter.loadTags(tag);
        }
    }
}
