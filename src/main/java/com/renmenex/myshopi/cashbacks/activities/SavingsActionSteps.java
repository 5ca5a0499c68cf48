package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.helpers.network.Connectivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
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
import com.renmenex.myshopi.databinding.SavingsStepPayBackActivityBinding;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.utils.App;

import java.io.FileNotFoundException;

import javax.inject.Inject;

import logging.reporting.ErrorReporter;

/**
 * Activity displaying the succession of steps to save money
 */
public class SavingsActionSteps extends CashbackScanActivity implements
		View.OnClickListener {

	/**
	 * Filled by the app component in onCreate. It must not be used before the inject call.
	 */
	@Inject EventTracker tracker;
	@Inject ParameterDao parameterDao;
	@Inject PersonalInfoDataAccess userInfo;

	private SavingsStepPayBackActivityBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Injection
		App.getInstance().getAppComponent().inject(this);

		binding = DataBindingUtil.setContentView(this, R.layout.savings_step_pay_back_activity);

		initActionBar();

		binding.cellScan.setOnClickListener(this);
		binding.cellTicketInfo.setOnClickListener(this);
		binding.cellPhoto.setOnClickListener(this);
		binding.cellBankAccount.setOnClickListener(this);
		binding.cellFinalize.setOnClickListener(this);
		binding.buttonFaq.setOnClickListener(this);
		binding.buttonClientService.setOnClickListener(this);

		// Must run after the binding is created, because it edits the bound step numbers.
		hideScanStepIfNotRequired();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebinds on every resume so values saved by the step screens are read before the steps
		// are evaluated.
		bindCashback(categoryCashback);
		bindCashback(cashback);

		//Once the savings action has been sent, the steps are closed
		if(cashbackAvailable) {
			// The flag is set when the user confirms on the finalize screen, so coming back here
			// closes the steps.
			finish();
		}
		else {
			final int grey = Color.parseColor("#ABABAB");
			// A zero duration with fill-after applies the alpha at once and keeps it. The current
			// step is shown at 1.0 and every other row at 0.2.
			final AlphaAnimation fadeOutStep = new AlphaAnimation(1.0f , 0.2f );
			fadeOutStep.setFillAfter( true );
			fadeOutStep.setDuration(0);
			final AlphaAnimation fadeInStep = new AlphaAnimation(0.2f , 1.0f );
			fadeInStep.setFillAfter( true );
			fadeInStep.setDuration(0);

			// Counts finished steps in order. Each check runs only if all earlier ones passed, so
			// the value (0 to 5) is the first unfinished step. For example, with an optional scan
			// and the ticket info filled in, the value is 2 when no receipt photo exists.
			int iCurentStep = 0;

			// Step #1 - Scan the ticket bar code
			if(categoryCashback.isScanOptional() || !cashback.barcodeRequired || cashback.eans.size() == 0) {
				iCurentStep++;
			}

			// Step #2 - Fill the ticket quantity and the date
			if(iCurentStep == 1) {
				if(categoryCashback.ticketDate != null && categoryCashback.quantity > 0) {
					iCurentStep++;
				}
			}

			// Step #3 - take a photo of the ticket
			if(iCurentStep == 2) {
				// If the cashback needs a photo, check if it is complete
				if(categoryCashback.isPhotoRequired()) {
					try {
						// Opening the stream only checks that the receipt file still exists. If it
						// is missing, the counter stays at 2.
						getContentResolver().openInputStream(categoryCashback.getReceiptUri());
						iCurentStep++;
					}
					catch (FileNotFoundException e) {
						//We don't increase the step as the file may have been removed !
						ErrorReporter.logWarning("No receipt found for the current saving action");
					}
				}
			}

			// Step #4 - Fill the personal information
			if(iCurentStep == 3) {
				if(categoryCashback.isPhotoRequired()) {
					if(userInfo.isProfileComplete()) {
						iCurentStep++;
					}
				}
			}

			// Step #5 - Send the savings action
			if(iCurentStep == 4) {
				if(cashback.isCompleted()) {
					iCurentStep++;
				}
			}

			//Padding of 10dp converted to pixels
			final int padding = (int) (DimensionUtils.dpToPx(getResources(), 10));

			//Step #1
			if(iCurentStep > 0) {
				binding.cellScan.setBackgroundResource(R.drawable.cell_step_done);
				binding.imageScanDone.setVisibility(View.VISIBLE);
				binding.textScanNumber.setTextColor(grey);
				binding.textScanTitle.setTextColor(grey);
				binding.textScanDescription.setTextColor(grey);
			}
			else {
				binding.imageScanDone.setVisibility(View.INVISIBLE);
				binding.textScanNumber.setTextColor(Color.BLACK);
				binding.textScanTitle.setTextColor(Color.BLACK);
				binding.textScanDescription.setTextColor(Color.BLACK);
			}

			// Padding is set again after the background change, because a new background drawable
			// can replace the view's padding.
			binding.cellScan.setPadding(padding, padding, padding, padding );
			binding.layoutScan.startAnimation(iCurentStep == 0 ? fadeInStep : fadeOutStep);

			//Step #2
			if(iCurentStep == 1) {
				binding.cellTicketInfo.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.imageTicketInfoDone.setVisibility(View.INVISIBLE);
				binding.textTicketInfoNumber.setTextColor(Color.BLACK);
				binding.textTicketInfoTitle.setTextColor(Color.BLACK);
				binding.textTicketInfoDescription.setTextColor(Color.BLACK);
			}
			else if(iCurentStep > 1) {
				binding.cellTicketInfo.setBackgroundResource(R.drawable.cell_step_done);
				binding.imageTicketInfoDone.setVisibility(View.VISIBLE);
				binding.textTicketInfoNumber.setTextColor(grey);
				binding.textTicketInfoTitle.setTextColor(grey);
				binding.textTicketInfoDescription.setTextColor(grey);
			}
			else {
				binding.cellTicketInfo.setBackgroundResource(R.drawable.cell_step_todo);
				binding.imageTicketInfoDone.setVisibility(View.INVISIBLE);
				binding.textTicketInfoNumber.setTextColor(grey);
				binding.textTicketInfoTitle.setTextColor(grey);
				binding.textTicketInfoDescription.setTextColor(grey);
			}

			binding.cellTicketInfo.setPadding(padding, padding, padding, padding);
			// A step can be clicked once it is reached. Earlier steps stay enabled so they can be
			// edited again.
			binding.cellTicketInfo.setEnabled(iCurentStep >= 1);
			binding.layoutTicketInfo.startAnimation(iCurentStep == 1 ? fadeInStep : fadeOutStep);

			//Step #3
			if(iCurentStep == 2) {
				binding.cellPhoto.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.imagePhotoDone.setVisibility(View.INVISIBLE);
				binding.textPhotoNumber.setTextColor(Color.BLACK);
				binding.textPhotoTitle.setTextColor(Color.BLACK);
				binding.textPhotoDescription.setTextColor(Color.BLACK);
			}
			else if(iCurentStep > 2){
				binding.cellPhoto.setBackgroundResource(R.drawable.cell_step_done);
				binding.imagePhotoDone.setVisibility(View.VISIBLE);
				binding.textPhotoNumber.setTextColor(grey);
				binding.textPhotoTitle.setTextColor(grey);
				binding.textPhotoDescription.setTextColor(grey);
			}
			else {
				binding.cellPhoto.setBackgroundResource(R.drawable.cell_step_todo);
				binding.imagePhotoDone.setVisibility(View.INVISIBLE);
				binding.textPhotoNumber.setTextColor(grey);
				binding.textPhotoTitle.setTextColor(grey);
				binding.textPhotoDescription.setTextColor(grey);
			}

			binding.cellPhoto.setPadding(padding, padding, padding, padding);
			binding.cellPhoto.setEnabled(iCurentStep >= 2);
			binding.layoutPhoto.startAnimation(iCurentStep == 2 ? fadeInStep : fadeOutStep);

			//Step #4
			if (iCurentStep == 3) {
				binding.cellBankAccount.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.imageBankAccountDone.setVisibility(View.INVISIBLE);
				binding.textBankAccountTitle.setTextColor(Color.BLACK);
				binding.textBankAccountDescription.setTextColor(Color.BLACK);
				binding.textBankAccountNumber.setTextColor(Color.BLACK);
			}
			else if (iCurentStep > 3) {
				binding.cellBankAccount.setBackgroundResource(R.drawable.cell_step_done);
				binding.imageBankAccountDone.setVisibility(View.VISIBLE);
				binding.textBankAccountTitle.setTextColor(grey);
				binding.textBankAccountDescription.setTextColor(grey);
				binding.textBankAccountNumber.setTextColor(grey);
			} else {
				binding.cellBankAccount.setBackgroundResource(R.drawable.cell_step_todo);
				binding.imageBankAccountDone.setVisibility(View.INVISIBLE);
				binding.textBankAccountTitle.setTextColor(grey);
				binding.textBankAccountDescription.setTextColor(grey);
				binding.textBankAccountNumber.setTextColor(grey);
			}

			binding.cellBankAccount.setPadding(padding, padding, padding, padding);
			binding.cellBankAccount.setEnabled(iCurentStep >= 3);
			binding.layoutBankAccount.startAnimation(iCurentStep == 3 ? fadeInStep : fadeOutStep);

			//Step #5
			if (iCurentStep == 4) {
				binding.cellFinalize.setBackgroundResource(R.drawable.cell_step_doing_selector);
				// The finalize row is GONE until step 4 is reached.
				binding.cellFinalize.setVisibility(View.VISIBLE);
				binding.imageFinalizeStatus.setImageResource(R.drawable.promo_exclamation);
				binding.imageFinalizeStatus.setVisibility(View.INVISIBLE);
				binding.textFinalizeNumber.setTextColor(Color.BLACK);
				binding.textFinalizeTitle.setTextColor(Color.BLACK);
				binding.textFinalizeDescription.setTextColor(Color.BLACK);
			} else if (iCurentStep > 4) { // The last step is completed
				binding.cellFinalize.setVisibility(View.VISIBLE);
				binding.cellFinalize.setBackgroundResource(R.drawable.cell_step_done);
				binding.imageFinalizeStatus.setVisibility(View.VISIBLE);
				if (cashback.isCompleted()) {
					binding.imageFinalizeStatus.setImageResource(R.drawable.ic_step_succeed);
				} else {
					binding.imageFinalizeStatus.setImageResource(R.drawable.ic_step_failed);
				}
				binding.textFinalizeNumber.setTextColor(grey);
				binding.textFinalizeTitle.setTextColor(grey);
				binding.textFinalizeDescription.setTextColor(grey);
			} else {
				binding.cellFinalize.setVisibility(View.GONE);
				binding.cellFinalize.setBackgroundResource(R.drawable.cell_step_todo);
				binding.imageFinalizeStatus.setVisibility(View.INVISIBLE);
				binding.textFinalizeNumber.setTextColor(grey);
				binding.textFinalizeTitle.setTextColor(grey);
				binding.textFinalizeDescription.setTextColor(grey);
			}

			binding.cellFinalize.setPadding(padding, padding, padding, padding );
			binding.cellFinalize.setEnabled(iCurentStep >= 4 );
			binding.layoutFinalize.startAnimation(iCurentStep == 4 ? fadeInStep : fadeOutStep);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results with code 14311 are handled here. Other codes and every non-OK result go
		// to the base class.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 14311:
					// 14311 is the request code used for both the profile and the authentication
					// screens in onClick.
					if (App.getInstance().getAppComponent().session().isLoggedIn() && userInfo.isProfileComplete() && Connectivity.isOnline()) {

						// The partner offer is shown first to eligible users
						if(PartnerState.hasValue() && PartnerState.isEligible()){
							final Intent intent = new Intent(this, HelloBank_Description.class);
							startActivity(intent);
						}
						else{
							final Intent intent = new Intent(this, SavingsActionFinalize.class);
							startActivity(intent);
						}
					}
					else if(userInfo.isProfileComplete() && !cashback.isCompleted()){
						new AlertDialog.Builder(this)
						.setTitle(getString(R.string.promo_NoActiveConnection))
						.setMessage(getString(R.string.promo_AnActiveConnectionIsMandatoryToSendCashBack))
						.setPositiveButton(getString(R.string.ok), SavingsActionSteps::dismissDialog)
						.create()
						.show();
					}
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(final View v) {
		if (v == binding.cellScan) {
			scanOrEnterBarcode();
			tracker.trackEvent("Cashback", "Scan");

		} else if (v == binding.cellTicketInfo) {
			final Intent intent = new Intent(this, SavingsActionTicketInfo.class);
			startActivity(intent);

		} else if (v == binding.cellPhoto) {
			tracker.trackEvent("Cashback", "Photo");

			// The photo step needs external storage. Without it only a snackbar is shown.
			if (FileUtils.isExternalStorageAvailable(true)) {
				checkPermissionsAndCapture();
			}
            else {
				Snackbar.make(binding.rootLayout, getResources().getString(R.string.needSdCard), Snackbar.LENGTH_LONG).show();
			}

		} else if (v == binding.cellBankAccount) {
			tracker.trackEvent("Cashback", "MyBankAccount");

			if (App.getInstance().getAppComponent().session().isLoggedIn()) {
				final ProfileIntent intent = new ProfileIntent(this);
				intent.setPromo(true);
				// Both branches use the same request code, so onActivityResult treats profile and
				// login results alike.
				startActivityForResult(intent, 14311);
			} else {
				final AuthenticationIntent intent = new AuthenticationIntent(this);
				intent.setPromo(true);
				startActivityForResult(intent, 14311);
			}


		} else if (v == binding.cellFinalize) {
			if (Connectivity.isOnline()) {
				// The partner offer is shown first to eligible users
				if(PartnerState.hasValue() && PartnerState.isEligible()) {
					final Intent intent = new Intent(this, HelloBank_Description.class);
					startActivity(intent);
				}
				else {
					final Intent intent = new Intent(this, SavingsActionFinalize.class);
					startActivity(intent);
				}

			} else {
				Snackbar.make(binding.rootLayout, getResources().getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
			}

		} else if (v == binding.buttonClientService) {
			tracker.trackEvent("Cashback", "ClientService");

			try {
				final Intent intent = new Intent(android.content.Intent.ACTION_SEND)
				.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.promo_ClientService))
				.setType("plain/text")
				.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { parameterDao.getParameterValue("PromoEmail") })
				.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.promo_WriteYourQuestionInThisMail) + "\n\n\n\n\n\n\n\n" + buildTechnicalInfo());

				startActivity(intent);
			}
            catch(ActivityNotFoundException e) {
				ErrorReporter.logError("Couldn't find any activity to handle emails");
			}

		} else if (v == binding.buttonFaq) {
			tracker.trackEvent("Cashback", "FAQ");

			if (Connectivity.isOnline()) {
				final Intent intent = new Intent(this, WebView_Activity.class);
				intent.putExtra("extraTitle", getString(R.string.promo_FAQ))
				.putExtra("extraUrl", parameterDao.getFaqUrl());

				startActivity(intent);
			} else {
				Snackbar.make(binding.rootLayout, getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
			}
		}
	}

	private String buildTechnicalInfo() {
		String packageVersionName = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			packageVersionName = pInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Profil Activity", "NameNotFoundException", e);
		}

		// Build message to send technical info with the message
		final StringBuilder contactInfo = new StringBuilder();
		contactInfo.append("Device: ").append(Build.BRAND).append(" ").append(Build.DEVICE);
		contactInfo.append("\nAndroid version: ").append(Build.VERSION.RELEASE);
		contactInfo.append("\n").append(getResources().getString(R.string.app_name)).append(" version: ").append(packageVersionName);
		contactInfo.append("\n").append("Country: ").append(ZoneCache.getCurrentZone().getCountry());

		return contactInfo.toString();
	}

	/**
	 * Used as a method reference for the dialog's positive button.
	 */
	static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * If the barcode reading is not mandatory, the barcode scanning step is removed
	 * and the following steps are renumbered
	 */
	private void hideScanStepIfNotRequired() {
		// The scan row is kept only when a barcode is required and there is at least one EAN.
		if(cashback.barcodeRequired && cashback.eans.size() != 0)
			return;

		binding.cellScan.setVisibility(View.GONE);
		// The step numbers are read from the layout text and must parse as integers. Each drops by
		// one, so "2" becomes "1". This runs once per onCreate.
		binding.textTicketInfoNumber.setText(String.valueOf(Integer.parseInt(
				binding.textTicketInfoNumber.getText().toString()) - 1));
		binding.textPhotoNumber.setText(String.valueOf(Integer.parseInt(
				binding.textPhotoNumber.getText().toString()) - 1));
		binding.textBankAccountNumber.setText(String.valueOf(Integer.parseInt(
				binding.textBankAccountNumber.getText().toString()) - 1));
		binding.textFinalizeNumber.setText(String.valueOf(Integer.parseInt(
				binding.textFinalizeNumber.getText().toString()) - 1));

	}

}
