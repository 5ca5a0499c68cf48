/*
 * Offers to reuse a recent receipt photo from another cached category cashback instead of taking a
 * new one. onCreate scans the cache for the newest photo whose file still exists. If that photo
 * belongs to a different cashback, the screen shows it with its age in minutes; otherwise it goes
 * straight to the photo tutorial. Reusing copies the URI, plus the pending upload result when
 * there is one, or triggers a refresh instead.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.cashbacks.phototuto.PhotoTutoIntent;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

public class PhotoReuse extends CashbackActivityBase
{

    @Inject AppPreferences userSettings;

    private CategoryCashback lastCashback;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        App.getInstance().getAppComponent().inject(this);

        // Only photos taken within the last hour can be reused
        long minTime = 3_600_000;

        // minTime drops to each closer age, so the loop keeps the newest photo. For example, ages
        // of 50 and 20 minutes leave the 20-minute one. Photos an hour old or older never qualify.
        for (CategoryCashback promo : CategoryCashbackCache.getCategoryCashbacks())
        {
            if (promo.getImageDate() != null && promo.getImageUri() != null && new File(promo.getImageUri().getPath()).exists())
            {
                long time = Calendar.getInstance().getTimeInMillis() - promo.getImageDate().getTimeInMillis();

                if (time < minTime)
                {
                    minTime = time;
                    lastCashback = promo;
                }
            }
        }

        // When the newest photo already belongs to this cashback, there is nothing to reuse.
        if (lastCashback != null && lastCashback != categoryCashback)
        {
            showLastPhoto(lastCashback);
        }
        else
        {
            openPhotoTutorial(true);
        }
    }

    private void openPhotoTutorial(boolean showNightMode)
    {
        // The flag is true when the user chose a new photo, after five or more completed cashbacks
        // (counted by Finalize), or when the promo tutorial preference is off.
        PhotoTutoIntent photoTutorial = new PhotoTutoIntent(this,
                !showNightMode || userSettings.getCashbacksDoneCount() >= 5 || !userSettings.isShowPromoTutorial());

        startActivity(photoTutorial);
        finish();
    }

    private void showLastPhoto(CategoryCashback cashback) {
        setContentView(R.layout.promo_photo_reuse);
        setupDefaultToolbar();

        Glide.with(getBaseContext()).load(new File(cashback.getImageUri().getPath())).fitCenter().into(((ImageView) findViewById(R.id.imageView_LastPromoPhoto)));

        findViewById(R.id.bt_TakeNewPhoto).setOnClickListener(this::onTakeNewPhoto);
        findViewById(R.id.bt_UseLastPromoPhoto).setOnClickListener(this::onUseLastPhoto);

        Calendar now = Calendar.getInstance();
        Calendar then = cashback.getImageDate();

        // Minutes are truncated by integer division, so a 119-second-old photo shows 1.
        int minutes = (int) ((now.getTimeInMillis() - then.getTimeInMillis()) / 60000);
        ((TextView) findViewById(R.id.text_Time)).setText(getString(R.string.promo_Photo_took_x_minutes_ago, String.valueOf(minutes)));
    }

    final void onTakeNewPhoto(View v) {
        openPhotoTutorial(false);
    }

    final void onUseLastPhoto(View v) {
        categoryCashback.setImageUri(lastCashback.getImageUri());

        String imagePath = lastCashback.getPendingImage();
        // With a pending image from the earlier cashback, no new refresh is needed; without one,
        // the copied URI is refreshed as a new photo.
        if (imagePath != null) categoryCashback.setPendingImage(imagePath);
        else categoryCashback.refresh(getBaseContext(), true);

        finish();
    }
}
