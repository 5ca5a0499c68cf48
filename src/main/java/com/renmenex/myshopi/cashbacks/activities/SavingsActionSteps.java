/*
 * Guides the user through up to five cashback steps: scanning a barcode, entering the ticket
 * quantity and date, photographing the receipt, completing personal information and sending the
 * request. onCreate binds the layout, routes each row and link to onClick, and removes the scan
 * row when no barcode is required. onResume works out from the cached cashback state how many
 * steps are done and restyles each row, so changes made in the screens it opens show up on return.
 * The rows open the ticket form, the capture flow, the profile or sign-in flow (request code
 * 14311, handled in onActivityResult) and the finalize or partner screen.
 */
package com.renmenex.myshopi.cashbacks.activities;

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
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import logging.reporting.ErrorReporter;

/**
 * Activity displaying the succession of steps to save money
 */
public class SavingsActionSteps extends CashbackScanActivity implements
		View.OnClickListener {

	@Inject EventTracker tracker;
	@Inject ParameterDao parameterDao;
	@Inject PersonalInfoDataAccess userInfo;

	/**
	 * Generated binding for savings_step_pay_back_activity; it gives access to each step row and
	 * its number, title, description and check-mark views.
	 */
	private SavingsStepPayBackActivityBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Injection
		App.getInstance().getAppComponent().inject(this);

		binding = DataBindingUtil.setContentView(this, R.layout.savings_step_pay_back_activity);

		setupDefaultToolbar();

		binding.scanLayout.setOnClickListener(this);
		binding.ticketLayout.setOnClickListener(this);
		binding.photoLayout.setOnClickListener(this);
		binding.personalInfosLayout.setOnClickListener(this);
		binding.finalizeLayout.setOnClickListener(this);
		binding.faqText.setOnClickListener(this);
		binding.clientServiceText.setOnClickListener(this);

		// Must run after the binding exists and only once, because it decrements the step numbers
		// read from the layout text.
		hideScanStepIfNotRequired();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Both overloads are rebound on each resume so the rows reflect changes made in the
		// screens this activity opens.
		bindCashback(categoryCashback);
		bindCashback(cashback);

		//Once the savings action has been sent, the steps are closed
		if(cashbackAvailable) {
			// The flag is set by the finalize screen's confirm button, so returning here after a
			// saved request closes the steps as well.
			finish();
		}
		else {
			final int grey = Color.parseColor("#ABABAB");
			// Zero-duration alpha animations with fill-after act as instant opacity settings: the
			// current step is drawn at full opacity and every other row at 0.2.
			final AlphaAnimation fadeOutStep = new AlphaAnimation(1.0f , 0.2f );
			fadeOutStep.setFillAfter( true );
			fadeOutStep.setDuration(0);
			final AlphaAnimation fadeInStep = new AlphaAnimation(0.2f , 1.0f );
			fadeInStep.setFillAfter( true );
			fadeInStep.setDuration(0);

			// Counts completed steps as a prefix: each check runs only if all earlier steps
			// passed, so the value runs from 0 to 5 and also names the row now in progress.
			int iCurentStep = 0;

			// Step #1 - Scan the ticket bar code
			if(categoryCashback.hasProof() || !cashback.isHidden || cashback.eans.size() == 0) {
				// This mirrors hideScanStepIfNotRequired: whenever the scan row is hidden (not
				// hidden cashback, or no EANs), step 1 counts as done without any proof.
				iCurentStep++;
			}

			// Step #2 - Fill the ticket quantity and the date
			if(iCurentStep == 1) {
				// The ticket step needs both a completion date and a quantity above zero, the same
				// rules saveTicketInfo enforces.
				if(categoryCashback.completionDate != null && categoryCashback.progress > 0) {
					iCurentStep++;
				}
			}

			// Step #3 - take a photo of the ticket
			if(iCurentStep == 2) {
				// If the cashback needs a photo, check if it is complete
				if(categoryCashback.hasImage()) {
					// Opening the stream only proves the receipt file is still there; the count
					// goes up inside the try, so a failure while closing still counts the photo as
					// taken.
					try (InputStream receipt = getContentResolver().openInputStream(categoryCashback.getImageUri())) {
						iCurentStep++;
					}
					catch (FileNotFoundException e) {
						//We don't increase the step as the file may have been removed !
						ErrorReporter.logWarning("No receipt found for the current saving action");
					}
					catch (IOException e) {
						ErrorReporter.logWarning("Could not close the receipt stream");
					}
				}
			}

			// Step #4 - Fill the personal information
			if(iCurentStep == 3) {
				// Both a stored image and a complete profile are required here; an incomplete
				// profile keeps the count at 3, making personal info the active row.
				if(categoryCashback.hasImage()) {
					if(userInfo.isProfileComplete()) {
						iCurentStep++;
					}
				}
			}

			// Step #5 - Send the savings action
			if(iCurentStep == 4) {
				// The last step only counts once the category cashback is marked rewarded; until
				// then the count stays at 4 and the finalize row is the active one.
				if(categoryCashback.rewarded) {
					iCurentStep++;
				}
			}

			//Padding of 10dp converted to pixels
			final int padding = (int) (DimensionUtils.dpToPx(getResources(), 10));

			//Step #1
			if(iCurentStep > 0) {
				binding.scanLayout.setBackgroundResource(R.drawable.cell_step_done);
				binding.scanSucceedImage.setVisibility(View.VISIBLE);
				binding.scanNumberText.setTextColor(grey);
				binding.scanTitleText.setTextColor(grey);
				binding.scanDescriptionText.setTextColor(grey);
			}
			else {
				binding.scanSucceedImage.setVisibility(View.INVISIBLE);
				binding.scanNumberText.setTextColor(Color.BLACK);
				binding.scanTitleText.setTextColor(Color.BLACK);
				binding.scanDescriptionText.setTextColor(Color.BLACK);
			}

			binding.scanLayout.setPadding(padding, padding, padding, padding );
			binding.scanLayout.startAnimation(iCurentStep == 0 ? fadeInStep : fadeOutStep);

			//Step #2
			if(iCurentStep == 1) {
				binding.ticketLayout.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.ticketSucceedImage.setVisibility(View.INVISIBLE);
				binding.ticketNumberText.setTextColor(Color.BLACK);
				binding.ticketTitleText.setTextColor(Color.BLACK);
				binding.ticketDescriptionText.setTextColor(Color.BLACK);
			}
			else if(iCurentStep > 1) {
				binding.ticketLayout.setBackgroundResource(R.drawable.cell_step_done);
				binding.ticketSucceedImage.setVisibility(View.VISIBLE);
				binding.ticketNumberText.setTextColor(grey);
				binding.ticketTitleText.setTextColor(grey);
				binding.ticketDescriptionText.setTextColor(grey);
			}
			else {
				binding.ticketLayout.setBackgroundResource(R.drawable.cell_step_todo);
				binding.ticketSucceedImage.setVisibility(View.INVISIBLE);
				binding.ticketNumberText.setTextColor(grey);
				binding.ticketTitleText.setTextColor(grey);
				binding.ticketDescriptionText.setTextColor(grey);
			}

			binding.ticketLayout.setPadding(padding, padding, padding, padding);
			// A row is clickable only once all earlier steps are done; for example, with a count
			// of 1 the photo, personal info and finalize rows are disabled.
			binding.ticketLayout.setEnabled(iCurentStep >= 1);
			binding.ticketLayout.startAnimation(iCurentStep == 1 ? fadeInStep : fadeOutStep);

			//Step #3
			if(iCurentStep == 2) {
				binding.photoLayout.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.cameraSucceedImage.setVisibility(View.INVISIBLE);
				binding.photoNumberText.setTextColor(Color.BLACK);
				binding.photoTitleText.setTextColor(Color.BLACK);
				binding.photoDescriptionText.setTextColor(Color.BLACK);
			}
			else if(iCurentStep > 2){
				binding.photoLayout.setBackgroundResource(R.drawable.cell_step_done);
				binding.cameraSucceedImage.setVisibility(View.VISIBLE);
				binding.photoNumberText.setTextColor(grey);
				binding.photoTitleText.setTextColor(grey);
				binding.photoDescriptionText.setTextColor(grey);
			}
			else {
				binding.photoLayout.setBackgroundResource(R.drawable.cell_step_todo);
				binding.cameraSucceedImage.setVisibility(View.INVISIBLE);
				binding.photoNumberText.setTextColor(grey);
				binding.photoTitleText.setTextColor(grey);
				binding.photoDescriptionText.setTextColor(grey);
			}

			binding.photoLayout.setPadding(padding, padding, padding, padding);
			binding.photoLayout.setEnabled(iCurentStep >= 2);
			binding.photoLayout.startAnimation(iCurentStep == 2 ? fadeInStep : fadeOutStep);

			//Step #4
			if (iCurentStep == 3) {
				binding.personalInfosLayout.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.personalInfosSucceedImage.setVisibility(View.INVISIBLE);
				binding.personalInfosTitleText.setTextColor(Color.BLACK);
				binding.personalInfosDescriptionText.setTextColor(Color.BLACK);
				binding.personalInfosNumberText.setTextColor(Color.BLACK);
			}
			else if (iCurentStep > 3) {
				binding.personalInfosLayout.setBackgroundResource(R.drawable.cell_step_done);
				binding.personalInfosSucceedImage.setVisibility(View.VISIBLE);
				binding.personalInfosTitleText.setTextColor(grey);
				binding.personalInfosDescriptionText.setTextColor(grey);
				binding.personalInfosNumberText.setTextColor(grey);
			} else {
				binding.personalInfosLayout.setBackgroundResource(R.drawable.cell_step_todo);
				binding.personalInfosSucceedImage.setVisibility(View.INVISIBLE);
				binding.personalInfosTitleText.setTextColor(grey);
				binding.personalInfosDescriptionText.setTextColor(grey);
				binding.personalInfosNumberText.setTextColor(grey);
			}

			binding.personalInfosLayout.setPadding(padding, padding, padding, padding);
			binding.personalInfosLayout.setEnabled(iCurentStep >= 3);
			binding.personalInfosLayout.startAnimation(iCurentStep == 3 ? fadeInStep : fadeOutStep);

			//Step #5
			if (iCurentStep == 4) {
				binding.finalizeLayout.setBackgroundResource(R.drawable.cell_step_doing_selector);
				binding.finalizeLayout.setVisibility(View.VISIBLE);
				binding.finalizeSucceedImage.setImageResource(R.drawable.promo_exclamation);
				binding.finalizeSucceedImage.setVisibility(View.INVISIBLE);
				binding.finalizeNumberText.setTextColor(Color.BLACK);
				binding.finalizeTitleText.setTextColor(Color.BLACK);
				binding.finalizeDescriptionText.setTextColor(Color.BLACK);
			} else if (iCurentStep > 4) { // The last step is completed
				binding.finalizeLayout.setVisibility(View.VISIBLE);
				binding.finalizeLayout.setBackgroundResource(R.drawable.cell_step_done);
				binding.finalizeSucceedImage.setVisibility(View.VISIBLE);
				// With a count of 5 the rewarded flag chooses between the success and failure
				// icons.
				if (categoryCashback.rewarded) {
					binding.finalizeSucceedImage.setImageResource(R.drawable.ic_step_succeed);
				} else {
					binding.finalizeSucceedImage.setImageResource(R.drawable.ic_step_failed);
				}
				binding.finalizeNumberText.setTextColor(grey);
				binding.finalizeTitleText.setTextColor(grey);
				binding.finalizeDescriptionText.setTextColor(grey);
			} else {
				binding.finalizeLayout.setVisibility(View.GONE);
				binding.finalizeLayout.setBackgroundResource(R.drawable.cell_step_todo);
				binding.finalizeSucceedImage.setVisibility(View.INVISIBLE);
				binding.finalizeNumberText.setTextColor(grey);
				binding.finalizeTitleText.setTextColor(grey);
				binding.finalizeDescriptionText.setTextColor(grey);
			}

			binding.finalizeLayout.setPadding(padding, padding, padding, padding );
			binding.finalizeLayout.setEnabled(iCurentStep >= 4 );
			binding.finalizeLayout.startAnimation(iCurentStep == 4 ? fadeInStep : fadeOutStep);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK, and request codes other than 14311, go to
		// CashbackScanActivity unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// 14311 is the request code both the profile and the authentication intents use
				// from the personal info row.
				case 14311:
					// Moves straight on to sending only when the user is signed in (holds a device
					// token), the profile is complete and the device is online.
					if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && userInfo.isProfileComplete() && App.getInstance().getAppComponent().networkChecker().isOnline()) {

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
					else if(userInfo.isProfileComplete() && !categoryCashback.rewarded){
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
		if (v == binding.scanLayout) {
			// Barcode scanning or manual entry is handled by the inherited CashbackScanActivity
			// logic.
			scanOrEnterBarcode();
			tracker.trackEvent("Cashback", "Scan");

		} else if (v == binding.ticketLayout) {
			final Intent intent = new Intent(this, SavingsActionTicketInfo.class);
			// Opened with plain startActivity: the form saves into categoryCashback itself, and
			// onResume picks up the change.
			startActivity(intent);

		} else if (v == binding.photoLayout) {
			tracker.trackEvent("Cashback", "Photo");

			// The capture flow is started only when external storage is available; otherwise a
			// snackbar asks for a storage card.
			if (FileUtils.isExternalStorageAvailable(true)) {
				checkPermissionsAndCapture();
			}
            else {
				Snackbar.make(binding.rootLayout, getResources().getString(R.string.needSdCard), Snackbar.LENGTH_LONG).show();
			}

		} else if (v == binding.personalInfosLayout) {
			tracker.trackEvent("Cashback", "MyBankAccount");

			// Signed-in users go to their profile and others to authentication, both flagged as
			// promo and both returning under 14311.
			if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
				final ProfileIntent intent = new ProfileIntent(this);
				intent.setPromo(true);
				startActivityForResult(intent, 14311);
			} else {
				final AuthenticationIntent intent = new AuthenticationIntent(this);
				intent.setPromo(true);
				startActivityForResult(intent, 14311);
			}


		} else if (v == binding.finalizeLayout) {
			// The same partner-or-finalize choice as after the profile result, but gated only on
			// connectivity.
			if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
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

		} else if (v == binding.clientServiceText) {
			tracker.trackEvent("Cashback", "ClientService");

			try {
				// Builds a send intent addressed to the PromoEmail parameter; blank lines leave
				// the user room to write above the appended technical details.
				final Intent intent = new Intent(android.content.Intent.ACTION_SEND)
				.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.promo_ClientService))
				.setType("plain/text")
				.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { parameterDao.getParameterValue("PromoEmail") })
				.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.promo_WriteYourQuestionInThisMail) + "\n\n\n\n\n\n\n\n" + buildTechnicalInfo());

				startActivity(intent);
			}
            catch(ActivityNotFoundException e) {
				// Devices with no app able to send the message only log the error and show nothing
				// to the user.
				ErrorReporter.logError("Couldn't find any activity to handle emails");
			}

		} else if (v == binding.faqText) {
			tracker.trackEvent("Cashback", "FAQ");

			// The FAQ page is opened in the in-app web view only when online, with its title and
			// the URL from ParameterDao.
			if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
				final Intent intent = new Intent(this, WebView_Activity.class);
				intent.putExtra("extraTitle", getString(R.string.promo_FAQ))
				.putExtra("extraUrl", parameterDao.getFaqUrl());

				startActivity(intent);
			} else {
				Snackbar.make(binding.rootLayout, getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Builds four lines for support messages: brand and device, Android release, app name with
	 * version name, and the zone's country; the version is left empty if the package lookup fails.
	 */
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
	 * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference
	 * to the dialog's positive button.
	 */
	static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * If the barcode reading is not mandatory, the barcode scanning step is removed
	 * and the following steps are renumbered
	 */
	private void hideScanStepIfNotRequired() {
		// The scan step is kept only for hidden cashbacks that list at least one EAN; in all other
		// cases it is removed.
		if(cashback.isHidden && cashback.eans.size() != 0)
			return;

		binding.scanLayout.setVisibility(View.GONE);
		// Each later step number is parsed from its layout text and lowered by one, for example
		// "2" becomes "1"; the texts must hold plain integers or parseInt throws.
		binding.ticketNumberText.setText(String.valueOf(Integer.parseInt(
				binding.ticketNumberText.getText().toString()) - 1));
		binding.photoNumberText.setText(String.valueOf(Integer.parseInt(
				binding.photoNumberText.getText().toString()) - 1));
		binding.personalInfosNumberText.setText(String.valueOf(Integer.parseInt(
				binding.personalInfosNumberText.getText().toString()) - 1));
		binding.finalizeNumberText.setText(String.valueOf(Integer.parseInt(
				binding.finalizeNumberText.getText().toString()) - 1));

	}

}
