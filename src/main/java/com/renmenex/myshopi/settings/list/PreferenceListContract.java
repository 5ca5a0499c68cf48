/*
 * Pairs the settings list presenter with its view. The presenter receives lifecycle calls, row
 * taps and the reset request. It answers through view methods that show the items, open a detail
 * screen, confirm the reset or run it.
 */
package com.renmenex.myshopi.settings.list;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

public interface PreferenceListContract {

    interface Presenter extends LifecycleListener {

        void onItemClicked(int adapterPosition);

        void onResetRequested();
    }

    interface View2 extends ResultCallback2<Presenter> {

        void showItems(List<MaterialItem> items);

        void openEmailSettings();

        void openScreenLockSettings();

        void openSaveRestoreSettings();

        void openLocationSettings();

        void openSyncSettings();

        void confirmReset();

        void showAccount(AppPreferences account);
    }

}
