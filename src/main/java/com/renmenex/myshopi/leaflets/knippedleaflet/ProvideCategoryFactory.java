/*
 * Supplies the module's leaflet category on each get and reads it again every time. If the module
 * holds null, it fails with a NullPointerException carrying the given message, so a missing
 * category surfaces when the presenter is built.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCategoryFactory implements Factory<CategoryLeaflet> {
    private final KnippedLeafletModule module;

    @Override
    public CategoryLeaflet get() {
        return provideCategory();
    }

    public ProvideCategoryFactory(KnippedLeafletModule module) {
        assert module != null;
        this.module = module;
    }

    public CategoryLeaflet provideCategory() {
        return Preconditions.checkNotNull(module.getCategory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CategoryLeaflet> create(KnippedLeafletModule module) {
        return new ProvideCategoryFactory(module);
    }
}
