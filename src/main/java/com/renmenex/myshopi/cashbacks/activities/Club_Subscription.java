/*
 * Shows a subscription form for one club, looked up in ClubCache by the "extraClubID" extra. Only
 * the fields that the club's boolean flags switch on are shown, and they are prefilled from stored
 * personal info. When a device token exists but the profile is not fresh, LoadAccountTask fetches
 * the profile and calls loadForm on success; otherwise loadForm runs at once. Submitting runs
 * validateForm, then starts SubscribeTask directly when a device token exists, or starts
 * LoginTask, which registers with the typed email and password and then chains SubscribeTask. On
 * success SubscribeTask sends the club subscription and field values as one profile update, opens
 * Club_Welcome and finishes; the three tasks share the progressDialog field.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationIntent;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.common.AccountService.ProfileFetchStatus;
import com.renmenex.myshopi.account.common.AccountService.ProfileUpdateStatus;
import com.renmenex.myshopi.account.common.AccountService.RegisterStatus;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.activities.bank.BankAccountInput;
import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.cashbacks.models.ClubSpecification;
import com.renmenex.myshopi.cashbacks.partners.PartnerUuids;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.helpers.views.CompoundButtonHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.commonsware.cwac.anddown.AndDown;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Club_Subscription extends BaseNetworkActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Used to record a "Clubs"/"subscription" event after a successful profile update.
     */
    EventTracker analytics;
    AppCallbacks partnerHelper;
    /**
     * Source of the terms and privacy URLs and of the "ZipFormat" and "ZipRegEx" parameters read
     * by setupZipFilter.
     */
    ParameterDao configuration;
    /**
     * Stored personal info that loadForm reads to prefill the form and the greeting title.
     */
    PersonalInfoDataAccess userData;
    private Club club;
    /**
     * Expected zip pattern. Its length caps the zip input and must equal the typed length in
     * validateForm; null or empty turns off both checks.
     */
    private String zipFormat;
    /**
     * Pattern that validateForm matches against the upper-cased zip; empty skips the match, and an
     * empty zip is never matched.
     */
    private String zipRegex;
    /**
     * Bank values set by loadForm from stored info or by the bank edit screen's result.
     * SubscribeTask prefers iban and falls back to bankAccountNumber.
     */
    private String iban;
    private String bankAccountNumber;
    /**
     * Bounds of the show-password button in its parent's coordinates, captured on the first touch
     * once layout has run, then reused for every later move event.
     */
    Rect touchArea;

    TextView alreadyAccountLink;
    Button positiveButton;
    Button birthdateButton;
    Button bankAccountButton;
    ImageView showPasswordButton;

    EditText emailField;
    EditText passwordField;
    EditText firstNameField;
    EditText lastNameField;
    EditText zipField;
    EditText phoneField;

    RadioButton manRadio;
    RadioButton womanRadio;
    CheckBox cguCheckBox;
    TextView cguText;

    ProgressDialog progressDialog;
    RelativeLayout passwordLayout;
    RelativeLayout cguLayout;
    LinearLayout rootLayout;

    /**
     * Maps each BOOLEAN specification id to its checkbox, and each checkbox's tag holds its label
     * TextView. addSpecificationViews fills it; validateForm and SubscribeTask read it.
     */
    private HashMap<UUID, CheckBox> specificationBoxes = new HashMap<>();
    /**
     * Set by addSpecificationViews so that a second loadForm call, such as after login through
     * LoadAccountTask, does not inflate the specification rows again.
     */
    private boolean specificationsLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_subscription);
        App.getInstance().getAppComponent().inject(this);
        setupDefaultToolbar();

        // The extra must be a valid UUID string; the club must already be in ClubCache, because
        // its fields are read right after.
        club = ClubCache.getClub(UUID.fromString(getIntent().getStringExtra("extraClubID")));
        // The name is lower-cased first, so the substring test ignores case.
        if (club.name.toLowerCase().contains("garnier"))
            partnerHelper.onClear();

        getSupportActionBar().setTitle(club.name);

        alreadyAccountLink = (TextView) findViewById(R.id.textView_AlreadyAnAccount);
        alreadyAccountLink.setPaintFlags(alreadyAccountLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        alreadyAccountLink.setOnClickListener(this);

        rootLayout = (LinearLayout) findViewById(R.id.linearLayout);
        passwordLayout = (RelativeLayout) findViewById(R.id.layout_Password);
        cguLayout = (RelativeLayout) findViewById(R.id.layout_CGU);

        showPasswordButton = (ImageView) findViewById(R.id.bt_ShowPassword);
        showPasswordButton.setOnTouchListener(this);

        emailField = (EditText) findViewById(R.id.editText_Email);
        passwordField = (EditText) findViewById(R.id.editText_Password);
        firstNameField = (EditText) findViewById(R.id.editText_FirstName);
        lastNameField = (EditText) findViewById(R.id.editText_LastName);
        zipField = (EditText) findViewById(R.id.editText_Zip);
        phoneField = (EditText) findViewById(R.id.editText_MobilePhoneNumber);

        positiveButton = (Button) findViewById(R.id.bt_Positive);
        positiveButton.setOnClickListener(this);

        bankAccountButton = (Button) findViewById(R.id.bt_BankAccount);
        bankAccountButton.setOnClickListener(this);

        birthdateButton = (Button) findViewById(R.id.bt_Birthdate);
        birthdateButton.setOnClickListener(this);

        manRadio = (RadioButton) findViewById(R.id.radio_Man);
        CompoundButtonHelper.applyPadding(getResources(), manRadio);

        womanRadio = (RadioButton) findViewById(R.id.radio_Woman);
        CompoundButtonHelper.applyPadding(getResources(), womanRadio);

        cguCheckBox = (CheckBox) findViewById(R.id.checkBox_CGU);
        cguText = (TextView) findViewById(R.id.textView_CGU);
        cguText.setMovementMethod(LinkMovementMethod.getInstance());

        cguText.setText(Html.fromHtml(getString(R.string.By_continuing_you_accept_CGU_and_privacy, configuration.getTermsUrl(), configuration.getPrivacyUrl())));
        // A signed-in device with a stale profile must fetch it before the form is filled;
        // otherwise local data is used as it stands.
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && !App.getInstance().getAppComponent().accountService().isProfileFresh()) {
            new LoadAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadForm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4562 is the request code onClick uses for the authentication screen. After a successful
        // login the profile is fetched again, and LoadAccountTask then calls loadForm, which hides
        // the email, password and CGU parts because a token now exists.
        if (requestCode == 4562 && resultCode == RESULT_OK) {
            prepareLayout();
            new LoadAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (requestCode == 1589 && resultCode == RESULT_OK) {
            iban = data.getExtras().getString("extraIban");
            bankAccountNumber = data.getExtras().getString("extraBankNumber");
            if (StringUtils.isNotEmpty(iban)) bankAccountButton.setText(iban);
            else if (StringUtils.isNotEmpty(bankAccountNumber)) bankAccountButton.setText(bankAccountNumber);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate; other views do
        // nothing.
        if (v == alreadyAccountLink) {
            AuthenticationIntent intent = new AuthenticationIntent(this);
            intent.setFinishAfterLogin(true);
            startActivityForResult(intent, 4562);
        } else if (v == bankAccountButton) {
            Intent it = new Intent(this, EditBankInformationActivity.class);
            if (StringUtils.isNotEmpty(iban))
                it.putExtra("extraIban", iban);
            if (StringUtils.isNotEmpty(bankAccountNumber))
                it.putExtra("extraBankNumber", bankAccountNumber);
            startActivityForResult(it, 1589);
        } else if (v == birthdateButton) {
            showBirthdatePicker();
        } else if (v == positiveButton) {
            // The offline check comes first, so no field is marked invalid while there is no
            // connection.
            if (!networkState.isOnline()) {
                Snackbar.make(rootLayout, R.string.promo_CheckYourInternetConnection, Snackbar.LENGTH_LONG).show();
            } else {
                if (!validateForm()) return;

                // With a device token the user is already signed in and can subscribe at once;
                // without one, LoginTask receives the email first and the password second, which
                // signIn relies on.
                if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
                    new SubscribeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new LoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{emailField.getText().toString(), passwordField.getText().toString()});
                }
            }
        }
    }

    /**
     * While the finger is down, or moving inside the button's bounds, the password is shown
     * unmasked and true is returned to keep getting the gesture; any other event restores the
     * mask.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == showPasswordButton) {
            if (touchArea == null) {
                // getLeft/getTop are parent coordinates, while the event's x and y are relative to
                // the view, so the check below adds the view's offset: with left 100 and a touch
                // at x 10, the tested point is 110.
                touchArea = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }

            // the password stays visible while the button is held down
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
                    motionEvent.getAction() == MotionEvent.ACTION_MOVE &&
                            touchArea.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                passwordField.setTransformationMethod(null);
                // Changing the transformation method is followed by moving the cursor to the end
                // of the text.
                passwordField.setSelection(passwordField.getText().length());
                return true;
            } else {
                passwordField.setTransformationMethod(new PasswordTransformationMethod());
                passwordField.setSelection(passwordField.getText().length());
            }
        }

        return false;
    }

    /**
     * Called from loadForm. It reads the zip parameters and, when a format is set, limits input
     * length to the format's length, switches to a numeric keyboard when StringUtils.isNumeric
     * accepts the format, and strips spaces as they are typed. For a format "0000", the field
     * accepts at most 4 characters.
     */
    private void setupZipFilter() {
        zipFormat = configuration.getParameterValue("ZipFormat");
        zipRegex = configuration.getParameterValue("ZipRegEx");

        if (zipFormat != null && zipFormat.length() > 0) {
            zipField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(zipFormat.length())});

            if (StringUtils.isNumeric(zipFormat)) {
                zipField.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            zipField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    String string = s.toString();

                    // spaces are not allowed in the zip code
                    if (length > 0 && string.contains(" ")) {
                        // Only the first space is removed here, but editing the Editable calls
                        // afterTextChanged again, so each remaining space is removed in turn: "1 2
                        // 3" becomes "12 3", then "123".
                        s.delete(string.indexOf(" "), string.indexOf(" ") + 1);
                    }
                }
            });
        }
    }

    /**
     * Fills the form from userData and the club's flags. It may run more than once, after a
     * profile fetch, so it sets both visible and gone states for the account views.
     */
    private void loadForm() {
        iban = userData.getInfoValue("iban");
        bankAccountNumber = userData.getInfoValue("bancAccount");

        String firstName = userData.getInfoValue("firstName");
        String lastName = userData.getInfoValue("lastName");
        // The greeting uses the full name when both parts are stored; a signed-in user without
        // them is greeted by email with an empty second part; otherwise the title is left as it
        // is.
        if (StringUtils.isNotEmpty(firstName)
                && StringUtils.isNotEmpty(lastName)) {
            ((TextView) findViewById(R.id.textView_Title)).setText(getString(R.string.Hello_X_Y, firstName, lastName));
        } else if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            ((TextView) findViewById(R.id.textView_Title)).setText(getString(R.string.Hello_X_Y, userData.getInfoValue("email"), ""));
        }

        ((TextView) findViewById(R.id.textView_CompleteTheForm)).setText(getString(R.string.Subscribe_to_this_club_to_get_exclusives_cashbacks, club.name));

        setupZipFilter();

        // A signed-in user needs no email, password, login link or CGU; these are shown again only
        // when there is no token and the club is not the helloBankId one.
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            alreadyAccountLink.setVisibility(View.GONE);
            emailField.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            cguLayout.setVisibility(View.GONE);
        } else if (club.id.equals(PartnerUuids.helloBankId)) { // ne pas laisser la possibilité de se connecter depuis le cashback
            alreadyAccountLink.setVisibility(View.GONE);
        } else {
            alreadyAccountLink.setVisibility(View.VISIBLE);
            emailField.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            cguLayout.setVisibility(View.VISIBLE);
        }
        // Each club flag shows one input and prefills it, or hides it: isMain the first name,
        // isPromoted the last name, isFeatured the zip, isActive the phone, isNew the sex,
        // isHidden the birth date and isDefault the bank account. validateForm and SubscribeTask
        // use the same flags.
        if (!club.isMain) {
            firstNameField.setVisibility(View.GONE);
        } else {
            firstNameField.setText(userData.getInfoValue("firstName"));
        }

        if (!club.isPromoted) {
            lastNameField.setVisibility(View.GONE);
        } else {
            lastNameField.setText(userData.getInfoValue("lastName"));
        }

        if (!club.isFeatured) {
            zipField.setVisibility(View.GONE);
        } else {
            zipField.setText(userData.getInfoValue("zip"));
        }

        if (!club.isActive) {
            phoneField.setVisibility(View.GONE);
        } else {
            String phone = userData.getInfoValue("mobilePhoneNumber");
            // an 11-digit number stored with the 32 prefix is shown in the local 0 format
            if(StringUtils.isNotEmpty(phone) && phone.startsWith("32") && phone.length() == 11) {
                phone = "0" + phone.substring(2);
            }
            phoneField.setText(phone);
        }

        if (!club.isNew) {
            findViewById(R.id.layout_Sex).setVisibility(View.GONE);
        } else if (userData.getInfoValue("sex") != null) {
            womanRadio.setChecked(userData.getInfoValue("sex").equalsIgnoreCase("f"));
            manRadio.setChecked(userData.getInfoValue("sex").equalsIgnoreCase("m"));
        }

        if (!club.isHidden) {
            birthdateButton.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(userData.getInfoValue("birthDate"))) {
            // The stored birth date is in JSON date form and is shown through DateFormatUtils.
            birthdateButton.setText(DateFormatUtils.formatDate(JsonDateUtils.parseDate(userData.getInfoValue("birthDate")), false));
        }

        if (!club.isDefault) {
            bankAccountButton.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(iban)) {
            bankAccountButton.setText(iban);
        } else if (StringUtils.isNotEmpty(bankAccountNumber)) {
            bankAccountButton.setText(bankAccountNumber);
        }
        if (!specificationsLoaded)
            addSpecificationViews();
    }

    /**
     * Inflates one row per club specification, with a text layout for LABEL and a checkbox layout
     * for any other type. Each label is rendered from Markdown to HTML with the paragraph tags
     * removed, and links in it are clickable.
     */
    private void addSpecificationViews() {
        specificationsLoaded = true;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        for (ClubSpecification specification : club.specifications) {
            View view = getLayoutInflater().inflate(specification.type == ClubSpecification.SpecificationType.LABEL ? R.layout.club_subscription_textview : R.layout.club_subscription_checkbox, null);

            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(new AndDown().markdownToHtml(specification.label).replace("<p>", "").replace("</p>", "")));

            // Only BOOLEAN rows are tracked, so only they are validated and sent.
            if (specification.type == ClubSpecification.SpecificationType.BOOLEAN) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                specificationBoxes.put(specification.id, checkBox);
                checkBox.setTag(textView);
            }

            // Rows with position 0 or less go just before the positive button; because the
            // button's index grows after each insert, they keep list order above it (A, B,
            // button). Rows with a positive position are appended after the button.
            if (specification.position <= 0) {
                linearLayout.addView(view, linearLayout.indexOfChild(positiveButton));
            } else {
                linearLayout.addView(view, linearLayout.getChildCount());
            }
        }
    }

    /**
     * Opens the picker at the date shown on the button when its text splits into exactly three "/"
     * parts read as day/month/year, else at "01/01/1975". The text month is 1-based and the
     * picker's is 0-based: "5/3/1990" opens at month index 2, and choosing April 7, 2000 (index 3)
     * writes "7/4/2000".
     */
    private void showBirthdatePicker() {
        String[] birthDate;
        if (birthdateButton.getText().toString().split("/").length == 3)
            birthDate = birthdateButton.getText().toString().split("/");
        else birthDate = "01/01/1975".split("/");

        int year = Integer.parseInt(birthDate[2]);
        int month = Integer.parseInt(birthDate[1]);
        int day = Integer.parseInt(birthDate[0]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                birthdateButton.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        }, year, month - 1, day);
        // Dates after the present moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        datePickerDialog.show();
    }

    /**
     * Checks every rule without stopping at the first failure, so all invalid inputs are marked in
     * one pass. Each passing control is reset to its normal look, clearing marks from an earlier
     * attempt. Returns false if any rule failed.
     */
    private boolean validateForm() {
        boolean isValid = true;

        for (ClubSpecification specification : club.specifications) {
            // Only enabled BOOLEAN specifications must be checked; the label in the checkbox's tag
            // turns red when the box is unchecked.
            if (specification.type == ClubSpecification.SpecificationType.BOOLEAN && specification.isEnabled) {
                CheckBox checkBox = specificationBoxes.get(specification.id);
                if (checkBox.isChecked()) {
                    ((TextView) checkBox.getTag()).setTextColor(Color.BLACK);
                } else {
                    ((TextView) checkBox.getTag()).setTextColor(Color.RED);
                    isValid = false;
                }
            }
        }

        // CGU acceptance is required only without a device token, which matches the CGU layout
        // being shown only then.
        if (!App.getInstance().getAppComponent().accountService().hasDeviceToken() && !cguCheckBox.isChecked()) {
            cguText.setTextColor(Color.RED);
            cguText.setLinkTextColor(Color.RED);
            isValid = false;
        } else {
            cguText.setTextColor(Color.BLACK);
            cguText.setLinkTextColor(Color.BLACK);
        }

        if (club.isMain && firstNameField.getText().length() == 0) {
            firstNameField.setBackgroundResource(R.drawable.edittext_invalid);
            isValid = false;
        } else {
            firstNameField.setBackgroundResource(R.drawable.edittext);
        }

        if (club.isPromoted && lastNameField.getText().length() == 0) {
            lastNameField.setBackgroundResource(R.drawable.edittext_invalid);
            isValid = false;
        } else {
            lastNameField.setBackgroundResource(R.drawable.edittext);
        }


        // Email and password are checked only when they are shown, that is, without a device
        // token.
        if (!App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            if (!StringUtils.isValidEmail(emailField.getText().toString())) {
                emailField.setBackgroundResource(R.drawable.edittext_invalid);
                isValid = false;
            } else {
                emailField.setBackgroundResource(R.drawable.edittext);
            }

            if (passwordField.getText().length() == 0) {
                passwordField.setBackgroundResource(R.drawable.edittext_invalid);
                isValid = false;
            } else {
                passwordField.setBackgroundResource(R.drawable.edittext);
            }
        }

        // Required only when club.isHidden is set, judged by whether the button has any text.
        if (club.isHidden && birthdateButton.getText().length() == 0) {
            birthdateButton.setBackgroundResource(R.drawable.edittext_invalid);
            isValid = false;
        } else {
            birthdateButton.setBackgroundResource(R.drawable.edittext);
        }

        // Required only when club.isDefault is set; onActivityResult and loadForm write the IBAN
        // or account number into the button text.
        if (club.isDefault && bankAccountButton.getText().length() == 0) {
            bankAccountButton.setBackgroundResource(R.drawable.edittext_invalid);
            isValid = false;
        } else {
            bankAccountButton.setBackgroundResource(R.drawable.edittext);
        }

        if (club.isNew && !womanRadio.isChecked() && !manRadio.isChecked()) {
            womanRadio.setTextColor(Color.RED);
            manRadio.setTextColor(Color.RED);
            isValid = false;
        } else {
            womanRadio.setTextColor(Color.BLACK);
            manRadio.setTextColor(Color.BLACK);
        }

        // The zip passes when its length equals the format's length (or no format is set) and it
        // is empty, matches the upper-cased regex, or no regex is set. With format "0000", both
        // "123" and an empty zip fail the length test. A failure is marked only when
        // club.isFeatured is set; otherwise the background is left unchanged.
        if ((StringUtils.isEmpty(zipFormat) || zipField.getText().length() == zipFormat.length())
                && (StringUtils.isEmpty(zipRegex) || zipField.getText().length() == 0 || zipField.getText().toString().toUpperCase().matches(zipRegex))) {
            zipField.setBackgroundResource(R.drawable.edittext);
        } else if (club.isFeatured) {
            zipField.setBackgroundResource(R.drawable.edittext_invalid);
            isValid = false;
        }

        // The phone is checked only when club.isActive is set.
        if (!club.isActive || StringUtils.isValidPhoneNumber(phoneField.getText().toString())) {
            phoneField.setBackgroundResource(R.drawable.edittext);
        } else {
            phoneField.setBackgroundResource(R.drawable.edittext_invalid);
            isValid = false;
        }

        return isValid;
    }

    /**
     * Raw AsyncTask: the result is passed as Object and cast back to ProfileUpdateStatus in
     * onPostExecute.
     */
    private class SubscribeTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, which keeps the form from being submitted twice
            // while the update runs.
            progressDialog = ProgressDialog.show(Club_Subscription.this, null, getString(R.string.Please_wait_), true, false);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return subscribe(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSubscribed((ProfileUpdateStatus) result);
        }

        /**
         * Builds the update map. "ClubSubscriptions" is a JSON array with one entry: ClubID plus
         * UserClubSpecifications, holding "True" or "False" for every BOOLEAN specification,
         * enabled or not, such as
         * [{"ClubID":"…","UserClubSpecifications":[{"ClubSpecificationID":"…","Value":"True"}]}].
         * If JSON building throws, that key is left out, because it is put last in the try block.
         */
        protected ProfileUpdateStatus subscribe(Object... params) {
            HashMap<String, String> updates = new HashMap<>();

            try {
                JSONArray clubSubscriptions = new JSONArray();

                JSONObject clubSubscription = new JSONObject();
                clubSubscription.put("ClubID", club.id.toString());

                JSONArray specificationsArray = new JSONArray();
                clubSubscription.put("UserClubSpecifications", specificationsArray);

                for (ClubSpecification specification : club.specifications) {
                    if (specification.type == ClubSpecification.SpecificationType.BOOLEAN) {
                        JSONObject specificationObject = new JSONObject();
                        specificationObject.put("ClubSpecificationID", specification.id.toString());
                        specificationObject.put("Value", specificationBoxes.get(specification.id).isChecked() ? "True" : "False");
                        specificationsArray.put(specificationObject);
                    }
                }

                clubSubscriptions.put(clubSubscription);

                updates.put("ClubSubscriptions", clubSubscriptions.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (club.isMain)
                updates.put("firstName", firstNameField.getText().toString());
            if (club.isPromoted)
                updates.put("lastName", lastNameField.getText().toString());
            if (club.isFeatured)
                updates.put("zip", zipField.getText().toString());
            if (club.isActive)
                updates.put("mobilePhoneNumber", phoneField.getText().toString());
            // The day/month/year text is converted to JSON date form; an empty button sends "".
            if (club.isHidden)
                updates.put("birthDate", StringUtils.isNotEmpty(birthdateButton.getText().toString()) ? JsonDateUtils.format(DateFormatUtils.parseDate(birthdateButton.getText().toString())) : "");
            // Sends "f" or "m" from the checked radio, or "" when neither is checked.
            if (club.isNew) {
                if (womanRadio.isChecked()) {
                    updates.put("sex", "f");
                } else if (manRadio.isChecked()) {
                    updates.put("sex", "m");
                } else {
                    updates.put("sex", "");
                }
            }
            // The stored or edited IBAN is sent as is; otherwise an IBAN is built from the account
            // number through BankAccountInput.forCountry(); with neither, "" is sent.
            if (club.isDefault) {
                if (StringUtils.isNotEmpty(iban)) updates.put("iban", iban);
                else if (StringUtils.isNotEmpty(bankAccountNumber))
                    updates.put("iban", BankAccountInput.forCountry().buildIban(bankAccountNumber));
                else updates.put("iban", "");
            }
            // The CGU acceptance time is set to the current time on every subscription, whether or
            // not the CGU box was shown.
            updates.put("cguAcceptedDateTime", JsonDateUtils.format(Calendar.getInstance()));
            return App.getInstance().getAppComponent().accountService().updateProfile(updates);
        }

        /**
         * On success, records the event and replaces this screen with Club_Welcome for the same
         * club; on failure the status's own message is shown and the form stays open.
         */
        protected void onSubscribed(ProfileUpdateStatus result) {
            progressDialog.dismiss();

            if (result == ProfileUpdateStatus.Success) {
                analytics.trackEvent("Clubs", "subscription", club.name);

                prepareLayout();
                startActivity(new Intent(Club_Subscription.this, Club_Welcome.class).putExtra("extraClubID", club.id.toString()));
                finish();
            } else {
                Snackbar.make(rootLayout, result.labelRes, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private class LoginTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Club_Subscription.this, null, getString(R.string.Please_wait_), true, false);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return signIn((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSignedIn((RegisterStatus) result);
        }

        /**
         * p[0] is the email and p[1] the password, in the order onClick passes them; the account
         * is created through register.
         */
        protected RegisterStatus signIn(String... p) {
            AccountService service = App.getInstance().getAppComponent().accountService();
            return service.register(p[0], p[1]);
        }

        /**
         * A successful registration goes straight on to SubscribeTask, whose onPreExecute opens a
         * new progress dialog in the shared field; a failure shows the status's message.
         */
        protected void onSignedIn(RegisterStatus result) {
            progressDialog.dismiss();

            if (result == RegisterStatus.Success) {
                prepareLayout();
                new SubscribeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Snackbar.make(rootLayout, result.labelRes, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the profile with fetchProfile(false) behind a progress dialog, then fills the form,
     * or shows an error dialog that closes the screen.
     */
    class LoadAccountTask extends AsyncTask {

        private LoadAccountTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Club_Subscription.this, null, getString(R.string.Please_wait_), true, false);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchAccount(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            onAccountFetched((ProfileFetchStatus) result);
        }

        protected ProfileFetchStatus fetchAccount(Object... p) {
            AccountService service = App.getInstance().getAppComponent().accountService();
            return service.fetchProfile(false);
        }

        protected void onAccountFetched(ProfileFetchStatus result) {
            progressDialog.dismiss();

            // The message depends on connectivity at that moment. Pressing OK finishes the
            // activity, so the form is never shown with an unfetched profile.
            if (result != ProfileFetchStatus.Success) {
                new AlertDialog.Builder(Club_Subscription.this)
                        .setMessage(!networkState.isOnline() ? getString(R.string.noActiveConnection) : getString(R.string.anErrorHappened))
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> onErrorDismissed(dialog, which))
                        .create().show();
            } else {
                loadForm();
            }
        }

        private void onErrorDismissed(DialogInterface d, int i) {
            finish();
        }
    }
}
