/*
 * Returns the LeafletContract.Presenter held by the module, which LeafletsListFragment sets to
 * itself, so every get returns that same fragment.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeafletsListModule_ProvideViewFactory implements Factory<LeafletContract.Presenter> {
    private final LeafletsListModule module;

    public LeafletsListModule_ProvideViewFactory(LeafletsListModule module) {
        assert module != null;
        this.module = module;
    }

    public LeafletContract.Presenter provideView() {
        // Throws a NullPointerException with this message if the module was built with a null
        // view.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LeafletContract.Presenter> create(LeafletsListModule module) {
        return new LeafletsListModule_ProvideViewFactory(module);
    }

    @Override
    public LeafletContract.Presenter get() {
        return provideView();
    }
}
