/*
 * Shows the cashback claim as up to four numbered step cells (barcode scan, receipt photo,
 * personal or bank details, finalize) and lets the user act on them. onCreate injects
 * dependencies, binds the layout, routes every cell and link to onClick, and may hide the scan
 * step. Each onResume works out the current step from the cashback state inherited from
 * CashbackScanActivity and repaints every cell as done, current or to do. The details step opens
 * profile or authentication for result with request code 44378. onActivityResult then goes on to
 * the partner description or Finalize screen once a device token, a complete profile and a network
 * connection are all present.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationIntent;
import com.renmenex.myshopi.account.profile.ProfileIntent;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackScanActivity;
import com.renmenex.myshopi.cashbacks.partners.HelloBank_Description;
import com.renmenex.myshopi.cashbacks.partners.PartnerState;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.databinding.PromoStepPayBackActivityBinding;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.utils.App;
import logging.reporting.ErrorReporter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class CashbackSteps extends CashbackScanActivity implements View.OnClickListener {
    /**
     * These three fields are filled by the component injection in onCreate and stay null until
     * then; onResume, onActivityResult and onClick all rely on them.
     */
    @Inject EventTracker analyticsTracker;
    @Inject ParameterDao promoSettings;
    @Inject PersonalInfoDataAccess connectionState;
    /**
     * Created by setContentView in onCreate; every other method reads views through it.
     */
    private PromoStepPayBackActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any use of the injected fields, including the connectionState
        // call in onResume, which runs after onCreate.
        App.getInstance().getAppComponent().inject(this);

        // categoryCashback and cashback are inherited from CashbackScanActivity; onResume repeats
        // both checks.
        exitIfNull(categoryCashback);
        exitIfNull(cashback);

        binding = DataBindingUtil.setContentView(this, R.layout.promo_step_pay_back_activity);

        setupDefaultToolbar();

        // The four step cells and the two text links share this listener; onClick tells them apart
        // by comparing view references.
        binding.layoutScan.setOnClickListener(this);
        binding.layoutPhoto.setOnClickListener(this);
        binding.layoutPersonalInfos.setOnClickListener(this);
        binding.layoutFinalize.setOnClickListener(this);

        binding.textFAQ.setOnClickListener(this);
        binding.textClientService.setOnClickListener(this);

        // Must follow setContentView because it rewrites the step numbers in the inflated layout,
        // and must run only once because each call subtracts one again.
        hideFirstStepIfUnavailable();
    }

    @Override
    protected void onResume() {
        super.onResume();

        exitIfNull(categoryCashback);
        exitIfNull(cashback);
        // When cashbackAvailable is true the screen closes instead of redrawing the steps.
        if (cashbackAvailable) {
            finish();

        } else {
            // cellDecrement is zero, so every cell ends up with the same 10dp padding on all four
            // sides.
            int cellDecrement = 0;
            int colorGrey = Color.parseColor("#ABABAB");
            // Zero-duration animations with fillAfter act as instant alpha setters: fadeIn gives
            // full opacity and fadeOut leaves the icon at 0.2.
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.2F);
            fadeOut.setFillAfter(true);
            fadeOut.setDuration(0);

            AlphaAnimation fadeIn = new AlphaAnimation(0.2F, 1.0F);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(0);

            // The step starts at photo (2) and falls back to scan (1) only when there is no proof
            // yet, the cashback is hidden and it has EANs. Each later check advances only from the
            // step just reached. Example: a readable receipt image, a complete profile and no
            // reward give 2→3→4, so finalize is current; with rewarded set the step becomes 5 and
            // every cell shows as done.
            int currentStep = 2;
            if (!categoryCashback.hasProof() && cashback.isHidden && cashback.eans.size() != 0) currentStep = 1;

            if (currentStep == 2 && categoryCashback.hasImage()) {
                // The stream is opened only to prove the receipt image can be read, and
                // try-with-resources closes it. A missing file logs a warning and leaves the step
                // at 2. A failure while closing is also logged, but the step has already advanced
                // by then.
                try (InputStream receipt = getContentResolver().openInputStream(categoryCashback.getImageUri())) {
                    currentStep++;

                } catch (FileNotFoundException e) {ErrorReporter.logWarning("No receipt found for the current cashback");
                } catch (IOException e) {ErrorReporter.logWarning("Couldn't close the receipt stream");}
            }

            if (currentStep == 3 && categoryCashback.hasImage() && connectionState.isProfileComplete()) currentStep++;
            // Step 5 is reachable only from step 4, so a rewarded cashback whose profile is
            // incomplete stays at step 3.
            if (currentStep == 4 && categoryCashback.rewarded) currentStep++;

            // The 10dp padding is converted to pixels for setPadding.
            int padding = (int) DimensionUtils.dpToPx(getResources(), 10);

            // The scan cell has only two states: done for any later step, black text otherwise.
            if (currentStep > 1) {
                binding.layoutScan.setBackgroundResource(R.drawable.cell_step_done);
                binding.imageViewSucceedScan.setVisibility(View.VISIBLE);
                binding.textNumberScan.setTextColor(colorGrey);
                binding.textTitleScan.setTextColor(colorGrey);
                binding.textDescriptionScan.setTextColor(colorGrey);

            } else {
                binding.imageViewSucceedScan.setVisibility(View.INVISIBLE);
                binding.textNumberScan.setTextColor(Color.BLACK);
                binding.textTitleScan.setTextColor(Color.BLACK);
                binding.textDescriptionScan.setTextColor(Color.BLACK);
            }
            binding.layoutScan.setPadding(padding, padding, padding - cellDecrement, padding - cellDecrement);
            // Each step icon gets full opacity only while its own step is current.
            binding.imageViewScan.startAnimation(currentStep == 1 ? fadeIn : fadeOut);

            // The photo cell is current at step 2, done above it and to-do below it; the same
            // three-way pattern repeats for the later cells.
            if (currentStep == 2) {
                binding.layoutPhoto.setBackgroundResource(R.drawable.cell_step_doing_selector);
                binding.imageViewSucceedCamera.setVisibility(View.INVISIBLE);
                binding.textNumberPhoto.setTextColor(Color.BLACK);
                binding.textTitlePhoto.setTextColor(Color.BLACK);
                binding.textDescriptionPhoto.setTextColor(Color.BLACK);

            } else if (currentStep > 2) {
                binding.layoutPhoto.setBackgroundResource(R.drawable.cell_step_done);
                binding.imageViewSucceedCamera.setVisibility(View.VISIBLE);
                binding.textNumberPhoto.setTextColor(colorGrey);
                binding.textTitlePhoto.setTextColor(colorGrey);
                binding.textDescriptionPhoto.setTextColor(colorGrey);

            } else {
                binding.layoutPhoto.setBackgroundResource(R.drawable.cell_step_todo);
                binding.imageViewSucceedCamera.setVisibility(View.INVISIBLE);
                binding.textNumberPhoto.setTextColor(colorGrey);
                binding.textTitlePhoto.setTextColor(colorGrey);
                binding.textDescriptionPhoto.setTextColor(colorGrey);
            }
            binding.layoutPhoto.setPadding(padding, padding, padding - cellDecrement, padding - cellDecrement);
            // Cells stay enabled once reached, so finished steps can be redone; only cells ahead
            // of the current step are blocked.
            binding.layoutPhoto.setEnabled(currentStep >= 2);
            binding.imageViewCamera.startAnimation(currentStep == 2 ? fadeIn : fadeOut);

            if (currentStep == 3) {
                binding.layoutPersonalInfos.setBackgroundResource(R.drawable.cell_step_doing_selector);
                binding.imageViewSucceedPersonalInfos.setVisibility(View.INVISIBLE);
                binding.textTitlePersonalInfos.setTextColor(Color.BLACK);
                binding.textDescriptionPersonalInfos.setTextColor(Color.BLACK);
                binding.textNumberPersonalInfos.setTextColor(Color.BLACK);

            } else if (currentStep > 3) {
                binding.layoutPersonalInfos.setBackgroundResource(R.drawable.cell_step_done);
                binding.imageViewSucceedPersonalInfos.setVisibility(View.VISIBLE);
                binding.textTitlePersonalInfos.setTextColor(colorGrey);
                binding.textDescriptionPersonalInfos.setTextColor(colorGrey);
                binding.textNumberPersonalInfos.setTextColor(colorGrey);

            } else {
                binding.layoutPersonalInfos.setBackgroundResource(R.drawable.cell_step_todo);
                binding.imageViewSucceedPersonalInfos.setVisibility(View.INVISIBLE);
                binding.textTitlePersonalInfos.setTextColor(colorGrey);
                binding.textDescriptionPersonalInfos.setTextColor(colorGrey);
                binding.textNumberPersonalInfos.setTextColor(colorGrey);
            }
            binding.layoutPersonalInfos.setPadding(padding, padding, padding - cellDecrement, padding - cellDecrement);
            binding.layoutPersonalInfos.setEnabled(currentStep >= 3);
            binding.imageViewPersonalInfos.startAnimation(currentStep == 3 ? fadeIn : fadeOut);

            // The finalize cell becomes visible only from step 4; below that it is GONE and takes
            // no space.
            if (currentStep == 4) {
                binding.layoutFinalize.setBackgroundResource(R.drawable.cell_step_doing_selector);
                binding.layoutFinalize.setVisibility(View.VISIBLE);
                binding.imageViewSucceedFinalize.setImageResource(R.drawable.promo_exclamation);
                binding.imageViewSucceedFinalize.setVisibility(View.INVISIBLE);
                binding.textNumberFinalize.setTextColor(Color.BLACK);
                binding.textTitleFinalize.setTextColor(Color.BLACK);
                binding.textDescriptionFinalize.setTextColor(Color.BLACK);
                
            } else if (currentStep > 4) {
                binding.layoutFinalize.setVisibility(View.VISIBLE);
                binding.layoutFinalize.setBackgroundResource(R.drawable.cell_step_done);
                binding.imageViewSucceedFinalize.setVisibility(View.VISIBLE);
                
                if (categoryCashback.rewarded) binding.imageViewSucceedFinalize.setImageResource(R.drawable.ic_step_succeed);
                else binding.imageViewSucceedFinalize.setImageResource(R.drawable.ic_step_failed);
                binding.textNumberFinalize.setTextColor(colorGrey);
                binding.textTitleFinalize.setTextColor(colorGrey);
                binding.textDescriptionFinalize.setTextColor(colorGrey);
                
            } else {
                /**
                 * Last step
                 */
                binding.layoutFinalize.setVisibility(View.GONE);
                binding.layoutFinalize.setBackgroundResource(R.drawable.cell_step_todo);
                binding.imageViewSucceedFinalize.setVisibility(View.INVISIBLE);
                binding.textNumberFinalize.setTextColor(colorGrey);
                binding.textTitleFinalize.setTextColor(colorGrey);
                binding.textDescriptionFinalize.setTextColor(colorGrey);
            }
            binding.layoutFinalize.setPadding(padding, padding, padding - cellDecrement, padding - cellDecrement);
            binding.layoutFinalize.setEnabled(currentStep >= 4);
            binding.imageViewSend.startAnimation(currentStep == 4 ? fadeIn : fadeOut);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 44378 is the request code that both the profile and the authentication launches in
        // onClick use. Any other request goes to CashbackScanActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 44378) {
            // The user goes straight to finalization only with a device token, a complete profile
            // and a network connection. Eligible partner state leads to the partner description
            // screen, and anything else leads to Finalize.
            if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && connectionState.isProfileComplete() && networkState.isOnline()) {
                if (PartnerState.hasValue() && PartnerState.isEligible()) startActivity(new Intent(this, HelloBank_Description.class));
                else startActivity(new Intent(this, Finalize.class));

            } else if (connectionState.isProfileComplete() && !categoryCashback.rewarded) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.promo_NoActiveConnection))
                        .setMessage(getString(R.string.promo_AnActiveConnectionIsMandatoryToSendCashBack))
                        .setPositiveButton(getString(R.string.ok), CashbackSteps::dismissDialog)
                        .create()
                        .show();
            }

        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Target of the dialog's button method reference; its parameters match
     * DialogInterface.OnClickListener.
     */
    private static void dismissDialog(DialogInterface dialog, int id) { dialog.dismiss(); }

    @Override
    public void onClick(View v) {
        if (v == binding.layoutScan) {
            scanOrEnterBarcode();
            analyticsTracker.trackEvent("Cashback", "Scan");

        } else if (v == binding.layoutPhoto) {
            analyticsTracker.trackEvent("Cashback", "Photo");

            // Capture needs external storage; without it a snackbar explains why and nothing is
            // started.
            if (FileUtils.isExternalStorageAvailable(true)) {
                checkPermissionsAndCapture();

            } else Snackbar.make(binding.coordinatorLayout, getString(R.string.needSdCard), Snackbar.LENGTH_LONG).show();

        } else if (v == binding.layoutPersonalInfos) {
            analyticsTracker.trackEvent("Cashback", "MyBankAccount");

            // With a device token the user edits the profile, otherwise the user authenticates
            // first. Both use the promo flag and the same request code, so onActivityResult
            // handles either path.
            if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
                ProfileIntent profileIntent = new ProfileIntent(this);
                profileIntent.setPromo(true);
                startActivityForResult(profileIntent, 44378);

            } else {
                AuthenticationIntent intent = new AuthenticationIntent(this);
                intent.setPromo(true);
                startActivityForResult(intent, 44378);
            }

        } else if (v == binding.layoutFinalize) {

            // Unlike onActivityResult, this path checks only the network before applying the same
            // partner routing.
            if (networkState.isOnline()) {
                if(PartnerState.hasValue() && PartnerState.isEligible()) startActivity(new Intent(this, HelloBank_Description.class));
                else startActivity(new Intent(this, Finalize.class));

            } else {
                Snackbar.make(binding.coordinatorLayout, getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
            }

        } else if (v == binding.textClientService) {
            analyticsTracker.trackEvent("Cashback", "ClientService");

            // Opens a mail composer addressed to the PromoEmail parameter. The body holds the
            // prompt text, several blank lines and then the device details. If no app can handle
            // the intent, the error is only logged.
            try {startActivity(
                    new Intent(android.content.Intent.ACTION_SEND)
                            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.promo_ClientService))
                            .setType("plain/text").putExtra(Intent.EXTRA_EMAIL, new String[]{ promoSettings.getParameterValue("PromoEmail") })
                            .putExtra(Intent.EXTRA_TEXT, getString(R.string.promo_WriteYourQuestionInThisMail)
                                    + "\n\n\n\n\n\n\n\n" + getDeviceInfo()));

            } catch (android.content.ActivityNotFoundException ex) {
                ErrorReporter.logError("Couldn't find any activity to handle emails");
            }

        } else if (v == binding.textFAQ) {
            analyticsTracker.trackEvent("Cashback", "FAQ");

            // The FAQ page loads from promoSettings.getFaqUrl() in WebView_Activity, so it is
            // opened only when online.
            if (networkState.isOnline()) {
                startActivity(new Intent(this, WebView_Activity.class)
                                .putExtra("extraTitle", getString(R.string.promo_FAQ))
                                .putExtra("extraUrl", promoSettings.getFaqUrl()));

            } else {
                Snackbar.make(binding.coordinatorLayout, getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds four lines: brand and device, Android release, app name with version, and country
     * from ZoneCache. The version stays an empty string if the package lookup fails.
     */
    private String getDeviceInfo() {
        String version = "";

        try {version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {Log.e("Profil Activity", "NameNotFoundException", e);}

        return "Device: " + android.os.Build.BRAND + " " + android.os.Build.DEVICE + "\n"
                + "Android version: " + android.os.Build.VERSION.RELEASE + "\n"
                + getResources().getString(R.string.app_name) + " version: " + version + "\n"
                + "Country: " + ZoneCache.getCurrentZone().getCountry();
    }

    private void hideFirstStepIfUnavailable() {
        // The scan cell is hidden exactly when onResume could never pick step 1, since that needs
        // a hidden cashback with EANs. Each remaining step number is read from its layout text and
        // lowered by one, e.g. "2" becomes "1", so those texts must parse as integers.
        if (!cashback.isHidden || cashback.eans.size() == 0) {
            binding.layoutScan.setVisibility(View.GONE);
            binding.textNumberPhoto.setText(String.valueOf(Integer.parseInt(binding.textNumberPhoto.getText().toString()) - 1));
            binding.textNumberPersonalInfos.setText(String.valueOf(Integer.parseInt(binding.textNumberPersonalInfos.getText().toString()) - 1));
            binding.textNumberFinalize.setText(String.valueOf(Integer.parseInt(binding.textNumberFinalize.getText().toString()) - 1));
        }
    }
}
