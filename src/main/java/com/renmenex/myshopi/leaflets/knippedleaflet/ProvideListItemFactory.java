/*
 * Supplies the module's list item on each get, with the same null check as the category factory. A
 * null item therefore fails when the presenter is created, not later when the presenter reads the
 * item's note.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.shoppinglist.models.ListItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideListItemFactory implements Factory<ListItem> {
    private final KnippedLeafletModule module;

    @Override
    public ListItem get() {
        return provideListItem();
    }

    public ProvideListItemFactory(KnippedLeafletModule module) {
        assert module != null;
        this.module = module;
    }

    public ListItem provideListItem() {
        return Preconditions.checkNotNull(module.getListItem(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListItem> create(KnippedLeafletModule module) {
        return new ProvideListItemFactory(module);
    }
}
