/*
 * Holds the screen's view for ViewProvider and builds presenters for PresenterProvider.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import com.renmenex.myshopi.analytics.EventTracker;

public class LeafletsMainModule {
    private final LeafletsMainContract.View view;

    public LeafletsMainModule(LeafletsMainContract.View view) {
        this.view = view;
    }

    LeafletsMainContract.View provideView() {
        return this.view;
    }

    /**
     * Returns a new LeafletsPresenter on every call.
     */
    LeafletsMainContract.Presenter providePresenter(LeafletsMainContract.View view, EventTracker tracker) {
        return new LeafletsPresenter(view, tracker);
    }
}
