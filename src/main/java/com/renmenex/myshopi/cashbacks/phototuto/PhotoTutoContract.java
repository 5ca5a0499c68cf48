/*
 * Pairs the two sides of the tutorial. In this code the fragment implements Presenter and receives
 * a View2 through onResult, while PhotoTutoPresenterImpl implements View2, holding the page and
 * reacting to clicks.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public interface PhotoTutoContract {
    public interface Presenter extends ResultCallback2<View2> {
        void nextPage();
        void showPage(int page, boolean smoothScroll);
    }

    public interface View2 extends LifecycleListener {
        int getPage();
        void onNextClicked();
        void setSkipTutorial(boolean skipTutorial);
    }
}
