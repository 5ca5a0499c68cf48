/*
 * Keeps the view it was built with and supplies the component's two bindings. provideView returns
 * that view, and each providePresenter call builds a new PreferenceListPresenter from four model
 * collaborators and the view.
 */
package com.renmenex.myshopi.settings.list;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.list.PreferenceListContract.Presenter;
import com.renmenex.myshopi.settings.list.PreferenceListContract.View2;
import com.renmenex.myshopi.utils.PreferencesHelper;

public class PreferenceListModule {

    private final View2 view;

    public PreferenceListModule(View2 view) {
        this.view = view;
    }

    View2 provideView() {
        return view;
    }

    Presenter providePresenter(PreferencesHelper settings, DataHelper preferences, AccountService account, AppPreferences accountInfo,
        View2 view) {
        return new PreferenceListPresenter(settings, preferences, account, accountInfo, view);
    }

}
