/*
 * Holds the fragment given at construction. provideView returns that same instance every time,
 * while provideListView returns a new LeafletsListView every time.
 */
package com.renmenex.myshopi.leaflets.nearby;

public class LeafletsModule {
    private final LeafletsContract.View2 view;

    public LeafletsModule(LeafletsContract.View2 view) {
        this.view = view;
    }

    LeafletsContract.View2 provideView() {
        return view;
    }

    LeafletsListView provideListView(LeafletsContract.View2 view) {
        return new LeafletsListView(view);
    }
}
