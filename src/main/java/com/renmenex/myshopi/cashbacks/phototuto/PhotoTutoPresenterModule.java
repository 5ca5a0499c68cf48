/*
 * Carries the fragment and the start page chosen in the activity's onCreate into the Dagger graph;
 * the provider factories read them through the package-private getters.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

public class PhotoTutoPresenterModule {
    private final PhotoTutoContract.Presenter view;
    private final int page;

    public PhotoTutoPresenterModule(PhotoTutoContract.Presenter view, int page) {
        this.view = view;
        this.page = page;
    }

    PhotoTutoContract.Presenter getView() {
        return view;
    }

    int getPage() {
        return page;
    }
}
