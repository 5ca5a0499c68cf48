/*
 * Shows one cashback and reacts to its buttons. onCreate fills the toolbar, texts and validity
 * line from the inherited cashback and categoryCashback, starts both image loads and wires every
 * clickable view to onClick. onClick picks an action by view identity: barcode scanning, repayment
 * steps, the explanation screen, the extra details screen or adding to a shopping list. Adding may
 * go through SelectList and return through onActivityResult with request code 456. Images come
 * from saved file URIs when present; otherwise they are downloaded and the saved URI is written
 * back onto the cashback.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackScanActivity;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.SelectList;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Details screen for a classic cashback (SavingsActionDetails is the one for savings actions). It
 * offers adding to a shopping list, checking a barcode, the repayment steps and sharing.
 */
public class CashbackDetails extends CashbackScanActivity implements View.OnClickListener {
    /**
     * These three fields are set only by the inject(this) call in onCreate, so they are still null
     * before that line runs.
     */
    @Inject
    EventTracker tracker;

    @Inject
    AppCallbacks appConfig;

    @Inject
    AzureLogger logger;

    /**
     * Menu item id matched in onOptionsItemSelected, as on the savings action details screen.
     */
    private final int shareMenuId = 3554;

    /**
     * View references are kept so that onClick can match the clicked view by identity.
     */
    private View addPromoButton;
    private View checkBeforePurchaseButton;
    private View getMoneyButton;
    private View howThisWorksButton;
    private View detailsText;
    private View sloganLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so anything the parent's onCreate does happens
        // before tracker, appConfig and logger are set.
        App.getInstance().getAppComponent().inject(this);

        setContentView(R.layout.promo_details);
        setupDefaultToolbar();
        // The rest of onCreate dereferences cashback directly, including its name, eans, code and
        // endDate.
        checkCashback(cashback);
        // categoryCashback must be present because addToList wraps it in a ListItem.
        checkCategoryCashback(categoryCashback);

        getSupportActionBar().setTitle(cashback.name);

        detailsText = findViewById(R.id.text_Details);
        ((TextView) detailsText).setText(cashback.rewardLabel);
        detailsText.setOnClickListener(this);

        sloganLayout = findViewById(R.id.linearLayout_Slogan);
        sloganLayout.setOnClickListener(this);
        addPromoButton = findViewById(R.id.bt_AddPromoToList);
        addPromoButton.setOnClickListener(this);
        getMoneyButton = findViewById(R.id.bt_GetMyMoney);
        getMoneyButton.setOnClickListener(this);
        howThisWorksButton = findViewById(R.id.bt_HowThisWorks);
        howThisWorksButton.setOnClickListener(this);

        // The barcode check is offered only when the cashback has EANs to compare against.
        checkBeforePurchaseButton = findViewById(R.id.bt_CheckBeforePurchase);
        if (cashback.eans.size() > 0)
            checkBeforePurchaseButton.setOnClickListener(this);
        else
            checkBeforePurchaseButton.setVisibility(View.GONE);

        // Both loads may start downloads whose callbacks change the cashback and the images after
        // onCreate has returned.
        loadLogoImage();
        loadParticipatingProductsImage();

        ((TextView) findViewById(R.id.text_Price)).setText(cashback.code);

        TextView endOfLifeText = (TextView) findViewById(R.id.text_EndOfLife);
        // Recently expired cashbacks get a red remaining-days message; others show a validity
        // range, or only the end date when startDate is null.
        if (cashback.isRecentlyExpired()) {
            // Same count as the savings action screens: endDate plus 5 days, whole days remaining
            // plus 1.
            int daysLeft = (int) ((cashback.endDate.getTimeInMillis() + 5 * 24 * 3600 * 1000 - Calendar.getInstance().getTimeInMillis()) / (24 * 3600 * 1000)) + 1;
            // Example: with 10 hours left before endDate plus 5 days, the division gives 0 and
            // adding 1 gives 1, so the midnight text is shown; with 2.5 days left it gives 2 + 1 =
            // 3 days.
            if (daysLeft == 1)
                endOfLifeText.setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_midnight, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false))));
            else
                endOfLifeText.setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_X_days, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false), daysLeft)));

            endOfLifeText.setTextColor(Color.RED);
        } else {
            if (cashback.startDate != null)
                endOfLifeText.setText(getString(R.string.promo_ValidFromXUntilX_WithReturn, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false)));
            else
                endOfLifeText.setText(getString(R.string.promo_ValidUntil_WithReturn, DateFormatUtils.formatDate(cashback.endDate, false)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground resets the inherited cashbackAvailable flag to false.
        if (cashbackAvailable)
            cashbackAvailable = false;
    }

    /**
     * Any other request code, or a cancelled SelectList, goes to the parent's handler. The list id
     * in resultListGuid is parsed with UUID.fromString, which throws on a malformed value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 456 is the request code passed to SelectList in onClick.
        if (requestCode == 456 && resultCode == RESULT_OK)
            addToList(ShoppingListManager.getList(UUID.fromString(data.getStringExtra("resultListGuid"))));
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // A click on a view that matches none of the fields below does nothing.
        if (v == checkBeforePurchaseButton) {
            scanOrEnterBarcode();
            tracker.trackEvent("Cashback", "DoIHaveGoodProduct");
        } else if (v == getMoneyButton) {
            startActivity(new Intent(this, CashbackSteps.class));
            tracker.trackEvent("Cashback", "RepayMe");
        } else if (v == howThisWorksButton) {
            startActivity(new Intent(this, HowThisWorks.class));
            tracker.trackEvent("Cashback", "HowThisWorks");
        } else if (v == addPromoButton) {
            // updateCashback runs before the target list is chosen, so it still happens when the
            // user then cancels SelectList.
            appConfig.updateCashback(cashback);
            tracker.trackEvent("Cashback", "AddToList");
            // Target list order: the already selected list, then the only list when exactly one
            // exists, otherwise ask with SelectList, which may create one.
            if (currentShoppingList != null) {
                addToList(currentShoppingList);
            } else if (ShoppingListManager.getLists().size() == 1) {
                addToList(ShoppingListManager.getLists().get(0));
            } else {
                // The chosen list comes back in onActivityResult under request code 456.
                startActivityForResult(new Intent(this, SelectList.class).putExtra("extraCreateIfNone", true), 456);
            }
        } else if (v == detailsText || v == sloganLayout) {
            // The reward label and the slogan both open the same details screen and log the same
            // event.
            startActivity(new Intent(this, CashbackAdditionalDetails.class));
            tracker.trackEvent("Cashback", "Cashback_details");
        }
    }

    /**
     * Each call builds a new ListItem around categoryCashback, then shows a long Snackbar naming
     * the cashback and logs the add under ShoppingList.
     */
    private void addToList(ShoppingList selectedList) {
        selectedList.addToList(new ListItem(categoryCashback));

        Snackbar.make(findViewById(android.R.id.content), getString(R.string.promo_TheXXXPromotionIsAddedToYourList, cashback.name), Snackbar.LENGTH_LONG).show();

        tracker.trackEvent("ShoppingList", "AddToList", "Promo");
    }

    private void loadLogoImage() {
        // Same caching rule as the savings action screen: description holds the saved file URI,
        // and termsText is fetched only while it is null.
        final ImageView logoImage = (ImageView) findViewById(R.id.imageView);
        if (cashback.description != null) {
            Glide.with(this)
                    .load(new File(Uri.parse(cashback.description).getPath()))
                    .fitCenter()
                    .into(logoImage);
        } else {
            Glide.with(this)
                    .load(cashback.termsText)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The bitmap is shown only when saving succeeds. A null URI leaves the
                            // ImageView empty and description null, so the next opening downloads
                            // the image again.
                            Uri uri = FileUtils.saveBitmap(resource, getBaseContext());
                            if (uri != null) {
                                cashback.setDescription(uri.toString());
                                logoImage.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }

    private void loadParticipatingProductsImage() {
        // conditions holds the saved file URI, and rewardCode is fetched only while it is null.
        final ImageView productsImage = (ImageView) findViewById(R.id.imageView_ParticipatingProducts);
        if (cashback.conditions != null) {
            Glide.with(this)
                    .load(new File(Uri.parse(cashback.conditions).getPath()))
                    .into(productsImage);
        } else {
            Glide.with(this)
                    .load(cashback.rewardCode)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Same rule as the logo: a failed save leaves conditions null and the
                            // image unshown, so the download is repeated on a later visit.
                            Uri uri = FileUtils.saveBitmap(resource, getBaseContext());
                            if (uri != null) {
                                cashback.setConditions(uri.toString());
                                productsImage.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Sharing is offered only for recurring cashbacks.
        if (cashback.isRecurring) {
            // shareMenuId is the id that onOptionsItemSelected checks, and SHOW_AS_ACTION_ALWAYS
            // keeps the icon in the toolbar.
            MenuItem item = menu.add(Menu.NONE, shareMenuId, Menu.NONE, R.string.Share);
            item.setIcon(R.drawable.ic_share);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared text uses the cashback's name and code, with an empty string when code is
        // null; any other item goes to the parent.
        if (item.getItemId() == shareMenuId) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.promo_GreatPromotionsInMyShopi, "Quoty"))
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.promo_AdviceFriend, cashback.name, cashback.code != null ? cashback.code : ""))
                    .setType("text/plain"), getString(R.string.Share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
