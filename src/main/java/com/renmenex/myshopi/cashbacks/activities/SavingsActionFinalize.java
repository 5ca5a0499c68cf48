/*
 * Sends a cashback request and shows its outcome. onCreate hides the confirm button and warning,
 * spins a progress image, publishes the cached cashback and calls uploadTicket. uploadTicket works
 * on a background thread: it refreshes the cashback, waits for its loader, extracts the uploaded
 * ticket name and passes it to requestSavingsAction. requestSavingsAction posts a JSON body of
 * user, device and purchase fields to the services endpoint on that same thread. Every outcome
 * reaches showResult through postResult, which moves to the UI thread; the confirm button, shown
 * only on success, sets the shared cashbackAvailable flag that also closes the steps screen.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

import java.util.Calendar;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Reached from the finalize step (or after the partner screen); it relies on categoryCashback and
 * cashback inherited from CashbackActivityBase being loaded before onCreate runs its upload.
 */
public class SavingsActionFinalize extends CashbackActivityBase implements View.OnClickListener  {

	private Button btValidate;
	private TextView textConfirmation, textWarning;
	private ImageView progressBar, imageDone, imageSending;

	@Inject EventTracker tracker;
	@Inject ParameterDao parameterDao;
	@Inject PersonalInfoDataAccess userInfo;
	@Inject AppPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promo_finalize);

		// Injection
		App.getInstance().getAppComponent().inject(this);

		setupDefaultToolbar();

		// Fills the shared cashback views from the cached category cashback before the result
		// widgets below are set up.
		bindCashback(categoryCashback);

		btValidate = (Button)findViewById(R.id.bt_Positive);
		// The confirm button stays hidden until showResult reports success, so the user cannot
		// leave through it while the request is pending or after a failure.
		btValidate.setVisibility(View.GONE);
		btValidate.setOnClickListener(this);

		textConfirmation = (TextView)findViewById(R.id.text_Title);

		textWarning = (TextView)findViewById(R.id.text_Explanations);
		textWarning.setVisibility(View.GONE);

		progressBar = (ImageView) findViewById(R.id.progressBar);
		final RotateAnimation anim1 = ((RotateAnimation) AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_infinity));
		// The rotation is stretched to 4000 ms per turn; showResult clears it and hides the image
		// once the request ends.
		anim1.setDuration(4000);
		progressBar.startAnimation(anim1);

		imageDone = (ImageView)findViewById(R.id.image_FinalizeDone);
		imageDone.setVisibility(View.GONE);

		imageSending = (ImageView)findViewById(R.id.image_FinalizeSending);

		// Published before the upload starts, so the refresh in uploadTicket works on the state
		// the user just completed.
		CategoryCashbackCache.publishAsCategory(categoryCashback);
		uploadTicket();
	}

	@Override
	public void onClick(View v) {
		// Confirmation button, shown once the request has been saved
		if(v == btValidate)
		{
			// Shared static flag: SavingsActionSteps.onResume checks it and finishes itself, so
			// both screens close once the request is saved.
			CashbackActivityBase.cashbackAvailable = true;
			finish();
		}
	}

	private void uploadTicket() {
		// Shows the sending message before the worker starts; the worker never touches views
		// directly and changes them only through postResult.
		textConfirmation.setText(getString(R.string.promo_SendingCashBackToMyShopiServer, "Savora"));

		Thread th = new Thread(){
			@Override
			public void run() {
				try
				{
					// The refresh runs asynchronously through the loader, so the loop below polls
					// every 100 ms until the loader is gone or has left the InProgress state
					// before the pending image is read.
					categoryCashback.refresh(getBaseContext(), false);
					while(categoryCashback.loader != null && categoryCashback.loader.state == CashbackLoader.LoaderState.InProgress)
						Thread.sleep(100);

					String imageFileName = categoryCashback.getPendingImage();

					//To track the issue when sending the image.
					NetworkChecker network = App.getInstance().getAppComponent().networkChecker();

					// A null pending image means the ticket upload gave no answer; the network
					// type is logged with the error to help explain failed sends.
					if(imageFileName == null)
					{
						String actionMessage = String.format("%s|%s", network.getNetworkTypeName(), "TicketUploadResult = null");
						tracker.trackEvent("Cashback", "Cashback_request_error", actionMessage);
						postResult(false);
					}
					else if(imageFileName.contains(">-1<"))
					{
						// A pending image holding ">-1<" marks a failed upload and is reported the
						// same way as a missing one.
						String actionMessage = String.format("%s|%s", network.getNetworkTypeName(), "TicketUploadResult = -1");
						tracker.trackEvent("Cashback", "Cashback_request_error", actionMessage);
						postResult(false);
					}
					else
					{
						// Takes the text between the first '>' and the next '<'; for example
						// "<r>abc.jpg</r>" gives lpos 2 and rpos 10, so the ticket name is
						// "abc.jpg".
						int lpos = imageFileName.indexOf(">");
						int rpos = imageFileName.indexOf("<", lpos+1);
						imageFileName = imageFileName.substring(lpos + 1, rpos);
						requestSavingsAction(imageFileName);
					}
				}
				catch (Exception e) {
					// Any exception, including an interrupted sleep or a malformed pending image
					// string, is shown as a failed request.
					postResult(false);
				}
			}
		};
		th.start();
	}

	private void postResult(final boolean isSuccess){
		// Views may only be changed on the UI thread, so the result is posted there from the
		// worker thread.
		runOnUiThread(() -> showResult(isSuccess));
	}

	private void showResult(final boolean isSuccess){
		// Stops the spinner first, on both success and failure, so it never keeps turning behind
		// the result message.
		progressBar.clearAnimation();
		progressBar.setVisibility(View.GONE);
		imageSending.setVisibility(View.GONE);

		// Each result, true or false, is tracked as "promotion id|user id|success".
		String actionMessage = String.format("%s|%s|%s", 
				cashback.id,
				userInfo.getInfoValue("UserID"),
				isSuccess);
		tracker.trackEvent("Cashback", "Cashback_request", actionMessage);
		
		if(isSuccess)
		{
			textConfirmation.setText(getString(R.string.promo_YourCashBackIsSaved));
			btValidate.setVisibility(View.VISIBLE);

			// A zero amount gets the generic thank-you text; otherwise the formatted amount is
			// inserted with any dot turned into a comma.
			if(cashback.amount == 0)
				textWarning.setText(getString(R.string.promo_ThanksForCashBackYouWillGetYourMoneyIn7Days));
			else
				textWarning.setText(getString(R.string.promo_ThanksForCashBackYouWillGetXXXEuroIn7Days, StringUtils.formatAmount(cashback.amount).replace(".", ",")));
			
			textWarning.setVisibility(View.VISIBLE);

			imageDone.setVisibility(View.VISIBLE);
			
			// Passes the unit count saved by the ticket step to addProgress only after the server
			// has accepted the request.
			categoryCashback.addProgress(categoryCashback.progress);
		}
		else
		{
			// On failure the title turns bold red, the done image switches to the error drawable,
			// and the user is asked to check the connection.
			textConfirmation.setText(getString(R.string.promo_CashBackFailedTryAgainLater));
			textConfirmation.setTextColor(Color.RED);
			textConfirmation.setTypeface(null, Typeface.BOLD);
			imageDone.setImageResource(R.drawable.promo_finalize_error);
			imageDone.setVisibility(View.VISIBLE);
			textWarning.setText(getString(R.string.promo_CheckYourInternetConnection));
			textWarning.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs on the uploadTicket worker thread because it makes blocking network calls; it always
	 * ends in exactly one postResult call, true only when the server answers "0".
	 */
	private void requestSavingsAction(String ticketUrl)
	{
		try{
			// The account profile is fetched again when it is not fresh, before the personal
			// fields below are read from userInfo.
			if(!App.getInstance().getAppComponent().accountService().isProfileFresh())
				App.getInstance().getAppComponent().accountService().fetchProfile(false);

			JSONObject data = new JSONObject();

			data.put("ApiKey", "API_KEY_PLACEHOLDER");
			data.put("ZoneID", settings.getZoneId());

			data.put("ApplicationVersion", DeviceHelper2.getAppVersion(getBaseContext()));
			data.put("DatetimeUserCreated", userInfo.getInfoValue("DatetimeUserCreated"));
			data.put("DatetimeTicketCreated", JsonDateUtils.format(categoryCashback.getImageDate()));

			// DatetimeScanned is sent only when a proof date exists, so cashbacks that were never
			// scanned leave the key out.
			if (categoryCashback.getProofDate() != null) {
				data.put("DatetimeScanned", JsonDateUtils.format(categoryCashback.getProofDate()));
			}

			data.put("DeviceName", DeviceHelper2.getDeviceName());
			data.put("OsVersion", DeviceHelper2.getOsVersion());

			data.put("FirstName", userInfo.getInfoValue("firstName"));
			data.put("LastName", userInfo.getInfoValue("lastName"));
			data.put("Birthdate", userInfo.getInfoValue("birthDate"));
			data.put("Email", userInfo.getInfoValue("email"));
			data.put("Gender", userInfo.getInfoValue("sex"));

			data.put("IBAN", BankAccountInput.forCountry().getIban());
			data.put("Zip", userInfo.getInfoValue("zip"));

			data.put("PromotionID", cashback.id.toString());
			data.put("EAN", categoryCashback.getProof());
			data.put("TicketUrl", ticketUrl);

			data.put("Udid", DeviceHelper2.getUdid(getBaseContext()));
			data.put("UserID", userInfo.getInfoValue("UserID"));

			data.put("ClientUnitsBuyed", categoryCashback.progress);
			data.put("ClientDatetimeCreated", JsonDateUtils.format(Calendar.getInstance()));
			data.put("ClientTicketDatetime", JsonDateUtils.format(categoryCashback.completionDate));

			// The endpoint is the ServicesUrl parameter with the savings action path appended, so
			// that parameter has to end with a separator.
			String address = parameterDao.getParameterValue("ServicesUrl") +
					"acme-cartapp-ria-Web-SavingsActionDomainService.svc/json/RequestSavingsAction";

			JSONObject result = JsonHttpClient.postJson(data, address, "request", true);

			if(result != null) {
				// getString throws when the key is missing; the catch below turns that into a
				// failed result.
				String resultValue = result.getString("RequestSavingsActionResult");

				if (resultValue.equals("0")) {
					postResult(true);
					return;
				}
				else{
					// Any non-"0" answer is logged twice: once as a fixed marker and once with the
					// whole response body.
					String actionMessage = String.format("%s|%s", "PersonalInfosUploadResult", "RequestCashbackResult = 0");
					String actionResult = String.format("%s|%s", "PersonalInfosUploadResult", result.toString());
					tracker.trackEvent("Cashback", "Cashback_request_error", actionMessage);
					tracker.trackEvent("Cashback", "Cashback_request_error", actionResult);
				}
			}else{
				String actionMessage = String.format("%s|%s", "PersonalInfosUploadResult", "Result = null");
				tracker.trackEvent("Cashback", "Cashback_request_error", actionMessage);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}

		// Reached after every non-success branch and after caught exceptions, so the screen never
		// stays on the spinner.
		postResult(false);
	}
}
