/*
 * Immutable holder for the three screen-specific values: the view, the leaflet category and the
 * list item. The provide factories read these values. The module accepts nulls, and the factories
 * reject them when a value is requested.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.models.ListItem;

public class KnippedLeafletModule {

    private final KnippedLeafletContract.View2 view;

    private final CategoryLeaflet category;

    private final ListItem listItem;

    public KnippedLeafletModule(KnippedLeafletContract.View2 view, CategoryLeaflet category, ListItem listItem) {
        this.view = view;
        this.category = category;
        this.listItem = listItem;
    }

    KnippedLeafletContract.View2 getView() {
        return view;
    }

    CategoryLeaflet getCategory() {
        return category;
    }

    ListItem getListItem() {
        return listItem;
    }
}
