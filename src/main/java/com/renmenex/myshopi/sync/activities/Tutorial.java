/*
 * Runs a four-step onboarding screen for synchronization, showing the step layouts one at a time
 * by fading the outgoing one out and the incoming one in. The first button moves to step 2, and
 * the second launches authentication for a result. Only a successful result leads to step 3; any
 * other result finishes the screen. The step 3 button moves to step 4, whose button reports
 * RESULT_OK before closing, while the not-now button closes without setting a result. The
 * EXTRA_CAN_GO_BACK intent extra both hides the terms text and enables the back key.
 */
package com.renmenex.myshopi.sync.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationIntent;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class Tutorial extends BaseNetworkActivity implements View.OnClickListener {

    /**
     * Only the presence of this extra is tested, never its value: onCreate hides the terms link
     * when it is present, and onBackPressed lets back navigation through only then.
     */
    public static final String EXTRA_CAN_GO_BACK = "extraCanGoBack";

    /**
     * These three fields are filled by TutorialMembersInjector during the inject call in onCreate,
     * so they are null until then.
     */
    AppPreferences preferences;
    ParameterDao legalTexts;
    PersonalInfoDataAccess accountInfo;

    private Button positiveButton1;
    private Button positiveButton2;
    private Button notNowButton;
    private Button positiveButton3;
    private Button positiveButton4;

    /**
     * Steps 2 to 4 start GONE in onCreate, and each showStep method hides the previous step only
     * when its fade-out ends.
     */
    private LinearLayout layoutStep1, layoutStep2, layoutStep3, layoutStep4;

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        // Injection must come before legalTexts is used below, or that field is still null.
        App.getInstance().getAppComponent().inject(this);

        setContentView(R.layout.sync_tutorial);

        positiveButton1 = (Button) findViewById(R.id.bt_Positive1);
        positiveButton1.setOnClickListener(this);
        positiveButton2 = (Button) findViewById(R.id.bt_Positive2);
        positiveButton2.setOnClickListener(this);
        notNowButton = (Button) findViewById(R.id.textView_NotNow);
        notNowButton.setOnClickListener(this);
        positiveButton3 = (Button) findViewById(R.id.bt_Positive3);
        positiveButton3.setOnClickListener(this);
        positiveButton4 = (Button) findViewById(R.id.bt_Positive4);
        positiveButton4.setOnClickListener(this);

        TextView tv_cgu = (TextView) findViewById(R.id.textView_CGU);
        tv_cgu.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method makes the links in the formatted terms text clickable; the format
        // arguments are the terms and privacy URLs read from legalTexts.
        tv_cgu.setText(Html.fromHtml(getString(R.string.By_subscribing_you_accept_CGU_and_privacy, legalTexts.getTermsUrl(), legalTexts.getPrivacyUrl())));

        layoutStep1 = (LinearLayout) findViewById(R.id.layout_Tuto1);
        layoutStep2 = (LinearLayout) findViewById(R.id.layout_Tuto2);
        // Only step 1 keeps its layout visibility, so the screen opens on it.
        layoutStep2.setVisibility(View.GONE);
        layoutStep3 = (LinearLayout) findViewById(R.id.layout_Tuto3);
        layoutStep3.setVisibility(View.GONE);
        layoutStep4 = (LinearLayout) findViewById(R.id.layout_Tuto4);
        layoutStep4.setVisibility(View.GONE);

        if (getIntent().hasExtra(EXTRA_CAN_GO_BACK)) {
            tv_cgu.setVisibility(View.GONE);
        }

        // The flag is recorded as soon as the screen is created, whichever step the user leaves
        // on.
        preferences.setTutorialSynchroSaw(true);

        ((TextView) findViewById(R.id.textView1)).setText(Html.fromHtml(((TextView) findViewById(R.id.textView1)).getText().toString()));
        ((TextView) findViewById(R.id.textView2)).setText(Html.fromHtml(((TextView) findViewById(R.id.textView2)).getText().toString()));
        ((TextView) findViewById(R.id.textView3)).setText(Html.fromHtml(((TextView) findViewById(R.id.textView3)).getText().toString()));
        ((TextView) findViewById(R.id.textView4)).setText(Html.fromHtml(((TextView) findViewById(R.id.textView4)).getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12565 is the request code passed to startActivityForResult in onClick; results for other
        // codes are ignored here.
        if (requestCode == 12565) {
            if (resultCode == RESULT_OK) {
                showStep3();
            } else {
                // A cancelled or failed authentication ends the tutorial instead of leaving the
                // user on step 2.
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without the extra the back key does nothing, so the screen closes only through the
        // not-now button, the last step or a failed authentication.
        if (!getIntent().hasExtra(EXTRA_CAN_GO_BACK)){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in onCreate.
        if (v == positiveButton1) {
            showStep2();
        } else if (v == positiveButton2) {
            AuthenticationIntent intent = new AuthenticationIntent(this);
            intent.setFinishAfterLogin(true);
            intent.setPromo(true);
            startActivityForResult(intent, 12565);
        } else if(v == notNowButton) {
            closeTutorial();
        } else if(v == positiveButton3) {
            showStep4();
        } else if(v == positiveButton4) {
            // The result must be set before closeTutorial calls finish, or the caller does not
            // receive it.
            setResult(RESULT_OK);
            closeTutorial();
        }
    }

    private void showStep2() {
        // Animations are loaded fresh on each call because each fade-out carries its own listener
        // for the layout it hides.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Hiding step 1 only after the fade-out completes keeps it drawn while it fades;
                // hiding it at once would cut the animation short.
                layoutStep1.setVisibility(View.GONE);
            }
        });

        layoutStep1.startAnimation(fadeOutAnimation);

        // The incoming step must be VISIBLE before its fade-in starts, or the animation runs on a
        // view that is not drawn.
        layoutStep2.setVisibility(View.VISIBLE);
        layoutStep2.startAnimation(fadeInAnimation);
    }

    private void showStep3() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                layoutStep2.setVisibility(View.GONE);
            }
        });

        layoutStep2.startAnimation(fadeOutAnimation);

        ((TextView) findViewById(R.id.textView3)).setText(Html.fromHtml(getString(R.string.Connect_on_several_devices_with_the_account_X_to_get_your_lists, accountInfo.getInfoValue("email"))));
        // The text that onCreate parsed from the layout was just replaced with a message built
        // from the email stored in accountInfo. That email is read only now, after authentication
        // returned RESULT_OK.
        layoutStep3.setVisibility(View.VISIBLE);
        layoutStep3.startAnimation(fadeInAnimation);
    }

    private void showStep4() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                layoutStep3.setVisibility(View.GONE);
            }
        });

        // This is the same hand-off as in showStep2, here from step 3 to step 4.
        layoutStep3.startAnimation(fadeOutAnimation);

        layoutStep4.setVisibility(View.VISIBLE);
        layoutStep4.startAnimation(fadeInAnimation);
    }

    private void closeTutorial() {
        // Calling overridePendingTransition right after finish sets the exit animation for this
        // closing screen.
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.profil_help_translate_down);
    }

}
