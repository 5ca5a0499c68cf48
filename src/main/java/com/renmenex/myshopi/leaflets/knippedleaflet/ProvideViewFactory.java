/*
 * Supplies the module's view on each get; in the component's wiring that view is the activity. A
 * null view fails with a NullPointerException when the presenter is created.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<KnippedLeafletContract.View2> {
    private final KnippedLeafletModule module;

    @Override
    public KnippedLeafletContract.View2 get() {
        return provideView();
    }

    public ProvideViewFactory(KnippedLeafletModule module) {
        assert module != null;
        this.module = module;
    }

    public KnippedLeafletContract.View2 provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KnippedLeafletContract.View2> create(KnippedLeafletModule module) {
        return new ProvideViewFactory(module);
    }
}
