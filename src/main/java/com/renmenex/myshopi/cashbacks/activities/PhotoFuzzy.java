package com.renmenex.myshopi.cashbacks.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.phototuto.PhotoTutoIntent;
import com.renmenex.myshopi.helpers.FileUtils;
import com.c.a.g_2;

/**
 * Lets the user accept, retake or rotate the photo passed in "extraImageUri". That extra must be
 * present for Uri.parse.
 */
public class PhotoFuzzy extends CashbackActivityBase implements View.OnClickListener
{
    private Uri imageUri;
    private Button positiveButton;
    private Button negativeButton;
    private Button rotateButton;
    private f.a.a.a.d_2 photoZoomer;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        bindCashback(cashback);

        setContentView(R.layout.promo_photo_fuzzy);

        setupToolbar();

        c().a(cashback.title);

        imageUri = Uri.parse(getIntent().getStringExtra("extraImageUri"));

        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        g_2.a(this)
                .a(imageUri)
                .a(new com.c.a.h.d_2<Uri, com.c.a.d.d.b.b_2>()
                {
                    @Override public boolean a(Exception e, Uri model, com.c.a.h.b.j<com.c.a.d.d.b.b_2> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override public boolean a(com.c.a.d.d.b.b_2 resource, Uri model, com.c.a.h.b.j<com.c.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        photoZoomer = new f.a.a.a.d_2(imageView);
                        return false;
                    }
                })
                .a(imageView);

        positiveButton = (Button) findViewById(R.id.bt_Positive);
        positiveButton.setOnClickListener(this);

        negativeButton = (Button) findViewById(R.id.bt_Negative);
        negativeButton.setOnClickListener(this);

        rotateButton = (Button) findViewById(R.id.bt_90);
        rotateButton.setOnClickListener(this);
    }

    @Override public void onClick(View v)
    {
        if (v == negativeButton)
        {
            // Retaking deletes the current file before reopening the photo tutorial.
            FileUtils.delete(imageUri);

            startActivity(new PhotoTutoIntent(this, true));
            finish();
        }
        else if (v == positiveButton)
        {
            // Finalize and PhotoReuse read getPendingImage(), so a value left from an earlier
            // photo must not survive into this one.
            categoryCashback.setPendingImage((String) null);

            categoryCashback.setImageUri(imageUri);

            categoryCashback.refresh(getBaseContext(), true);

            finish();
        }
        else if (v == rotateButton)
        {
            rotatePhoto();
        }
    }

    @Override public void onBackPressed()
    {
        super.onBackPressed();
        // Leaving with back also discards the photo file.
        FileUtils.delete(imageUri);
    }

    private void rotatePhoto()
    {
        // photoZoomer is only assigned in the second callback passed to the loader. Until that
        // runs, the rotate button does nothing.
        if (photoZoomer != null) photoZoomer.a(90.0F);
    }
}
