/*
 * Supplies the module's leaflet list to the presenter factory, returning the same list object on
 * every get.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeafletsListModule_ProvideLeafletsFactory implements Factory<List<Leaflet2>> {
    private final LeafletsListModule module;

    public LeafletsListModule_ProvideLeafletsFactory(LeafletsListModule module) {
        assert module != null;
        this.module = module;
    }

    public List<Leaflet2> provideLeaflets() {
        // A null list, as when the fragment arguments lacked the leaflets entry, throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.getLeaflets(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Leaflet2>> create(LeafletsListModule module) {
        return new LeafletsListModule_ProvideLeafletsFactory(module);
    }

    @Override
    public List<Leaflet2> get() {
        return provideLeaflets();
    }
}
