/*
 * Builds a new presenter on every get by pulling the view, category, list item and preferences
 * helper from their providers at that moment. Nothing is cached, so two calls give two presenters,
 * each with its own subscription set.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KnippedLeafletPresenterFactory implements Factory<KnippedLeafletPresenter> {
    private final Provider<KnippedLeafletContract.View2> viewProvider;

    private final Provider<CategoryLeaflet> categoryProvider;

    private final Provider<ListItem> listItemProvider;

    private final Provider<PreferencesHelper> resourcesProvider;

    @Override
    public KnippedLeafletPresenter get() {
        return createPresenter();
    }

    public KnippedLeafletPresenterFactory(Provider<KnippedLeafletContract.View2> viewProvider, Provider<CategoryLeaflet> categoryProvider, Provider<ListItem> listItemProvider, Provider<PreferencesHelper> resourcesProvider) {
        // These asserts check the providers, not their values; in the component's wiring, null
        // values are caught by the providers' own checks.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert categoryProvider != null;
        this.categoryProvider = categoryProvider;
        assert listItemProvider != null;
        this.listItemProvider = listItemProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    public KnippedLeafletPresenter createPresenter() {
        // The argument order must match the presenter constructor: view, category, item, and then
        // the preferences helper, which is passed as resources.
        return new KnippedLeafletPresenter(viewProvider.get(), categoryProvider.get(), listItemProvider.get(), resourcesProvider.get());
    }

    public static Factory<KnippedLeafletPresenter> create(Provider<KnippedLeafletContract.View2> viewProvider, Provider<CategoryLeaflet> categoryProvider, Provider<ListItem> listItemProvider, Provider<PreferencesHelper> resourcesProvider) {
        return new KnippedLeafletPresenterFactory(viewProvider, categoryProvider, listItemProvider, resourcesProvider);
    }
}
