package com.renmenex.myshopi.shoppinglist.activities.categories;

import com.renmenex.myshopi.shoppinglist.models.Category;

import rx.functions.Action1;

/**
 * Passes each emitted category to the activity's refreshIfSelected and keeps the activity reachable
 * while this action is held.
 */
final class CategorySelectAction implements Action1<Category> {

    private final CategoryActivity activity;

    private CategorySelectAction(final CategoryActivity activity) {
        super();
        this.activity = activity;
    }

    public static Action1<Category> create(final CategoryActivity activity) {
        return new CategorySelectAction(activity);
    }

    @Override
    public void call(final Category c) {
        activity.refreshIfSelected(c);
    }
}
