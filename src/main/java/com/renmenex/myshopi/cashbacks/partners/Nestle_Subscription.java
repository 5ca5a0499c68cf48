/*
 * Lets a signed-in user join the partner club by confirming first and last name and ticking a
 * conditions box. When the stored profile is not fresh, CheckAccountTask fetches it first. A
 * failed fetch ends in an alert that closes the screen, and an existing member is sent straight to
 * the confirmation screen. Otherwise the known names are prefilled. Submitting resets the cashback
 * cache and runs SubscribeTask, which writes the membership flag and the names to the profile. The
 * two tasks share one progressDialog field.
 */
package com.renmenex.myshopi.cashbacks.partners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.views.CompoundButtonHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.HashMap;

import javax.inject.Inject;

public class Nestle_Subscription extends BaseNetworkActivity
	implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	@Inject
	PersonalInfoDataAccess userStore;
	@Inject
    AccountService accountService;


	private LinearLayout rootLayout;
	EditText firstNameField;
	EditText lastNameField;
	TextView cguLinkView;
	CheckBox cguCheckBox;
	Button subscribeButton;
    /**
     * Each task opens a new dialog in onPreExecute and dismisses it in its result handler.
     */
    ProgressDialog progressDialog;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nestle_subscribe);
		App.getInstance().getAppComponent().inject(this);
		setupDefaultToolbar();
		
		this.rootLayout = (LinearLayout)findViewById(R.id.linearLayout);
			
		subscribeButton = (Button)findViewById(R.id.bt_Positive);
		subscribeButton.setOnClickListener(this);
			
		firstNameField = (EditText)findViewById(R.id.editText_FirstName);
		lastNameField = (EditText)findViewById(R.id.editText_LastName);
			
		cguCheckBox = (CheckBox)findViewById(R.id.checkBox);
		CompoundButtonHelper.applyPadding(getResources(), cguCheckBox);
		cguCheckBox.setOnCheckedChangeListener(this);
			
		cguLinkView = (TextView)findViewById(R.id.textView_CGU_Link);
		cguLinkView.setText(Html.fromHtml("<a href=\""
										 + getString(R.string.Nestle_CGU_Link) + "\">"
										 + getString(R.string.Nestle_CGU_Link_label) + "</a>"));
		cguLinkView.setOnClickListener(this);
			
		// A stale profile is fetched first so that membership and the stored names are current. A
		// fresh profile goes straight to prefilling.
		if(!accountService.isProfileFresh())
			new CheckAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			prefillFields();
	}

	@Override
	public void onClick(final View arg0)
	{
		final int invalidBackground = R.drawable.edittext_invalid;
		// Checks run in order: both names must be filled, then the conditions box must be ticked,
		// and only then does subscribe run. Each empty name field is marked on its own; for
		// example, an empty first name with a filled last name marks only the first.
		if(arg0 == subscribeButton)	// Subscribe button
		{
			if(StringUtils.isNullOrEmpty(lastNameField.getText().toString())
				|| StringUtils.isNullOrEmpty(firstNameField.getText().toString()))
			{
				Snackbar.make(findViewById(android.R.id.content), R.string.Please_fill_all_fields,
						Snackbar.LENGTH_LONG).show();
				firstNameField.setBackgroundResource(StringUtils.isNullOrEmpty(firstNameField.getText().toString())
													 ? invalidBackground 
													 : R.drawable.edittext);
				lastNameField.setBackgroundResource(StringUtils.isNullOrEmpty(lastNameField.getText().toString())
						 							? invalidBackground
						 							: R.drawable.edittext);
			}
			else if(!cguCheckBox.isChecked())
				Snackbar.make(findViewById(android.R.id.content),
						R.string.Please_check_the_box_to_get_Club_Nestle_promotions, 0).show();
			else
			{
				subscribe();
			}
		}
		else if(arg0 == cguLinkView)
		{
			startActivity(new Intent(this, WebView_Activity.class)
				.putExtra("extraTitle", getString(R.string.Nestle_CGU_Link_label))
				.putExtra("extraUrl", getString(R.string.Nestle_CGU_Link)));
		}
	}
 
	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean isChecked)
	{
		// Ties the button's enabled state to the conditions box. onClick still checks the box
		// itself before subscribing.
		subscribeButton.setEnabled(isChecked);
	}
	
	
	/**
	 * Stored names are written into their fields and those fields are hidden, so only missing
	 * names are left for the user to type. When both names are known, the title becomes a greeting
	 * and the instruction text asks only for the checkbox.
	 */
	final void prefillFields()
	{
		final String firstName = userStore.getInfoValue("firstName");
		final String lastName = userStore.getInfoValue("lastName");
		if(StringUtils.isNotEmpty(firstName))
		{
			firstNameField.setText(firstName);
			firstNameField.setVisibility(View.GONE);
		}
		if(StringUtils.isNotEmpty(lastName))
		{
			lastNameField.setText(lastName);
			lastNameField.setVisibility(View.GONE);									
		}
		if(StringUtils.isNotEmpty(firstName) && StringUtils.isNotEmpty(lastName))
		{
			((TextView)findViewById(R.id.textView_Title)).setText(getString(R.string.Hello_X_Y,
					 													 firstName,
					 													 lastName));
			((TextView)findViewById(R.id.textView_CompleteTheForm)).setText(getString(R.string.Check_the_box_bellow_to_get_promotions));
		}
	}
	
	/**
	 * The cashback cache is reset before the profile update is started.
	 */
	private void subscribe()
	{
		App.getInstance().getAppComponent().cashbackRepository().reset();
		new SubscribeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	
	/**
	 * Fetches the profile with fetchProfile(false) while a non-cancelable, indeterminate progress
	 * dialog blocks the screen.
	 */
	class CheckAccountTask extends AsyncTask<Void, Void, AccountService.ProfileFetchStatus>
	{
		private CheckAccountTask() {}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Nestle_Subscription.this, null, getString(R.string.Please_wait_), true, false);
		}
		
		@Override
		protected AccountService.ProfileFetchStatus doInBackground(Void... params)
		{
			return accountService.fetchProfile(false);
		}
		
		@Override
		protected void onPostExecute(AccountService.ProfileFetchStatus result)
		{
			handleResult(result);		
		}

		
		protected void handleResult(AccountService.ProfileFetchStatus result)
		{
			progressDialog.dismiss();
			
			// Any status other than Success shows an alert whose OK button finishes the activity.
			// The alert says there is no connection when networkState reports offline, and shows a
			// generic error otherwise. A user already flagged as a club member skips the form.
			if(result != AccountService.ProfileFetchStatus.Success)
			{
				new AlertDialog.Builder(Nestle_Subscription.this)
					.setMessage(!networkState.isOnline() ? getString(R.string.noActiveConnection) : getString(R.string.anErrorHappened))
					.setPositiveButton(getString(R.string.ok), this::finishActivity)
					.create()
					.show();
			}
			else if(userStore.isInfoTrue("isClubNestle"))
			{
				startActivity(new Intent(Nestle_Subscription.this, Nestle_Description2.class));
				finish();
			}
			else
			{		
				// Prefilling is posted to the main looper, so it runs after this handler returns.
				new Handler(getMainLooper())
					.post(Nestle_Subscription.this::prefillFields);
			}
		}
		
		final void finishActivity(DialogInterface dialog, int which)
		{
			finish();
		}
	}
	
	private class SubscribeTask extends AsyncTask<Void, Void, AccountService.ProfileUpdateStatus>
	{
        @Override
		protected void onPreExecute()
		{
        	progressDialog = ProgressDialog.show(Nestle_Subscription.this, null, getString(R.string.Please_wait_), true, false);
		}

		@Override
		protected AccountService.ProfileUpdateStatus doInBackground(Void... params)
		{
           	// Sends the membership flag with the names as they are in the fields. Hidden fields
           	// still hold their prefilled values, so known names are sent as well.
           	HashMap<String, String> properties = new HashMap<String, String>();
        	properties.put("isClubNestle", "true");
        	properties.put("firstName", firstNameField.getText().toString());
        	properties.put("lastName", lastNameField.getText().toString());

        	return accountService.updateProfile(properties);
        }
		@Override
		protected void onPostExecute(AccountService.ProfileUpdateStatus result)
		{
			handleResult(result);
		}
        
        
        protected void handleResult(AccountService.ProfileUpdateStatus result)
        {
        	progressDialog.dismiss();
        	// On success the confirmation screen opens and this one finishes. Otherwise the
        	// status's labelRes text is shown and the form stays open for another try.
        	if(result == AccountService.ProfileUpdateStatus.Success)
        	{
				prepareLayout();
				startActivity(new Intent(Nestle_Subscription.this, Nestle_Description2.class));
				finish();
        	}
        	else
        	{
        		Snackbar.make(findViewById(android.R.id.content), result.labelRes, Snackbar.LENGTH_LONG).show();
        	}
        }
	}
}
