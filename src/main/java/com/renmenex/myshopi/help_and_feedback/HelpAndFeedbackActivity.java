/*
 * Shows the help and feedback list and carries out the actions chosen from it. onCreate builds a
 * HelpAndFeedbackComponent with this activity as the view, which fills config, appInfo and
 * presenter. onStart asks the presenter to load items, and they come back through showHelpItems as
 * a new adapter. Taps on list items and the terms and privacy menu entries go to the presenter,
 * which calls back one of the open, send or rate methods. Those methods build intents, and some of
 * them show a short Snackbar error when no app can handle the intent or a parameter is missing.
 */
package com.renmenex.myshopi.help_and_feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.databinding.ActivityHelpAndFeedbackBinding;
import com.renmenex.myshopi.guidedtour.GuidedTourIntent;
import com.renmenex.myshopi.help_and_feedback.views.HelpAndFeedbackController;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.ConnectionInfo;

import java.util.List;

public class HelpAndFeedbackActivity extends BaseMenuActivity<ActivityHelpAndFeedbackBinding> implements HelpAndFeedbackController.ItemClickListener, HelpAndFeedbackContract.View2 {

    ParameterDao config;

    ConnectionInfo appInfo;

    HelpAndFeedbackContract.Presenter presenter;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three injected fields stay null until this runs, and onStart calls presenter, so
        // injection has to happen here in onCreate.
        HelpAndFeedbackComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .module(new HelpAndFeedbackModule(this))
                .build()
                .inject(this);

        // The layout manager is set only once here. The adapter is replaced each time
        // showHelpItems is called.
        contentBinding.helpList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onStart() {
        super.onStart();


        // This runs on every start, so coming back from a launched screen rebuilds the list and
        // swaps in a new adapter.
        presenter.loadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        //Inflate the menu
        this.getMenuInflater().inflate(R.menu.help_and_feedback, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two legal entries return true to consume the event. Any other id is passed to the
        // base class.
        boolean res;

        //Treatment by itemId
        switch (item.getItemId()) {
            case R.id.terms_and_conditions:
                presenter.onTermsClicked();
                res = true;
                break;
            case R.id.privacy_policy:
                presenter.onPrivacyClicked();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }

        return res;
    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.help_and_feedback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_and_feedback;
    }

    /**
     * The presenter arrives through field injection in onCreate, so this method stores nothing.
     */
    @Override
    public void setPresenter(HelpAndFeedbackContract.Presenter presenter) {

    }

    @Override
    public void showHelpItems(List<MaterialItem> items) {
        // The activity is passed as the ItemClickListener, so a tap on an item comes back to
        // onItemClick with that item's id.
        HelpAndFeedbackController controller = new HelpAndFeedbackController(items, this);
        contentBinding.helpList.setAdapter(controller);
    }

    @Override
    public void onItemClick(int id) {
        // The id is the number the presenter gave the item in loadItems, from 0 to 5.
        presenter.onItemClicked(id);
    }

    @Override
    public void openFaq() {
        // Opens the in-app web view with a title and the FAQ URL from ParameterDao. The extraTitle
        // and extraUrl keys are the same ones openPrivacyPolicy and openTermsAndConditions use.
        startActivity(new Intent(this, WebView_Activity.class)
                        .putExtra("extraTitle", getString(R.string.promo_FAQ))
                        .putExtra("extraUrl", config.getFaqUrl())
        );
    }

    @Override
    public void openCashbackVideo() {
        String url = config.getParameterValue("YoutubeUrl");
        // The stored value has no scheme, so "http:" is prepended to it. A missing parameter shows
        // an error Snackbar instead of launching anything.
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http:" + url)));
        } else {
            Snackbar.make(contentBinding.getRoot(), R.string.anErrorHappened, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void openGuidedTour() {
        GuidedTourIntent tourIntent = new GuidedTourIntent(this);
        tourIntent.setShowAuthentication(false);
        startActivity(tourIntent);
    }

    @Override
    public void recommendApp() {
        // The intent names no recipient, so the user picks where to send the recommendation text.
        final Intent emailIntent1 = new
                Intent(android.content.Intent.ACTION_SEND)
                .setType("plain/text")
                .putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.myShopiForAndroid))
                .putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.sendToFriendEmail));

        // When no installed app handles ACTION_SEND, startActivity throws
        // ActivityNotFoundException, and a Snackbar is shown instead.
        try {
            startActivity(emailIntent1);
        } catch (ActivityNotFoundException ex) {
            Snackbar.make(contentBinding.getRoot(), R.string.anErrorHappened, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND); //Defining Intent

        //Defining data
        emailIntent.setType("plain/text");
        // The recipient is the "InfoEmail" parameter, wrapped in a one-element array because
        // EXTRA_EMAIL takes a String array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{config.getParameterValue("InfoEmail")});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.feedback));
        // The body is the feedback prompt, then six newlines, which leave five blank lines, then
        // the device summary from ConnectionInfo.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.format("%1$s\n\n\n\n\n\n%2$s",
                getString(R.string.feedbackEmail), appInfo.getDeviceSummary()));

        try {
            startActivity(emailIntent); //Starting process
        } catch (ActivityNotFoundException ex) {
            Snackbar.make(contentBinding.getRoot(), R.string.anErrorHappened, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void rateApp() {
        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStore_url)));
        // With FLAG_ACTIVITY_NO_HISTORY, the store page is not kept on the back stack once the
        // user leaves it.
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(contentBinding.getRoot(), R.string.anErrorHappened, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebView_Activity.class);
        intent.putExtra("extraTitle", getString(R.string.Privacy_statement));
        intent.putExtra("extraUrl", config.getPrivacyUrl());
        startActivity(intent);
    }

    @Override
    public void openTermsAndConditions() {
        Intent intent = new Intent(this, WebView_Activity.class);
        intent.putExtra("extraTitle", getString(R.string.promo_GeneralConditions));
        intent.putExtra("extraUrl", config.getTermsUrl());
        startActivity(intent);
    }

    @Override
    public void showNoConnectionError() {
        // Called by the presenter when the terms or privacy page is requested while offline. It
        // uses a long Snackbar, where the other errors use a short one.
        Snackbar.make(contentBinding.getRoot(), getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
    }
}
