/*
 * Shows a promotional image for the current cashback, or skips straight to its details screen.
 * onCreate injects dependencies, checks the inherited cashback and logs a view, then chooses a
 * path. The image comes either from a local file whose URI is stored in subtitle, or is downloaded
 * from termsUrl, saved through FileUtils, and its URI written back into subtitle so a later visit
 * can read the file. When online and no description is stored yet, the bitmap at termsText is also
 * saved and its URI kept in description, which the savings screens read as a local logo file.
 * Tapping the button or the image calls openDetails, which starts the matching details screen and
 * closes this one.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.intents.PubIntent;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import javax.inject.Inject;

public class Pub extends CashbackActivityBase implements View.OnClickListener {
    @Inject
    EventTracker analytics;

    @Inject
    AzureLogger promotionTracker;

    @Inject
    PersonalInfoDataAccess settings;

    private ImageView image;
    private ProgressBar progressBar;
    private Button positiveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before trackView and the later trackEvent calls, which use the
        // injected analytics, settings and promotionTracker fields.
        App.getInstance().getAppComponent().inject(this);

        checkCashback(cashback);
        trackView();

        PubIntent intent = new PubIntent(this.getIntent());
        // Three outcomes: a promo-detail intent goes straight to details; a cashback with a
        // termsUrl shows the promo screen when online or when a saved image URI exists in
        // subtitle; anything else also goes straight to details. Clearing the flag and storing the
        // changed intent means a later getIntent() no longer reports the promo-detail request.
        if (intent.isPromoDetail()) {
            intent.setPromoDetail(false);
            this.setIntent(intent);

            openDetails();
        } else if (cashback.termsUrl != null && (App.getInstance().getAppComponent().networkChecker().isOnline() || cashback.subtitle != null)) {
            // save informative image in image variable
            setContentView(R.layout.promo_pub);
            setupDefaultToolbar();
            getSupportActionBar().setTitle(cashback.name);
            positiveButton = (Button) findViewById(R.id.bt_Positive);
            positiveButton.setOnClickListener(this);
            image = (ImageView) findViewById(R.id.imageView);
            image.setOnClickListener(this);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            if (cashback.subtitle != null) {
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);

                Glide.with(getBaseContext())
                        .load(new File(Uri.parse(cashback.subtitle).getPath()))
                        .fitCenter()
                        .into(image);
            } else {
                // Loading as a plain bitmap target lets the callback both save the image and show
                // it; the progress bar stays visible until the callback runs.
                Glide.with(this)
                        .load(cashback.termsUrl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // A null URI means saving failed; the image is still shown, but
                                // subtitle stays unset, so the next visit downloads it again.
                                Uri uri = FileUtils.saveBitmap(resource, getBaseContext());
                                if (uri != null)
                                    cashback.setSubtitle(uri.toString());
                                image.setImageBitmap(resource);
                                progressBar.setVisibility(View.GONE);
                                image.setVisibility(View.VISIBLE);
                            }
                        });
            }

            // cache informative detail
            if (cashback.description == null && App.getInstance().getAppComponent().networkChecker().isOnline())
                cacheImage();
        } else
            openDetails();
        // Runs on every path, including after openDetails has called finish(), because finish()
        // does not end onCreate; the event label follows the same isStamp choice that openDetails
        // uses.
        if (cashback.isStamp)
            analytics.trackEvent("Cashback", "Savings_details", cashback.id.toString());
        else
            analytics.trackEvent("Cashback", "Cashback_details", cashback.id.toString());
    }

    @Override
    public void onClick(View v) {
        // The button and the image lead to the same action.
        if (v == positiveButton) {
            openDetails();
        } else if (v == image) {
            openDetails();
        }
    }

    private void openDetails() {
        // The lookup is stored in the inherited categoryCashback field before the next screen
        // starts; SavingsActionDetails checks that field in its onCreate and adds it to shopping
        // lists.
        categoryCashback = CategoryCashbackCache.findCategoryCashback(cashback);

        if (cashback.isStamp)
            startActivity(new Intent(this, SavingsActionDetails.class));
        else
            startActivity(new Intent(this, CashbackDetails.class));

        // Finishing removes this screen, so going back from the details screen skips the promo
        // image.
        finish();
    }

    private void trackView() {
        // The event value joins the cashback id and the stored "UserID" with a bar, for example id
        // 42 and user "u1" give "42|u1".
        String value = String.format("%s|%s", cashback.id, settings.getInfoValue("UserID"));
        analytics.trackEvent("Cashback", "ViewAd", value);
        promotionTracker.log("PromotionView", cashback.id.toString());
    }

    /**
     * Nothing is shown here: the bitmap at termsText is only saved, and its file URI stored in
     * description for the savings screens to load offline.
     */
    private void cacheImage() {
        Glide.with(this)
                .load(cashback.termsText)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Uri uri = FileUtils.saveBitmap(resource, getBaseContext());

                        if (uri != null) {
                            cashback.setDescription(uri.toString());
                        }

                    }
                });
    }

}
