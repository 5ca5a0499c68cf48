package com.renmenex.myshopi.leaflets.nearby;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory<LeafletsContract.View2> {
    private final LeafletsModule module;

    public ViewProvider(LeafletsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LeafletsContract.View2 b() {
        return provideView();
    }

    /**
     * Always returns the same view the module was built with, so every presenter and list view
     * shares that fragment.
     */
    public LeafletsContract.View2 provideView() {
        return Preconditions.a(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LeafletsContract.View2> create(LeafletsModule module) {
        return new ViewProvider(module);
    }
}
