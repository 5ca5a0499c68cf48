/*
 * Shows a web page in a WebView and first tries to attach the signed-in user's profile in
 * encrypted form. When the account service reports a device token, a background task collects
 * profile fields into JSON and posts them to a profile endpoint. If the reply reports success, the
 * target URL is loaded with the returned data as a query parameter; otherwise the URL loads
 * unchanged. Link clicks are intercepted: mail links open a send intent, pages that ask for login
 * start authentication, and the activity relaunches its own intent once login returns RESULT_OK.
 */
package com.renmenex.myshopi.webcoupon.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationIntent;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.databinding.QuotyWebviewBinding;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import timber.log.Timber;

import javax.inject.Inject;

import org.json.JSONObject;

public class QuotyWebviewActivity extends BaseMenuActivity<QuotyWebviewBinding> {

    /**
     * Request code that onActivityResult matches to recognise the login started from a page that
     * needs authentication.
     */
    private static final int REQUEST_LOGIN = 4568;

    private String url;
    private String title;

    /**
     * Encrypted profile written by the background task and read on the main thread in
     * onPostExecute; it stays null when the request fails or the reply reports no success.
     */
    private String profileData;

    /**
     * Built once when the class is initialised, so App's component and its ParameterDao must be
     * available before this activity class is first loaded.
     */
    private static final String PROFILE_URL = App.getInstance().getAppComponent().
            parameterDao().getSecureWebsiteUrl() + "/fr-fr/webcoupons/getencryptedprofile?apiKey=YOUR_API_KEY";

    @Inject
    AccountService sessionManager;

    @Inject
    PersonalInfoDataAccess userProfile;

    private ProfileLoadTask profileTask;

    /**
     * Wrapped copy of the launching Intent, read by the drawer callbacks below.
     */
    private QuotyWebViewIntent intentData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the token check below, which reads sessionManager.
        App.getInstance().getAppComponent().inject(this);

        // The WebView gets its clients and settings before any loadUrl call, so even the first
        // page goes through LinkWebViewClient and updates the progress bar.
        setupWebView();
        QuotyWebViewIntent intent = new QuotyWebViewIntent(getIntent());
        url = intent.getUrl();
        title = intent.getTitle();
        intentData = new QuotyWebViewIntent(getIntent());

        if (!TextUtils.isEmpty(title))
            getToolbar().setTitle(title);

        // Without a device token no profile request is made, so the page loads at once.
        if (sessionManager.hasDeviceToken())
            startLoading(url); // load the user profile first
        else // load url directly
            contentBinding.webView.loadUrl(url);
    }



    @Override
    protected
    @LayoutRes
    int getLayoutResId() {
        return R.layout.activity_quoty_webview;
    }

    @Override
    protected
    @IdRes
    int getCheckedMenuItemId() {
        // Returns -1 when the launching intent set no menu id.
        return intentData.getDrawerMenuId();
    }

    @Override
    protected boolean usesDrawer() {
        return intentData.hasDrawer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // login success, relaunch web activity
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOGIN){
            // The relaunch reuses the original extras, so the same URL, title and drawer settings
            // are shown again. FLAG_ACTIVITY_CLEAR_TOP removes any activities above this one in
            // the task.
            Intent relaunchIntent = new Intent(getIntent())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(relaunchIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(false) lets a running request finish but stops onPostExecute from running, so the
        // WebView of a destroyed activity is never loaded.
        if(profileTask != null) profileTask.cancel(false);
        super.onDestroy();
    }

    private class ProfileLoadTask extends AsyncTask<Object, Void, Void> {
        /**
         * Shadows the activity's url field: the success path builds on this one, while the
         * fallback uses the activity's.
         */
        private String url;

        ProfileLoadTask(String url) {
            this.url = url;
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Runs on a pool thread, so the profile lookups and the network call stay off the main
            // thread.
            JSONObject user = buildUserJson(); // get user information

            // call ws to get it encrypted
            JSONObject wsReturn = JsonHttpClient.postJson(user, PROFILE_URL);

            if (wsReturn != null) {
                try {
                    // A reply without a boolean success key throws here and is only logged, which
                    // leaves profileData unchanged.
                    if (wsReturn.getBoolean("success"))
                        profileData = wsReturn.getString("data"); // get user information encrypted
                }
                catch (Exception ex) {
                    Timber.e(ex);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onProfileLoaded(aVoid);
        }

        protected void onProfileLoaded(Void aVoid) {
            super.onPostExecute(aVoid);

            if (profileData != null) {
                // Uses & when the URL already has a query and ? otherwise, so a URL ending in ?a=1
                // becomes ?a=1&data=… with the profile percent-encoded by Uri.encode.
                String myUrl = url + (url.contains("?") ? "&" : "?")+"data="+Uri.encode(profileData);

                // load the page with the encrypted profile data
                contentBinding.webView.loadUrl(myUrl);
            }
            else {
                contentBinding.webView.loadUrl(QuotyWebviewActivity.this.url); // load the page without profile data
            }
        }
    }

    private void startLoading(String url) {

        // Cancelling the previous task stops an older request from loading its page after the
        // newer one.
        if (profileTask != null) { // cancel old task
            profileTask.cancel(false);
        }
        profileTask = new ProfileLoadTask(url);
        // THREAD_POOL_EXECUTOR lets the request run alongside other AsyncTasks instead of waiting
        // behind them on the default serial executor.
        profileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns a user object nested under the key user that holds only the non-empty profile
     * values, under the server's key names. For example, with only email and zip stored it yields
     * user with email and cp. Any exception is logged and null is returned.
     */
    private JSONObject buildUserJson() {

        try {

            String sex = userProfile.getInfoValue("sex");
            String lastName = userProfile.getInfoValue("lastName");
            String firstName = userProfile.getInfoValue("firstName");
            String email = userProfile.getInfoValue("email");
            String zip = userProfile.getInfoValue("zip");
            String city = userProfile.getInfoValue("City");
            String address = userProfile.getInfoValue("Address1");

            JSONObject user = new JSONObject();

            if (StringUtils.isNotEmpty(sex))
                user.put("civ", sex);
            if (StringUtils.isNotEmpty(lastName))
                user.put("nom", lastName);
            if (StringUtils.isNotEmpty(firstName))
                user.put("prenom", firstName);
            if (StringUtils.isNotEmpty(email))
                user.put("email", email);
            if (StringUtils.isNotEmpty(zip))
                user.put("cp", zip);
            if (StringUtils.isNotEmpty(city))
                user.put("ville", city);
            if (StringUtils.isNotEmpty(address))
                user.put("adressse", address);

            return new JSONObject().put("user", user);
        }
        catch (Exception ex) {

            Timber.e(ex);
            return null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("ConstantConditions")
    protected void setupWebView() {
            // JavaScript is enabled and the cache is bypassed, so every load fetches fresh content
            // from the network.
            contentBinding.webView.requestFocus(View.FOCUS_DOWN);
            contentBinding.webView.getSettings().setJavaScriptEnabled(true);
            contentBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            contentBinding.webView.setWebViewClient(new LinkWebViewClient());
            contentBinding.webView.setWebChromeClient(new ProgressChromeClient());
    }

    protected class LinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("mailto:")) {

                // The mail link's recipient, body, subject and optional cc are copied into an
                // ACTION_SEND intent of type message/rfc822, and the WebView is then reloaded.
                MailTo mt = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                i.putExtra(Intent.EXTRA_CC, mt.getCc() == null ? null : new String[]{mt.getCc()});
                i.setType("message/rfc822");
                startActivity(i);
                view.reload();

            } else if (url.contains("hastolog=true") && !sessionManager.hasDeviceToken()) { // ASK USER TO LOGIN
                // Reached only when the link asks for login and no device token exists; otherwise
                // such links load normally below. The result returns to onActivityResult under
                // REQUEST_LOGIN.
                AuthenticationIntent loginIntent = new AuthenticationIntent(QuotyWebviewActivity.this);
                loginIntent.setFinishAfterLogin(true);
                startActivityForResult(loginIntent, REQUEST_LOGIN);
            } else {
                view.loadUrl(url);
            }

            // Returning true on every path means the WebView never navigates on its own; each
            // branch above decides what happens to the link.
            return true;
        }
    }

    protected class ProgressChromeClient extends WebChromeClient {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                contentBinding.progressBar.setProgress(newProgress);
                // INVISIBLE at 100 keeps the bar's layout space, so the page does not shift when
                // loading ends; any lower value shows the bar again.
                contentBinding.progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
            }
        }

}
