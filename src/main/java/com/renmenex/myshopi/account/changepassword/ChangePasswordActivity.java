/*
 * Screen for changing the account password, with three password fields and a save item in the
 * options menu. Tapping save runs three checks in a fixed order and stops at the first failure,
 * which shows an error on that field and opens the keyboard on it. When all three pass, a
 * ChangePasswordTask sends the current and new passwords to AccountService on the thread pool
 * while a progress dialog blocks the screen. The result then shows either a success dialog, whose
 * OK button finishes the activity through FinishOnClickListener, or a snackbar carrying the
 * status's label.
 */
package com.renmenex.myshopi.account.changepassword;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class ChangePasswordActivity extends BaseNetworkActivity
{
    private EditText currentPasswordField;
    private EditText newPasswordField;
    private EditText confirmPasswordField;

    private TextInputLayout currentPasswordLayout;
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmPasswordLayout;

    /**
     * Shared between the task's callbacks: onPreExecute assigns it and handleResult dismisses it,
     * so a task's dialog is only dismissed after that task has started.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_change_password);

        setupDefaultToolbar();

        currentPasswordField = (EditText) findViewById(R.id.editText_CurrentPassword);
        currentPasswordLayout = (TextInputLayout) findViewById(R.id.textInputLayout_CurrentPassword);

        newPasswordField = (EditText) findViewById(R.id.editText_NewPassword1);
        newPasswordLayout = (TextInputLayout) findViewById(R.id.textInputLayout_NewPassword1);

        confirmPasswordField = (EditText) findViewById(R.id.editText_NewPassword2);
        confirmPasswordLayout = (TextInputLayout) findViewById(R.id.textInputLayout_NewPassword2);
    }

    /**
     * An empty current password fails. On success the layout's error text is cleared and the error
     * view disabled, so a message left by an earlier attempt does not stay visible.
     */
    private boolean validateCurrentPassword() {
        boolean valid = false;
        if (currentPasswordField.getText().length() == 0) {
            currentPasswordLayout.setError(getString(R.string.Enter_your_current_password));
            KeyboardHelper.showKeyboard(getBaseContext(), currentPasswordField);
        } else {
            currentPasswordLayout.setError(null);
            currentPasswordLayout.setErrorEnabled(false);
            valid = true;
        }

        return valid;
    }

    private boolean validateNewPassword() {
        boolean valid = false;
        // Counts characters, and the minimum is 6. For example, "abc12" (5 characters) is rejected
        // and "abc123" is accepted.
        if (newPasswordField.getText().length() < 6) {
            newPasswordLayout.setError(getString(R.string.The_password_must_have_at_least_6_letters));
            KeyboardHelper.showKeyboard(getBaseContext(), newPasswordField);
        } else {
            newPasswordLayout.setError(null);
            newPasswordLayout.setErrorEnabled(false);
            valid = true;
        }

        return valid;
    }

    private boolean validatePasswordsMatch() {
        boolean valid = false;
        // Compares the text of the two fields as Strings, so "Secret1" and "secret1" do not match.
        if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            confirmPasswordLayout.setError(getString(R.string.New_passwords_dont_match));
            KeyboardHelper.showKeyboard(getBaseContext(), confirmPasswordField);
        } else {
            confirmPasswordLayout.setError(null);
            confirmPasswordLayout.setErrorEnabled(false);
            valid = true;
        }

        return valid;
    }

    private void submitPasswordChange() {
        // Because && short-circuits, only the first failing check sets its error and takes the
        // keyboard. Fields after it keep whatever error state they already had.
        if (validateCurrentPassword() && validateNewPassword() && validatePasswordsMatch()) {
            String currentPassword = currentPasswordField.getText().toString();
            String newPassword = newPasswordField.getText().toString();
            // The argument order is part of the contract: requestChange reads strings[0] as the
            // current password and strings[1] as the new one. THREAD_POOL_EXECUTOR lets the task
            // run alongside other AsyncTasks instead of waiting in the default serial queue.
            new ChangePasswordTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentPassword, newPassword);
        }
    }

    private void showSuccessDialog() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.Your_password_has_been_changed))
            .setPositiveButton(getString(R.string.ok), FinishOnClickListener.create(this)).create().show();
    }

    /**
     * Has the same parameters as DialogInterface.OnClickListener.onClick so that
     * FinishOnClickListener can forward to it. Both arguments are ignored and the activity simply
     * finishes.
     */
    final void finishAfterDialog(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The id 2134 must equal the case label in onOptionsItemSelected, otherwise tapping save
        // falls through to the superclass and nothing is submitted.
        MenuItem mi = menu.add(0, 2134, 0, getString(R.string.save)).setIcon(R.drawable.ic_done);

        MenuItemCompat.setShowAsAction(mi, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
            case 2134:
                submitPasswordChange();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private class ChangePasswordTask extends AsyncTask<String, Void, AccountService.PasswordChangeStatus>
    {
        @Override
        protected AccountService.PasswordChangeStatus doInBackground(String... strings) {
            return requestChange(strings);
        }

        @Override
        protected void onPostExecute(AccountService.PasswordChangeStatus status) {
            handleResult(status);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and not cancelable, so the user cannot dismiss it while
            // the request is running. Only handleResult closes it.
            progressDialog = ProgressDialog.show(ChangePasswordActivity.this, null, getString(R.string.Please_wait_), true, false);
        }

        /**
         * Runs on the background thread and fetches AccountService from the application component
         * for each request.
         */
        protected AccountService.PasswordChangeStatus requestChange(String... strings) {
            AccountService service = App.getInstance().getAppComponent().accountService();
            return service.changePassword(strings[0], strings[1]);
        }

        protected void handleResult(AccountService.PasswordChangeStatus status) {
            super.onPostExecute(status);
            progressDialog.dismiss();
            // Any status other than Success, failures included, is reported through its labelRes
            // in a long snackbar anchored to the linearLayout view. The screen stays open so the
            // user can correct the input and try again.
            if (status == AccountService.PasswordChangeStatus.Success) {
                showSuccessDialog();
            } else {
                Snackbar.make(findViewById(R.id.linearLayout), status.labelRes, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
