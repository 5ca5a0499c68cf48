/*
 * Holds the tutorial's current page and reacts to the fragment's events. Next moves from page 1 to
 * page 2, and on page 2 asks the fragment to launch capture; the skip choice goes straight to
 * AppPreferences.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import com.renmenex.myshopi.preferences.AppPreferences;

public class PhotoTutoPresenterImpl implements PhotoTutoContract.View2 {
    private final PhotoTutoContract.Presenter view;
    private final AppPreferences user;
    private int page;

    public PhotoTutoPresenterImpl(PhotoTutoContract.Presenter view, AppPreferences user, int page) {
        this.view = view;
        this.user = user;
        this.page = page;
    }

    void start() {
        // Hands this object to the fragment, which reads the page from it when its view is
        // created.
        view.onResult(this);
    }

    @Override
    public void setSkipTutorial(boolean skipTutorial) {
        user.setShowPromoTutorial(skipTutorial);
    }

    @Override
    public void onNextClicked() {
        // Any page other than 1 or 2 does nothing.
        if(page == 1) {
            page++;
            view.showPage(page, true);
        } else if(page == 2) {
            view.nextPage();
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onSessionStart() {

    }

    @Override
    public void onSessionEnd() {

    }
}
