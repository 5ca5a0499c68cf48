/*
 * Dagger factory for the list view. Each get() reads the current view from viewProvider and asks
 * the module to wrap it; since LeafletsModule.provideListView uses new, every call returns a fresh
 * LeafletsListView.
 */
package com.renmenex.myshopi.leaflets.nearby;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListViewProvider implements Factory<LeafletsListView> {
    private final LeafletsModule module;

    private final Provider<LeafletsContract.View2> viewProvider;

    public ListViewProvider(LeafletsModule module, Provider<LeafletsContract.View2> viewProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LeafletsListView get() {
        return provideListView();
    }

    public LeafletsListView provideListView() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideListView(viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LeafletsListView> create(
            LeafletsModule module, Provider<LeafletsContract.View2> viewProvider) {
        return new ListViewProvider(module, viewProvider);
    }
}
