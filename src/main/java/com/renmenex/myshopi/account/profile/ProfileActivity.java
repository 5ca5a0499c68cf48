/*
 * Shows the user's stored personal details and keeps them in step with the server. onCreate
 * restores the promo and register flags, then LoadAccountTask fetches the profile off the main
 * thread. handleAccountStatus then decides whether to open the edit screen, show the fields, log
 * out or show an error. fillProfileFields always reads from the local PersonalInfoDataAccess
 * store, so it runs again after an edit returns. The screenDestroyed flag and the shared
 * progressDialog let background callbacks skip their work once the activity is gone.
 */
package com.renmenex.myshopi.account.profile;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.databinding.AccountProfileBinding;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import javax.inject.Inject;

public class ProfileActivity extends BaseMenuActivity<AccountProfileBinding> implements View.OnClickListener {
    @Inject
    AccountService accountService;
    @Inject
    PersonalInfoDataAccess userStorage;

    /**
     * Promo mode hides the drawer, shows the buttons and passes the automatic edit's result back
     * to the caller.
     */
    private boolean isPromo;
    /**
     * In the register flow the fetch gets false instead of true, and an incomplete profile opens
     * the edit screen straight away.
     */
    private boolean isRegister;

    /**
     * Set by showProfile. Until then onCreateOptionsMenu adds no edit item.
     */
    private boolean isEditable;

    private ProgressDialog progressDialog;

    /**
     * Set in onDestroy so task callbacks that finish later do nothing.
     */
    private boolean screenDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before accountService and userStorage are first used below.
        App.getInstance().getAppComponent().inject(this);
        // On recreation the flags come from the bundle keys written in onSaveInstanceState;
        // otherwise they come from the launching intent.
        if (savedInstanceState != null) {

            isPromo = savedInstanceState.getBoolean("ARG_IS_EXTRA_PROMO");

            isRegister = savedInstanceState.getBoolean("ARG_IS_EXTRA_REGISTER");

        } else {
            ProfileIntent intent = new ProfileIntent(getIntent());
            isPromo = intent.isPromo();
            isRegister = intent.isRegister();
        }

        // The details section shows only when a device token is stored, and the buttons only in
        // promo mode.
        contentBinding.setShowDetails(accountService.hasDeviceToken());
        contentBinding.setShowButtons(isPromo);

        contentBinding.logoutButton.setOnClickListener(this);
        contentBinding.deleteButton.setOnClickListener(this);
        // The thread-pool executor lets this fetch run alongside other AsyncTasks instead of
        // queuing on the serial default executor.
        new LoadAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_profil;
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so a handler already posted by postAccountResult sees it and
        // skips.
        screenDestroyed = true;
        // Dismissing here keeps a visible dialog from outliving its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ARG_IS_EXTRA_PROMO", isPromo);
        outState.putBoolean("ARG_IS_EXTRA_REGISTER", isRegister);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 45343 is the edit started from the menu, and the fields refresh only when it returns
        // RESULT_OK. 7898 is the edit opened by handleAccountStatus, and it is handled whatever
        // the result code.
        if ((resultCode == RESULT_OK) && (requestCode == 45343)) {
            // changes have been made
            fillProfileFields();
        } else if (requestCode == 7898) {
            //in edition mode

            if (new ProfileIntent(getIntent()).isPromo()) {
                // The promo flag here comes from the launching intent. The edit's result code goes
                // to this screen's caller before the screen closes.
                setResult(resultCode);
                finish();
            } else {
                // Outside promo mode, the profile is shown and refreshed whatever the edit
                // returned.
                showProfile();
                fillProfileFields();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == contentBinding.logoutButton) {

            // This button only reports RESULT_OK and closes; the session is not cleared here.
            setResult(RESULT_OK);
            finish();

        } else if (v == contentBinding.deleteButton) {

            // The delete button asks for confirmation, then runs LogoutTask.
            confirmLogout();
        }
    }

    /**
     * Every field is filled from the local store, not from the fetch result, so this also runs
     * after a failed fetch.
     */
    private void fillProfileFields() {
        final StringBuilder sb = new StringBuilder();
        final String firstName = userStorage.getInfoValue("firstName");
        final String lastName = userStorage.getInfoValue("lastName");

        // First name "Ann" and last name "Lee" give "Ann Lee". Only a last name gives "Lee". With
        // neither, the string stays empty and the field shows the placeholder.
        if (StringUtils.isNotEmpty(firstName)) {
            sb.append(firstName);

            if (StringUtils.isNotEmpty(lastName)) {
                sb.append(" ");
                sb.append(lastName);
            }
        } else {
            if (StringUtils.isNotEmpty(lastName)) {
                sb.append(lastName);
            }
        }
        setFieldText(contentBinding.firstNameText, sb.toString());
        setFieldText(contentBinding.emailText, userStorage.getInfoValue("email"));

        final String iban = userStorage.getInfoValue("iban");
        final String bancAccount = userStorage.getInfoValue("bancAccount");

        // The IBAN takes precedence over the plain account number when both are stored.
        if (StringUtils.isNotEmpty(iban)) {
            setFieldText(contentBinding.bankAccountText, iban);
        } else if (StringUtils.isNotEmpty(bancAccount)) {
            setFieldText(contentBinding.bankAccountText, bancAccount);
        } else {
            setFieldText(contentBinding.bankAccountText, null);
        }

        // The stored birth date is parsed from its JSON form, then formatted for display.
        if (StringUtils.isNotEmpty(userStorage.getInfoValue("birthDate"))) {
            setFieldText(contentBinding.birthdateText, DateFormatUtils.formatDate(JsonDateUtils.parseDate(userStorage.getInfoValue("birthDate")), false));
        } else {
            setFieldText(contentBinding.birthdateText, null);
        }
        final String gender = userStorage.getInfoValue("sex");
        // Gender codes compare case-insensitively, so "M" and "m" both show the male label. Any
        // other value shows the placeholder.
        if ("m".equalsIgnoreCase(gender)) {
            setFieldText(contentBinding.genderText, getString(R.string.promo_Male));
        } else if ("f".equalsIgnoreCase(gender)) {
            setFieldText(contentBinding.genderText, getString(R.string.promo_Female));
        } else {
            setFieldText(contentBinding.genderText, null);
        }


        // Missing parts become empty strings so the lines keep their places. With only City "Lyon"
        // stored, the text is two line breaks, a space and "Lyon".
        String adr1 = StringUtils.isNotEmpty(userStorage.getInfoValue("Address1")) ? userStorage.getInfoValue("Address1") : "";
        String adr2 = StringUtils.isNotEmpty(userStorage.getInfoValue("Address2")) ? userStorage.getInfoValue("Address2") : "";
        String cp = StringUtils.isNotEmpty(userStorage.getInfoValue("zip")) ? userStorage.getInfoValue("zip") : "";
        String city = StringUtils.isNotEmpty(userStorage.getInfoValue("City")) ? userStorage.getInfoValue("City") : "";
        String address = adr1 + "\n" + adr2 + "\n" + cp + " " + city;


        setFieldText(contentBinding.addressText, address);
    }

    private void setFieldText(TextView view, String text) {
        // Text that fails isNotEmpty is replaced by a light-grey "-"; other text uses the normal
        // colour.
        if (StringUtils.isNotEmpty(text)) {
            view.setText(text);
            view.setTextColor(getResources().getColor(R.color.text_on_white));
        } else {
            view.setText("-");
            view.setTextColor(getResources().getColor(R.color.grey_light));
        }
    }

    class LoadAccountTask extends AsyncTask<Void, Void, AccountService.ProfileFetchStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and not cancelable, so the user waits until
            // postAccountResult dismisses it.
            progressDialog = ProgressDialog.show(ProfileActivity.this, null, getString(R.string.Please_wait_), true, false);
        }

        @Override
        protected AccountService.ProfileFetchStatus doInBackground(Void... params) {
            // Runs on a worker thread and passes true except in the register flow.
            return accountService.fetchProfile(!isRegister);
        }

        @Override
        protected void onPostExecute(AccountService.ProfileFetchStatus profileFetchStatus) {
            postAccountResult(profileFetchStatus);
        }

        protected void postAccountResult(final AccountService.ProfileFetchStatus status) {
            // Once onDestroy has run, which already dismissed the dialog, no UI work is done.
            if (screenDestroyed) {
                return;
            }
            progressDialog.dismiss();
            // Handling is posted to a later turn of the main loop. The destroyed flag is checked
            // again because the activity can be destroyed in between.
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(() -> {
                if (!screenDestroyed) {
                    handleAccountStatus(status);
                }
            });
        }

        final void handleAccountStatus(final AccountService.ProfileFetchStatus status) {
            // This branch depends only on local data and ignores the fetch status. Example:
            // register with a complete profile and status Success skips it and takes the Success
            // branch.
            if (isPromo || (isRegister && !userStorage.isProfileComplete())) {
                if (!userStorage.isProfileComplete()) {
                    ProfileEditIntent intent = new ProfileEditIntent(ProfileActivity.this);
                    intent.setPromo(isPromo);
                    intent.setRegister(isRegister);

                    // Request code 7898 brings the result back to onActivityResult. No transition
                    // animation is played, so the edit screen replaces this one without a visible
                    // switch.
                    startActivityForResult(intent, 7898);
                    overridePendingTransition(0, 0);
                } else {
                    showProfile();
                    fillProfileFields();
                }
                BaseNetworkActivity.prepareLayout();
            } else if (status == AccountService.ProfileFetchStatus.Success) {
                showProfile();
                fillProfileFields();
                BaseNetworkActivity.prepareLayout();
            } else if (status == AccountService.ProfileFetchStatus.InvalideDeviceToken) {

                // A rejected device token logs the user out and goes home instead of showing the
                // profile.
                new LogoutTask(ProfileActivity.this, progressDialog).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                // Any other status still shows the locally stored profile, with that status's own
                // message in a snackbar.
                showProfile();
                fillProfileFields();
                Snackbar.make(contentBinding.scrollView,
                        status.labelRes,
                        Snackbar.LENGTH_LONG)
                        .show();
            }

        }
    }

    /**
     * Static, so it holds only the activity it is given and no implicit ProfileActivity reference;
     * any BaseNetworkActivity can run it.
     */
    public static class LogoutTask extends AsyncTask<Void, Void, Void> {
        private BaseNetworkActivity activity;
        private ProgressDialog progressDialog;

        LogoutTask(BaseNetworkActivity activity, ProgressDialog progressDialog) {
            this.activity = activity;
            this.progressDialog = progressDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new wait dialog replaces the one passed in, and onSessionCleared dismisses this
            // new one.
            progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.Please_wait_), true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return clearSessionInBackground(params);
        }

        @Override
        protected void onPostExecute(Void param) {
            onSessionCleared(param);
        }

        protected Void clearSessionInBackground(Void... params) {
            // Logout runs on the worker thread; the Void task has nothing to return.
            App.getInstance().getAppComponent().accountService().logout();
            return null;
        }

        /**
         * Runs on the main thread after logout. It calls prepareLayout, resets through
         * appCallbacks, closes the dialog and navigates home, in that order.
         */
        protected void onSessionCleared(Void param) {
            super.onPostExecute(param);
            BaseNetworkActivity.prepareLayout();
            App.getInstance().getAppComponent().appCallbacks().onReset();
            progressDialog.dismiss();
            activity.navigateHome();
        }
    }

    private void showProfile() {
        // The flag is set before the menu is invalidated, so onCreateOptionsMenu runs again and
        // now adds the edit item.
        isEditable = true;
        findViewById(R.id.scrollView).setVisibility(View.VISIBLE);


        supportInvalidateOptionsMenu();
    }



    private void confirmLogout() {
        // With synchronisation available, the dialog gets a title and a warning that all data will
        // be erased. Without it there is no title, and the question becomes the message.
        final boolean isConnected = session.isSynchroAvailable();
        final String title = isConnected ? getString(R.string.Do_you_really_want_to_log_out_) : null;

        String message = isConnected ? getString(R.string.If_you_log_out_all_your_data_will_be_erased) : getString(R.string.Do_you_really_want_to_log_out_);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, this::onLogoutConfirmed)
                .setNegativeButton(R.string.cancel, ProfileActivity::onDialogDismiss)
                .create().show();
    }

    final void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Passes the current progressDialog, which LogoutTask replaces with its own in
        // onPreExecute.
        new LogoutTask(ProfileActivity.this, progressDialog).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isEditable) {
            // Item id 234 is matched in onOptionsItemSelected.
            MenuItem item = menu.add(Menu.NONE, 234, 0, getString(R.string.edit)).setIcon(R.drawable.ic_mode_edit);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case 234:

                // The edit screen gets the same promo and register flags and shows its OK action
                // only in promo mode. Request code 45343 makes onActivityResult refresh the fields
                // on RESULT_OK.
                ProfileEditIntent intent = new ProfileEditIntent(this);
                intent.setPromo(isPromo);
                intent.setShowActionOk(isPromo);
                intent.setRegister(isRegister);

                startActivityForResult(intent, 45343);
                retValue = true;
                break;

            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    protected boolean usesDrawer() {
        // Promo mode hides the navigation drawer.
        return !isPromo;
    }
}
