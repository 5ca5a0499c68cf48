/*
 * Builds the settings menu and turns taps into view calls. onSessionStart assembles header,
 * separator and settings rows, leaving out the email section, the location row or the sync row
 * when their availability checks fail, and then hands the list to the view. onItemClicked maps its
 * argument to one view action. onResetRequested passes the stored preferences to the view, which
 * performs the reset.
 */
package com.renmenex.myshopi.settings.list;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.common.material_list.items.HeaderItem;
import com.renmenex.myshopi.common.material_list.items.SeparatorItem;
import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.list.model.SettingsItem;
import com.renmenex.myshopi.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class PreferenceListPresenter implements PreferenceListContract.Presenter {

    // Model
    private final PreferencesHelper settings;
    private final DataHelper preferences;
    private final AccountService account;
    private final AppPreferences accountInfo;

    // View
    private final PreferenceListContract.View2 view;

    public PreferenceListPresenter(PreferencesHelper settings, DataHelper preferences, AccountService account,
                                   AppPreferences accountInfo, PreferenceListContract.View2 view) {
        this.settings = settings;
        this.preferences = preferences;
        this.account = account;
        this.accountInfo = accountInfo;
        this.view = view;
    }

    @Override
    public void onSessionStart() {
        // A new list is built on every session start, so the rows always follow the current
        // results of the availability checks.
        final List<MaterialItem> items = new ArrayList<>();
        if (preferences.canShowPromo()) {
            items.add(new HeaderItem(settings.getString(R.string.notifications)));
            // The first SettingsItem argument runs from 0 to 5 in the same order as the cases in
            // onItemClicked. This email row is the only one given a null subtitle.
            items.add(new SettingsItem(0, settings.getString(R.string.preference_email_title), null,
                    R.drawable.ic_pref_email));
            items.add(new SeparatorItem());
        }

        // PREFERENCES
        items.add(new HeaderItem(settings.getString(R.string.preference_options_title)));
        if (preferences.isGeolocatedLeafletAvailable()) {
            items.add(new SettingsItem(1, settings.getString(R.string.Location), settings.getString(R.string.Change_your_location),
                    R.drawable.ic_pref_location));
        }

        items.add(new SettingsItem(2, settings.getString(R.string.preference_screen_lock_title),
                settings.getString(R.string.preference_screen_lock_subtitle), R.drawable.ic_pref_screen_lock));
        items.add(new SettingsItem(3, settings.getString(R.string.saveRestore), settings.getString(R.string.saveYourDataOnSDCard),
                R.drawable.ic_pref_save_restore));

        // The sync row appears only when isSynchroAvailable and hasDeviceToken both return true.
        if (preferences.isSynchroAvailable() && account.hasDeviceToken()) {
            items.add(new SettingsItem(4, settings.getString(R.string.Synchronization), settings.getString(R.string.Configure_synchronization),
                    R.drawable.ic_pref_sync));
        }

        // APP/DATA RESET
        items.add(new SettingsItem(5, settings.getString(R.string.changeCountry), settings.getString(R.string.eraseAllContent),
                R.drawable.ic_pref_app_reset));

        view.showItems(items);
    }

    @Override
    public void onSessionEnd() {

    }

    @Override
    public void onItemClicked(int adapterPosition) {
        // Each value from 0 to 5 picks one view action. Any other value, negative ones included,
        // does nothing.
        switch (adapterPosition) {
            case 0:
                view.openEmailSettings();
                break;
            case 1:
                view.openLocationSettings();
                break;
            case 2:
                view.openScreenLockSettings();
                break;
            case 3:
                view.openSaveRestoreSettings();
                break;
            case 4:
                view.openSyncSettings();
                break;
            case 5:
                view.confirmReset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResetRequested() {
        // The view runs the reset itself with these preferences; the presenter keeps no state
        // about it.
        view.showAccount(accountInfo);
    }
}
