/*
 * Lets a user without a device token join the partner club by creating an account in the same
 * form. Submitting first validates the names, the email format and a password length of at least
 * 6, and then logs out any session. LoginTask registers the email and password, and on success
 * CreateAccountTask writes the membership flag and names to the new profile. A single progress
 * dialog spans both tasks. The already-have-an-account link instead starts login for a result and,
 * on success, hands over to the plain subscription form.
 */
package com.renmenex.myshopi.cashbacks.partners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationIntent;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.views.CompoundButtonHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.HashMap;

import javax.inject.Inject;

public class Nestle_Subscription_WithCreate extends BaseNetworkActivity
implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener
{
	@Inject
    ParameterDao parameterDao;
	@Inject
	PersonalInfoDataAccess userStore;

	
	private LinearLayout rootLayout;
	private EditText emailField;
	private EditText firstNameField;
	private EditText lastNameField;
	private EditText passwordField;
	private TextView alreadyAccountView;
	private TextView cguLinkView;
	private CheckBox newsletterCheckBox;
	private CheckBox cguCheckBox;
	private Button subscribeButton;
	private ImageView showPasswordIcon;
    private ProgressDialog progressDialog;
	private Rect touchBounds;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		App.getInstance().getAppComponent().inject(this);

		this.setContentView(R.layout.nestle_subscribe_with_create_account);
		setupDefaultToolbar();
		
		this.rootLayout = (LinearLayout)this.findViewById(R.id.linearLayout);
			
		this.subscribeButton = (Button)this.findViewById(R.id.bt_Positive);
		this.subscribeButton.setOnClickListener(this);
		// Starts disabled; onCheckedChanged enables it only while the conditions box is ticked.
		this.subscribeButton.setEnabled(false);
			
		this.firstNameField = (EditText)this.findViewById(R.id.editText_FirstName);
		this.lastNameField = (EditText)this.findViewById(R.id.editText_LastName);
		this.passwordField = (EditText)this.findViewById(R.id.editText_Password);	
		// The password is masked by default. onTouch removes the mask only while the eye icon is
		// held.
		this.passwordField.setTransformationMethod(new PasswordTransformationMethod());
		this.passwordField.setTypeface(Typeface.DEFAULT);
		this.emailField = (EditText)this.findViewById(R.id.editText_Email);
		this.emailField.setOnEditorActionListener(this::onEmailEditorAction);
			
		this.newsletterCheckBox = (CheckBox)this.findViewById(R.id.checkBox);
		this.newsletterCheckBox.setOnCheckedChangeListener(this);
		CompoundButtonHelper.applyPadding(this.getResources(), this.newsletterCheckBox);
			
		this.showPasswordIcon = (ImageView)this.findViewById(R.id.bt_ShowPassword);
		this.showPasswordIcon.setOnTouchListener(this);
		
		this.alreadyAccountView = (TextView)this.findViewById(R.id.textView_AlreadyAnAccount);
		this.alreadyAccountView.setPaintFlags(alreadyAccountView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		this.alreadyAccountView.setOnClickListener(this);

		// Known values from the stored profile are prefilled, but unlike the plain subscription
		// form these fields stay visible and editable.
		if(StringUtils.isNotEmpty(userStore.getInfoValue("firstName")))
			firstNameField.setText(userStore.getInfoValue("firstName"));
		if(StringUtils.isNotEmpty(userStore.getInfoValue("lastName")))
			lastNameField.setText(userStore.getInfoValue("lastName"));
		if(StringUtils.isNotEmpty(userStore.getInfoValue("email")))
			emailField.setText(userStore.getInfoValue("email"));
		
		this.cguLinkView = (TextView)findViewById(R.id.textView_CGU_Link);
		this.cguLinkView.setText(Html.fromHtml("<a href=\"" + getString(R.string.Nestle_CGU_Link) + "\">" + getString(R.string.Nestle_CGU_Link_label) + "</a>"));
		this.cguLinkView.setOnClickListener(this);
		
		this.cguCheckBox = (CheckBox)this.findViewById(R.id.checkBox_CGU_myShopi);
		this.cguCheckBox.setOnCheckedChangeListener(this);
		
		TextView cguLabel = (TextView)findViewById(R.id.textView_CGU_myShopi);
		// LinkMovementMethod makes the terms and privacy links in the formatted HTML clickable
		// inside the label.
		cguLabel.setMovementMethod(LinkMovementMethod.getInstance());
		cguLabel.setText(Html.fromHtml(getString(R.string.By_subscribing_you_accept_CGU_and_privacy,
												 parameterDao.getTermsUrl(),
												 parameterDao.getPrivacyUrl())));
	}
	
	/**
	 * Moves focus from email to password on the Next action. Returning false leaves the event
	 * unconsumed, so default handling still runs.
	 */
	final boolean onEmailEditorAction(final TextView v, final int actionId, final KeyEvent event)
	{
		if(actionId == EditorInfo.IME_ACTION_NEXT)
			passwordField.requestFocus();
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 4562 matches the request made from the already-have-an-account link. After a successful
		// login the plain subscription form takes over, and that form checks the profile before
		// subscribing.
		if(requestCode == 4562 && resultCode == RESULT_OK)
		{
			prepareLayout();
			startActivity(new Intent(this, Nestle_Subscription.class));
			finish();
		}
	}
	
	@Override
	public void onClick(final View arg0)
	{
		final int invalidBackground = R.drawable.edittext_invalid;
		// Every field is marked valid or invalid first, and then only the first failing rule is
		// reported, in the order names, email format, password length. For example, a 5-character
		// password with all other fields valid shows only the password message.
		if(arg0 == this.subscribeButton)	// Subscribe button
		{
			this.firstNameField.setBackgroundResource(StringUtils.isNullOrEmpty(this.firstNameField.getText().toString())
					 ? R.drawable.edittext_invalid : R.drawable.edittext);
			this.lastNameField.setBackgroundResource(StringUtils.isNullOrEmpty(this.lastNameField.getText().toString())
												 ? R.drawable.edittext_invalid : R.drawable.edittext);
			this.emailField.setBackgroundResource(!StringUtils.isValidEmail(this.emailField.getText().toString())
												 ? R.drawable.edittext_invalid : R.drawable.edittext);
			this.passwordField.setBackgroundResource(this.passwordField.length() < 6 ? invalidBackground
				 																	 : R.drawable.edittext);
			if(StringUtils.isNullOrEmpty(this.lastNameField.getText().toString())
					|| StringUtils.isNullOrEmpty(this.firstNameField.getText().toString()))
				Snackbar.make(findViewById(android.R.id.content), R.string.Please_fill_all_fields,
								Snackbar.LENGTH_LONG).show();
			else if(!StringUtils.isValidEmail(this.emailField.getText().toString()))
				Snackbar.make(findViewById(android.R.id.content), R.string.Incorrect_email,
					Snackbar.LENGTH_LONG).show();
			else if(this.passwordField.length() < 6)
				Snackbar.make(findViewById(android.R.id.content), R.string.The_password_must_have_at_least_6_letters,
					Snackbar.LENGTH_LONG).show();
			else
				this.submitForm();
		}
		else if(arg0 == this.alreadyAccountView)
		{
			AuthenticationIntent intent = new AuthenticationIntent(this);
			intent.setFinishAfterLogin(true);
			// Started for a result so that onActivityResult can continue once the login screen
			// returns RESULT_OK.
			startActivityForResult(intent, 4562);
		}
		else if(arg0 == this.cguLinkView)
		{
			startActivity(new Intent(this, WebView_Activity.class)
				.putExtra("extraTitle", getString(R.string.Nestle_CGU_Link_label))
				.putExtra("extraUrl", getString(R.string.Nestle_CGU_Link)));
		}
	}
	
	@Override
	public void onCheckedChanged(final CompoundButton arg0, final boolean arg1)
	{
		// Both checkboxes share this listener, but only the conditions box decides the button
		// state. Toggling the newsletter box just re-applies the current state.
		if(this.cguCheckBox.isChecked())
			this.subscribeButton.setEnabled(true);
		else
			this.subscribeButton.setEnabled(false);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if(view == showPasswordIcon)
		{
			// The bounds are taken from the icon's position in its parent on the first touch and
			// reused for every later touch.
			if(touchBounds == null)
			{
				touchBounds = new Rect(view.getLeft(), view.getTop(),
									   view.getRight(), view.getBottom());
			}
			// Touch coordinates are relative to the icon, so its left and top are added before
			// comparing them with the bounds, which are in parent coordinates. For example, an
			// icon at left 100 touched at x 10 tests 110. The password shows while the icon is
			// pressed or dragged inside it; release, cancel or a move outside masks it again.
			if(event.getAction() == MotionEvent.ACTION_DOWN
					|| (event.getAction() == MotionEvent.ACTION_MOVE
						&& touchBounds.contains(view.getLeft() + (int)event.getX(), view.getTop() + (int)event.getY())))
			{
				passwordField.setTransformationMethod(null);
				passwordField.setSelection(passwordField.getText().length());
				
				// Consuming the down event makes the following move and up events come to this
				// listener.
				return true;
			}
			else
			{
				passwordField.setTransformationMethod(new PasswordTransformationMethod());
				passwordField.setSelection(passwordField.getText().length());
			}
		}
		return false;
	}
	
	
	private void submitForm()
	{
		// Any signed-in account is logged out first, so the registration below starts without a
		// session.
		App.getInstance().getAppComponent().accountService().logout();
		new LoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
										  this.emailField.getText().toString(),
										  this.passwordField.getText().toString());
	}
	
	
    /**
     * Registers a new account with the email in params[0] and the password in params[1], as passed
     * by submitForm.
     */
    private class LoginTask extends AsyncTask<String, Void, AccountService.RegisterStatus>
    {
        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(Nestle_Subscription_WithCreate.this, null, getString(R.string.Please_wait_), true, false);
        }

        @Override
        protected AccountService.RegisterStatus doInBackground(String... params)
        {
            return App.getInstance().getAppComponent().accountService().register(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(AccountService.RegisterStatus result)
        {
		    handleResult(result);
        }


        protected void handleResult(AccountService.RegisterStatus result)
        {
            // On success the progress dialog stays up while CreateAccountTask continues the chain.
            // Only a failure dismisses the dialog here and shows the status label.
            if(result == AccountService.RegisterStatus.Success)
            {
				prepareLayout();
                new CreateAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                progressDialog.dismiss();
                Snackbar.make(findViewById(android.R.id.content), result.labelRes, Snackbar.LENGTH_LONG).show();
            }
        }
    }
	
	/**
	 * Has no onPreExecute: it relies on the dialog opened by LoginTask and dismisses it when done.
	 */
	private class CreateAccountTask extends AsyncTask<Void, Void, AccountService.ProfileUpdateStatus>
	{
		@Override
		protected AccountService.ProfileUpdateStatus doInBackground(Void... params)
		{
        	// Marks the new account as a club member and stores the typed names in its profile.
        	HashMap<String, String> properties = new HashMap<>();
			properties.put("isClubNestle", "true");
			properties.put("firstName", firstNameField.getText().toString());
			properties.put("lastName", lastNameField.getText().toString());
			
			return App.getInstance().getAppComponent().accountService().updateProfile(properties);
        }
		
		@Override
		protected void onPostExecute(AccountService.ProfileUpdateStatus result)
		{
        	progressDialog.dismiss();
            // Success opens the confirmation screen and closes this form. On failure the account
            // stays registered and the form stays open, showing the status label.
            if(result == AccountService.ProfileUpdateStatus.Success)
            {
				prepareLayout();
                startActivity(new Intent(Nestle_Subscription_WithCreate.this, Nestle_Description2.class));
                finish();
            }
            else
            	Snackbar.make(findViewById(android.R.id.content), result.labelRes, Snackbar.LENGTH_LONG).show();
		}
	}
}
