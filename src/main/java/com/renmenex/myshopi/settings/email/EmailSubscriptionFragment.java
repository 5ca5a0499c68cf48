/*
 * Settings fragment for subscribing to the newsletter with an email address. onCreate builds the
 * component and injects the presenter, so the presenter is ready before any view callback uses it.
 * Typing, button taps and onStart are forwarded to the presenter. The presenter then calls back
 * the View2 methods to set the text, the error, the button state and the snackbars. The binding is
 * created in onCreateView and must exist before the presenter calls any view method.
 */
package com.renmenex.myshopi.settings.email;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.PreferenceEmailBinding;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.settings.common.BasePreferenceFragment;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.SimpleTextWatcher;
import com.renmenex.myshopi.utils.StringUtils;

public class EmailSubscriptionFragment extends BasePreferenceFragment implements EmailSubscriptionContract.View2 {

    private PreferenceEmailBinding binding;

    /**
     * Package-private so PresenterMembersInjector, in the same package, can assign it during
     * inject.
     */
    EmailSubscriptionContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each fragment instance builds its own component, and the module holds this fragment as
        // the view given to the presenter.
        DaggerEmailSubscriptionComponent.builder()
                .setAppComponent(App.getInstance().getAppComponent())
                .setModule(new EmailSubscriptionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PreferenceEmailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps room for the error line, so showing or clearing an error does not resize the
        // layout.
        binding.emailInputLayout.setErrorEnabled(true);
        // Edits are only checked while not subscribed. The field text set after subscribing
        // therefore changes neither the error nor the button.
        binding.emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!presenter.isSubscribed()) {
                    presenter.onEmailChanged(s.toString());
                }
            }
        });

        binding.subscribeButton.setOnClickListener(v -> onSubscribeClicked(v));
    }


    /**
     * One button toggles both ways: it unsubscribes when an address is stored and subscribes
     * otherwise.
     */
    private void onSubscribeClicked(View v) {
        if (presenter.isSubscribed()) {
            presenter.unsubscribe();
        } else {
            String email = binding.emailInput.getText().toString().toLowerCase();
            presenter.subscribe(email);

        }
    }

    /**
     * Each start loads the privacy text and the stored address, which resets the button label and
     * state.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onSessionEnd();
    }

    @Override
    public int getTitle() {
        return R.string.preference_email_title;
    }

    @Override
    public void onResult(EmailSubscriptionContract.Presenter result) {

    }

    @Override
    public void setSubscribeEnabled(boolean b) {
        binding.subscribeButton.setEnabled(b);
    }

    /**
     * true shows the invalid-address message under the field; false clears it.
     */
    @Override
    public void showEmailError(boolean b) {
        if (b) {
            binding.emailInputLayout.setError(getString(R.string.preference_email_invalid_address));
        } else {
            binding.emailInputLayout.setError(null);
        }
    }

    @Override
    public void showPrivacyText(String htmlString) {
        // Without LinkMovementMethod, links in the HTML would show but not respond to taps.
        binding.privacyPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyPolicyLink.setText(Html.fromHtml(htmlString));
    }

    @Override
    public void setEmail(String email) {
        boolean isSubscribed = StringUtils.isNotEmpty(email);

        if (isSubscribed) {
            binding.emailInput.setText(email);
            binding.subscribeButton.setText(R.string.general_i_unsubscribe);
        } else {
            binding.emailInput.setText(null);
            binding.subscribeButton.setText(R.string.general_i_subscribe);
        }
        binding.subscribeButton.setEnabled(isSubscribed);
    }

    /**
     * Hides the keyboard first so it does not cover the confirmation snackbar.
     */
    @Override
    public void showRegistered() {
        KeyboardHelper.hideKeyboard(getContext(), binding.emailInput);
        Snackbar.make(binding.getRoot(), R.string.registered, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showUnregistered() {
        KeyboardHelper.hideKeyboard(getContext(), binding.emailInput);
        Snackbar.make(binding.getRoot(), R.string.Unregistered, Snackbar.LENGTH_LONG).show();
    }

}
