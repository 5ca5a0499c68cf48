/*
 * Runs the final sending step of a cashback request: it uploads the receipt photo, posts the
 * user's personal, device and bank details with the promotion to the cashback web service, and
 * shows success or failure. onCreate starts a spinning progress icon. It then calls uploadTicket
 * directly, or asks for confirmation first when the cashback was already rewarded. uploadTicket
 * works on a background thread: it waits for the loader, extracts the ticket URL and calls
 * requestCashback on that same thread. Every outcome reaches showUploadResult through
 * notifyResult, which switches to the UI thread. On success the confirm button sets the shared
 * cashbackAvailable flag before finishing.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.bank.BankAccountInput;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.loaders.CashbackLoader;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import org.json.JSONObject;

import javax.inject.Inject;

public class Finalize extends CashbackActivityBase implements View.OnClickListener
{

    @Inject EventTracker tracker;
    @Inject AppPreferences preferences;
    @Inject ParameterDao appConfig;
    @Inject PersonalInfoDataAccess userData;

    private Button confirmButton;
    private TextView titleText;
    private TextView explanationText;
    private ImageView progressIcon;
    private ImageView doneImage;
    private ImageView sendingImage;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promo_finalize);

        App.getInstance().getAppComponent().inject(this);

        setupDefaultToolbar();
        bindCashback(categoryCashback);

        confirmButton = (Button) findViewById(R.id.bt_Positive);
        // The confirm button stays hidden until a successful result makes it visible.
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.text_Title);
        explanationText = (TextView) findViewById(R.id.text_Explanations);
        explanationText.setVisibility(View.GONE);

        progressIcon = (ImageView) findViewById(R.id.progressBar);
        // The 4000 ms sets the length of one turn; the rotation continues until showUploadResult
        // clears it.
        RotateAnimation animation = (RotateAnimation) AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_infinity);
        animation.setDuration(4000);
        progressIcon.startAnimation(animation);

        doneImage = (ImageView) findViewById(R.id.image_FinalizeDone);
        doneImage.setVisibility(View.GONE);

        sendingImage = (ImageView) findViewById(R.id.image_FinalizeSending);

        CategoryCashbackCache.publishAsCategory(categoryCashback);

        // For an already rewarded cashback, OK uploads anyway, while Cancel or cancelling the
        // dialog closes the screen without sending.
        if (categoryCashback.rewarded)
        {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.promo_YouHaveAlreadyGetThisPromotion))
                .setMessage(getString(R.string.promo_APromoIsValidOnlyOneTimeDoYouWantToResend))
                .setPositiveButton(getString(R.string.promo_Ok), this::onRetryClicked)
                .setOnCancelListener(this::dismissAndExit)
                .setNegativeButton(getString(R.string.promo_Cancel), this::onCancelClicked)
                .create().show();
        }
        else
        {
            uploadTicket();
        }
    }

    final void onRetryClicked(DialogInterface dialog, int i) {
        dialog.dismiss();
        uploadTicket();
    }

    private void dismissAndExit(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    final void onCancelClicked(DialogInterface dialog, int i) {
        dialog.dismiss();
        finish();
    }

    @Override public void onClick(View v)
    {
        if (v == confirmButton)
        {
            CashbackActivityBase.cashbackAvailable = true;
            finish();
        }
    }

    private void uploadTicket()
    {
        titleText.setText(getString(R.string.promo_SendingCashBackToMyShopiServer, "Ticketo"));

        new Thread()
        {
            @Override public void run()
            {
                try
                {
                    // The wait loop then sleeps in 100 ms steps on this worker thread while the
                    // loader reports InProgress. A null loader ends the wait at once.
                    categoryCashback.refresh(getBaseContext(), false);
                    // Wait until the ticket upload has finished
                    while (categoryCashback.loader != null && categoryCashback.loader.state == CashbackLoader.LoaderState.InProgress) Thread.sleep(100);

                    // The pending image is the upload's text response. A null response, or one
                    // containing ">-1<", is tracked with the network type and shown as a failure.
                    String pendingImage = categoryCashback.getPendingImage();

                    NetworkChecker networkChecker = App.getInstance().getAppComponent().networkChecker();

                    if (pendingImage == null)
                    {
                        String event = String.format("%s|%s", networkChecker.getNetworkTypeName(), "TicketUploadResult = null");
                        tracker.trackEvent("Cashback", "Cashback_request_error", event);
                        notifyResult(false);
                    }
                    else if (pendingImage.contains(">-1<"))
                    {
                        String event = String.format("%s|%s", networkChecker.getNetworkTypeName(), "TicketUploadResult = -1");
                        tracker.trackEvent("Cashback", "Cashback_request_error", event);
                        notifyResult(false);
                    }
                    else
                    {
                        // The ticket URL is the content of the first tag of the response
                        int start = pendingImage.indexOf(">") + 1;
                        // For "<r>abc</r>", start points just past the first '>' and end at the
                        // next '<', giving "abc". If no '<' follows, end is -1, substring throws,
                        // and the catch reports failure.
                        int end = pendingImage.indexOf("<", start);
                        pendingImage = pendingImage.substring(start, end);

                        requestCashback(pendingImage);
                    }
                }
                catch (Exception e)
                {
                    // Any exception, including an interrupted sleep, ends in the failure screen.
                    notifyResult(false);
                }
            }
        }
        .start();
    }

    private void notifyResult(final boolean uploadSuccess)
    {
        // showUploadResult changes views, so calls from the worker thread must go through here.
        runOnUiThread(() -> showUploadResult(uploadSuccess));
    }

    private void showUploadResult(boolean success)
    {
        progressIcon.clearAnimation();
        progressIcon.setVisibility(View.GONE);
        sendingImage.setVisibility(View.GONE);

        // The event records the promotion id, user id and outcome for both branches.
        String event = String.format("%s|%s|%s", cashback.id, userData.getInfoValue("UserID"), success);
        tracker.trackEvent("Cashback", "Cashback_request", event);

        if (success)
        {
            categoryCashback.getCashback().save2();
            titleText.setText(getString(R.string.promo_YourCashBackIsSaved));
            confirmButton.setVisibility(View.VISIBLE);
            if (cashback.amount == 0)
                explanationText.setText(getString(R.string.promo_ThanksForCashBackYouWillGetYourMoneyIn7Days));
            else
                explanationText.setText(getString(R.string.promo_ThanksForCashBackYouWillGetXXXEuroIn7Days, StringUtils.formatAmount(cashback.amount).replace(".", ",")));
            explanationText.setVisibility(View.VISIBLE);
            doneImage.setVisibility(View.VISIBLE);

            categoryCashback.addStamp();

            // PhotoReuse reads this completed-cashback count when it builds its tutorial intent.
            preferences.setCashbacksDoneCount(preferences.getCashbacksDoneCount() + 1);
        }
        else
        {
            titleText.setText(getString(R.string.promo_CashBackFailedTryAgainLater));
            // Opaque red, from the ARGB value with alpha ff.
            titleText.setTextColor(0xffff0000);
            titleText.setTypeface(null, Typeface.BOLD);
            doneImage.setImageResource(R.drawable.promo_finalize_error);
            doneImage.setVisibility(View.VISIBLE);
            explanationText.setText(getString(R.string.promo_CheckYourInternetConnection));
            explanationText.setVisibility(View.VISIBLE);
        }
    }

    private void requestCashback(String ticketUrl)
    {
        try
        {
            // A profile that isn't fresh is fetched before the request is built, still on the
            // worker thread.
            if (!App.getInstance().getAppComponent().accountService().isProfileFresh()) {
                App.getInstance().getAppComponent().accountService().fetchProfile(false);
            }

            // The IBAN sent here comes from BankAccountInput.forCountry().getIban(), not from an
            // edit screen's result. With org.json, putting a null value removes the key, so
            // missing personal info leaves its field out.
            JSONObject jso = new JSONObject()
                    .put("ApiKey", "YOUR_API_KEY")
                    .put("ZoneID", preferences.getZoneId())
                    .put("ApplicationVersion", DeviceHelper2.getAppVersion(getBaseContext()))
                    .put("DatetimeUserCreated", userData.getInfoValue("DatetimeUserCreated"))
                    .put("DatetimeTicketCreated", JsonDateUtils.format(categoryCashback.getImageDate()))
                    .put("DeviceName", DeviceHelper2.getDeviceName())
                    .put("OsVersion", DeviceHelper2.getOsVersion())
                    .put("FirstName", userData.getInfoValue("firstName"))
                    .put("LastName", userData.getInfoValue("lastName"))
                    .put("Birthdate", userData.getInfoValue("birthDate"))
                    .put("Email", userData.getInfoValue("email"))
                    .put("Gender", userData.getInfoValue("sex"))
                    .put("IBAN", BankAccountInput.forCountry().getIban())
                    .put("Zip", userData.getInfoValue("zip"))
                    .put("PromotionID", cashback.id.toString())
                    .put("EAN", categoryCashback.getProof())
                    .put("TicketUrl", ticketUrl)
                    .put("Udid", DeviceHelper2.getUdid(getBaseContext()))
                    .put("UserID", userData.getInfoValue("UserID"));

            // DatetimeScanned is added only when a proof date exists.
            if (categoryCashback.getProofDate()!=null)
                jso.put("DatetimeScanned", JsonDateUtils.format(categoryCashback.getProofDate()));

            JSONObject jsoResult = JsonHttpClient.postJson(jso,
                    appConfig.getParameterValue("ServicesUrl") + "examplecorp-shopapp-ria-Web-CashbackDomainService.svc/json/RequestCashback",
                    "request",
                    true);

            if (jsoResult != null)
            {
                String result = jsoResult.getString("RequestCashbackResult");
                // Only the exact string "0" counts as accepted. Any other value logs a short event
                // and one carrying the full response, then falls through to the failure report.
                if (result.equals("0"))
                {
                    notifyResult(true);
                    return;
                }
                else
                {
                    String source = "PersonalInfosUploadResult";
                    String reason = "RequestCashbackResult = 0";
                    String event = String.format("%s|%s", source, reason);
                    String details = String.format("%s|%s", source, jsoResult.toString());
                    tracker.trackEvent("Cashback", "Cashback_request_error", event);
                    tracker.trackEvent("Cashback", "Cashback_request_error", details);
                }
            }
            else
            {
                String source = "PersonalInfosUploadResult";
                String reason = "Result = null";
                String event = String.format("%s|%s", source, reason);
                tracker.trackEvent("Cashback", "Cashback_request_error", event);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached by every path except acceptance, including caught exceptions, so the spinner
        // state is always replaced.
        notifyResult(false);
    }
}
