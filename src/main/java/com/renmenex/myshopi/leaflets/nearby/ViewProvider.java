/*
 * Dagger factory for View2 that asks LeafletsModule on each get(). The module returns the fragment
 * it was built with, so every caller shares that one instance.
 */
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
    public LeafletsContract.View2 get() {
        return provideView();
    }

    public LeafletsContract.View2 provideView() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LeafletsContract.View2> create(LeafletsModule module) {
        return new ViewProvider(module);
    }
}
