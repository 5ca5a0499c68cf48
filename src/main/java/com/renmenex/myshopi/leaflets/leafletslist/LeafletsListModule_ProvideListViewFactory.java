/*
 * Builds a LeafletsListView by passing the value of viewProvider to LeafletsListModule.createView.
 * Nothing is cached, so each get yields a new adapter.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LeafletsListModule_ProvideListViewFactory implements Factory<LeafletsListView> {
    private final LeafletsListModule module;
    private final Provider<LeafletContract.Presenter> viewProvider;

    public LeafletsListModule_ProvideListViewFactory(
            LeafletsListModule module, Provider<LeafletContract.Presenter> viewProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * viewProvider.get runs first, so its own null check fires before createView is called.
     * createView always constructs a new object, so the null check here can only pass.
     */
    public LeafletsListView provideListView() {
        return Preconditions.checkNotNull(
                module.createView(viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LeafletsListView> create(
            LeafletsListModule module, Provider<LeafletContract.Presenter> viewProvider) {
        return new LeafletsListModule_ProvideListViewFactory(module, viewProvider);
    }

    @Override
    public LeafletsListView get() {
        return provideListView();
    }
}
