/*
 * Runs the password reset screen: on a button tap it checks the typed email address and then asks
 * the account service to reset the password on a background task. The activity and its inner task
 * share two fields, the progress dialog and the running task. The task opens the dialog before the
 * request and closes it afterwards. On success a dialog that cannot be dismissed otherwise closes
 * the screen through its OK button. On failure the status's own message is shown in a snackbar.
 */
package com.renmenex.myshopi.account.resetpassword;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

public class ResetPasswordActivity extends BaseNetworkActivity implements View.OnClickListener {

    private LinearLayout formLayout;
    private EditText emailField;
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel the request that is still running.
     */
    private ResetPasswordTask resetTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_reset_password);
        setupDefaultToolbar();

        formLayout = (LinearLayout) findViewById(R.id.linearLayout);
        emailField = (EditText) findViewById(R.id.editText_Email);

        findViewById(R.id.bt_Positive).setOnClickListener(this);
    }


    @Override
    public void onClick(View arg0) {
        // Trimmed so that an input made only of spaces counts as empty and is caught by the first
        // check.
        String emailAdress = emailField.getText().toString().trim();

        if (emailAdress.length() == 0) {
            Snackbar.make(findViewById(android.R.id.content), R.string.Enter_your_email_address, Snackbar.LENGTH_LONG).show();
            return;
        }

        // Reached only for non-blank input, so the two checks give different messages, one for
        // empty input and one for a malformed address.
        if (!StringUtils.isValidEmail(emailAdress)) {
            Snackbar.make(findViewById(android.R.id.content), R.string.Incorrect_email, Snackbar.LENGTH_LONG).show();
            return;
        }

        resetTask = new ResetPasswordTask();
        // The thread pool executor lets this request run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        resetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, emailAdress);
    }

    @Override
    protected void onDestroy() {
        // A result that arrives once this screen is gone (rotation, closing) is dropped with its
        // dialog instead of being shown on the destroyed window.
        if (resetTask != null)
            resetTask.cancel(false);
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    private class ResetPasswordTask extends AsyncTask<String, Void, AccountService.PasswordResetStatus> {
        protected void onPreExecute() {
            super.onPreExecute();

            // Indeterminate and not cancelable, so the user cannot dismiss it with back while the
            // request runs; only handleResult or onDestroy closes it.
            progressDialog = ProgressDialog.show(ResetPasswordActivity.this, null, getString(R.string.Please_wait_), true, false);
        }

        protected AccountService.PasswordResetStatus doInBackground(String... resetData) {
            return requestReset(resetData);
        }

        protected void onPostExecute(AccountService.PasswordResetStatus passwordResetStatus) {
            handleResult(passwordResetStatus);
        }

        /**
         * Runs on the worker thread; only the first argument is used, and onClick passes exactly
         * one address.
         */
        protected AccountService.PasswordResetStatus requestReset(String... resetData) {
            AccountService accountService = App.getInstance().getAppComponent().accountService();
            String emailAdress = resetData[0];
            return accountService.resetPassword(emailAdress);
        }

        protected void handleResult(AccountService.PasswordResetStatus resultCode) {
            super.onPostExecute(resultCode);

            // Closed before either outcome is shown, so the success dialog or snackbar is not
            // hidden behind the spinner.
            progressDialog.dismiss();
            if (resultCode == AccountService.PasswordResetStatus.Success) {
                showSuccessDialog();
            } else {
                // Each failure status carries its own string resource, so new statuses need no
                // change here.
                Snackbar.make(findViewById(android.R.id.content), resultCode.labelRes, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void showSuccessDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.An_email_with_instructions_will_be_sent_to_the_following_address_, emailField.getText().toString()))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        closeAfterConfirm(dialog, which);
                    }
                })
                .setCancelable(false)
                .create()
                .show();

    }

    /**
     * Both arguments are ignored; finishing returns the user to the previous screen.
     */
    final void closeAfterConfirm(DialogInterface dialog, int which) {
        finish();
    }
}
