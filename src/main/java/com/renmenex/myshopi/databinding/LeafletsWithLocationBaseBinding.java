/*
 * Abstract base shared by the two leaflets-with-location bindings. It holds a current-location
 * view, the leaflets RecyclerView, an empty-state placeholder, a progress bar and the
 * SwipeRefreshLayout root. Subclasses map their own slot orders and pass the views here in one
 * fixed parameter order.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.renmenex.myshopi.leaflets.common.views.LeafletEmptyView;
import com.renmenex.myshopi.widgets.CurrentLocationView;

public abstract class LeafletsWithLocationBaseBinding extends ViewDataBinding {

    public final CurrentLocationView currentLocationView;

    public final RecyclerView leafletsRecyclerView;

    public final LeafletEmptyView placeholder;

    public final ProgressBar progressBar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores each view as given; the fields are final, so a null argument leaves that field null
     * for the life of the binding.
     */
    protected LeafletsWithLocationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CurrentLocationView currentLocationView, RecyclerView leafletsRecyclerView, LeafletEmptyView placeholder, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.currentLocationView = currentLocationView;
        this.leafletsRecyclerView = leafletsRecyclerView;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
