/*
 * Pairs the leaflets screen's tab-switching view with its presenter.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

public interface LeafletsMainContract {
    interface View {
        void selectTab(int tabIndex);
    }

    interface Presenter {
        void trackOpen();
    }
}
