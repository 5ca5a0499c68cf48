/*
 * Main details screen of a savings cashback, bound through SavingsDetailsBinding. onCreate fills
 * the texts, wires every button to onClick, loads the logo and participating-products images, and
 * writes the validity line with the same five-day grace rule as the additional details screen.
 * onResume redraws a pie chart of accepted, in-progress and remaining units from cashback.progress
 * against cashback.threshold. Clicks open barcode checking, the steps, how-it-works and
 * additional-details screens, or add the inherited categoryCashback to a shopping list, choosing
 * the list directly or through SelectList with request code 456. Recurring cashbacks also get a
 * share menu item that sends a plain text message.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackScanActivity;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.databinding.SavingsDetailsBinding;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.SelectList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.piechart.PieSlice;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

public class SavingsActionDetails extends CashbackScanActivity implements View.OnClickListener {
    @Inject
    AppCallbacks shoppingListHelper;

    @Inject
    EventTracker analytics;

    /**
     * Item id for the share entry; onCreateOptionsMenu adds it and onOptionsItemSelected matches
     * on it.
     */
    private final int shareMenuId = 3554;
    private SavingsDetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().inject(this);

        // The layout must be set before setupDefaultToolbar, which works on views of this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.savings_details);
        setupDefaultToolbar();
        checkCashback(cashback);
        // categoryCashback is checked here because addToList builds the list item from it.
        checkCategoryCashback(categoryCashback);

        getSupportActionBar().setTitle(cashback.name);

        binding.detailsText.setText(cashback.rewardLabel);
        binding.detailsText.setOnClickListener(this);

        binding.sloganLayout.setOnClickListener(this);
        binding.addPromoButton.setOnClickListener(this);
        binding.getMoneyButton.setOnClickListener(this);
        binding.howThisWorksButton.setOnClickListener(this);

        // The check-before-purchase button only makes sense with barcodes to compare against, so
        // it is hidden when the cashback has no EANs.
        if (cashback.eans.size() > 0)
            binding.checkBeforePurchaseButton.setOnClickListener(this);
        else
            binding.checkBeforePurchaseButton.setVisibility(View.GONE);

        // Each image loads from a cached local file when its URI is stored, otherwise it is
        // downloaded and cached.
        loadLogoImage();
        loadParticipatingProductsImage();

        binding.priceText.setText(cashback.code);

        // daysLeft counts whole days left of the five days after endDate, plus one; for example
        // 2.5 days left gives 3, and under one day gives 1, which selects the "until midnight"
        // text.
        if (cashback.isRecentlyExpired()) {
            int daysLeft = (int) ((cashback.endDate.getTimeInMillis() + 5 * 24 * 3600 * 1000 - Calendar.getInstance().getTimeInMillis()) / (24 * 3600 * 1000)) + 1;
            if (daysLeft == 1)
                binding.endOfLifeText.setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_midnight, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false))));
            else
                binding.endOfLifeText.setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_X_days, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false), daysLeft)));

            binding.endOfLifeText.setTextColor(Color.RED);
        } else {
            if (cashback.startDate != null)
                binding.endOfLifeText.setText(getString(R.string.promo_ValidFromXUntilX_WithReturn, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false)));
            else
                binding.endOfLifeText.setText(getString(R.string.promo_ValidUntil_WithReturn, DateFormatUtils.formatDate(cashback.endDate, false)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cashbackAvailable)
            cashbackAvailable = false;
        // Redrawing on every resume shows progress that changed while another screen, such as the
        // steps or scan screens, was in front.
        updatePieChart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 456 matches the SelectList call in onClick; the chosen list arrives as a
        // GUID string under "resultListGuid". Other results go to the scanning base class.
        if (requestCode == 456 && resultCode == RESULT_OK)
            addToList(ShoppingListManager.getList(UUID.fromString(data.getStringExtra("resultListGuid"))));
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.checkBeforePurchaseButton) {
            scanOrEnterBarcode();
            analytics.trackEvent("Cashback", "DoIHaveGoodProduct");
        } else if (v == binding.getMoneyButton) {
            startActivity(new Intent(this, SavingsActionSteps.class));
            analytics.trackEvent("Cashback", "RepayMe");
        } else if (v == binding.howThisWorksButton) {
            startActivity(new Intent(this, HowThisWorks.class));
            analytics.trackEvent("Cashback", "HowThisWorks");
        } else if (v == binding.addPromoButton) {
            // The cashback is handed to the shopping list helper before any list is chosen.
            shoppingListHelper.updateCashback(cashback);
            analytics.trackEvent("Cashback", "AddToList");
            // List choice order: the current list if set, the only list if exactly one exists,
            // otherwise a picker that may create a list when none exists.
            if (currentShoppingList != null) {
                addToList(currentShoppingList);
            } else if (ShoppingListManager.getLists().size() == 1) {
                addToList(ShoppingListManager.getLists().get(0));
            } else {
                startActivityForResult(new Intent(this, SelectList.class).putExtra("extraCreateIfNone", true), 456);
            }
        } else if (v == binding.detailsText || v== binding.sloganLayout) {
            startActivity(new Intent(this, SavingsActionAdditionalDetails.class));
            analytics.trackEvent("Cashback", "Cashback_details");
        }
    }

    private void addToList(ShoppingList selectedList) {
        // The list item wraps categoryCashback, not cashback, so it is the entry found by the
        // category lookup that appears in the list.
        selectedList.addToList(new ListItem(SavingsActionDetails.this.categoryCashback));

        Snackbar.make(binding.rootCoordinator, getString(R.string.promo_TheXXXPromotionIsAddedToYourList, cashback.name), Snackbar.LENGTH_LONG).show();

        analytics.trackEvent("ShoppingList", "AddToList", "Promo");
    }

    private void updatePieChart() {
        binding.pieGraph.clearSlices();

        // Capacity three matches the most slices that can be added below.
        ArrayList<PieSlice> pieSlices = new ArrayList<>(3);
        Cashback.Progress progress = cashback.progress;

        // transform total and progress attributes into slice count
        int rejected = cashback.threshold - progress.bonus - progress.count;
        // Remaining units are the threshold minus accepted and pending ones, floored at zero. With
        // threshold 5, bonus 2 and count 1: rejected 2, inProgress 1, accepted 2. With bonus 7 and
        // count 0: rejected 0 and accepted capped at 5.
        rejected = Math.max(rejected, 0);
        int inProgress = progress.count;
        int accepted = Math.min(cashback.threshold, progress.bonus);

        // The large number in the chart shows the same remaining count as rejectedText.
        binding.pieQuantityText.setText(String.valueOf(rejected));
        binding.acceptedText.setText(String.valueOf(accepted));
        binding.inProgressText.setText(String.valueOf(inProgress));
        binding.rejectedText.setText(String.valueOf(rejected));

        // Empty categories get no slice, so the chart only holds non-zero values, in the order
        // accepted, in progress, remaining.
        if (accepted > 0) {
            PieSlice slice = new PieSlice();
            slice.setColor(Color.parseColor("#6BA222"));
            slice.setValue(accepted);
            pieSlices.add(slice);
        }

        if (inProgress > 0) {
            PieSlice slice = new PieSlice();
            slice.setColor(Color.parseColor("#2273A2"));
            slice.setValue(inProgress);
            pieSlices.add(slice);
        }

        if (rejected > 0) {
            PieSlice slice = new PieSlice();
            slice.setColor(Color.parseColor("#B8B8B8"));
            slice.setValue(rejected);
            pieSlices.add(slice);
        }

        binding.pieGraph.setSlices(pieSlices);
    }

    /**
     * Unlike the promo screen, a downloaded logo is only shown when saving succeeds, since display
     * happens inside the uri check; on failure description stays null and the next visit downloads
     * again.
     */
    private void loadLogoImage() {
        if (cashback.description != null) {
            Glide.with(this)
                    .load(new File(Uri.parse(cashback.description).getPath()))
                    .fitCenter()
                    .into(binding.logoImage);
        } else {
            Glide.with(this)
                    .load(cashback.termsText)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Uri uri = FileUtils.saveBitmap(resource, getBaseContext());
                            if (uri != null) {
                                cashback.setDescription(uri.toString());
                                binding.logoImage.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }

    /**
     * Same caching scheme as the logo: conditions holds the saved file URI, rewardCode the address
     * to download from, and the image is shown only after a successful save.
     */
    private void loadParticipatingProductsImage() {
        if (cashback.conditions != null) {
            Glide.with(this)
                    .load(new File(Uri.parse(cashback.conditions).getPath()))
                    .into(binding.participatingProductsImage);
        } else {
            Glide.with(this)
                    .load(cashback.rewardCode)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Uri uri = FileUtils.saveBitmap(resource, getBaseContext());
                            if (uri != null) {
                                cashback.setConditions(uri.toString());

                                binding.participatingProductsImage.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only recurring cashbacks get the share action, shown as an icon in the toolbar.
        if (cashback.isRecurring) {
            MenuItem item = menu.add(Menu.NONE, shareMenuId, Menu.NONE, R.string.Share);
            item.setIcon(R.drawable.ic_share);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == shareMenuId) {
            // The chooser sends a plain text message naming the cashback; a null code becomes an
            // empty string so the text never contains "null".
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.promo_GreatPromotionsInMyShopi, "Quoty"))
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.promo_AdviceFriend, cashback.name, cashback.code != null ? cashback.code : ""))
                    .setType("text/plain"), getString(R.string.Share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
