/*
 * Shows a freshly taken receipt photo so the user can accept it, retake it or rotate it. Glide
 * loads the image asynchronously, and the PhotoViewAttacher for zoom and rotation is created only
 * once the image is ready, so rotating before then does nothing. Accepting stores the URI on the
 * category cashback and refreshes it. Retaking or pressing back deletes the photo file.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFuzzy extends CashbackActivityBase implements View.OnClickListener
{
    private Uri imageUri;
    private Button positiveButton;
    private Button negativeButton;
    private Button rotateButton;
    private PhotoViewAttacher photoZoomer;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        bindCashback(cashback);

        setContentView(R.layout.promo_photo_fuzzy);

        setupDefaultToolbar();

        getSupportActionBar().setTitle(cashback.name);

        // Callers must pass "extraImageUri"; without it Uri.parse receives null and throws.
        imageUri = Uri.parse(getIntent().getStringExtra("extraImageUri"));

        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Glide.with(this)
                .load(imageUri)
                .listener(new RequestListener<Uri, GlideDrawable>()
                {
                    @Override public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself.
                        return false;
                    }

                    @Override public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The attacher is created after the drawable is in place; photoZoomer
                        // stays null until then.
                        photoZoomer = new PhotoViewAttacher(imageView);
                        return false;
                    }
                })
                .into(imageView);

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
            FileUtils.deleteUriFile(imageUri);

            // The rejected file is deleted before the tutorial opens again for a new shot.
            startActivity(new PhotoTutoIntent(this, true));
            finish();
        }
        else if (v == positiveButton)
        {
            // The old pending image, which Finalize reads as the upload response, is cleared
            // before the new URI is set and refreshed.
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
        // The photo is deleted even though super has already started finishing the activity.
        FileUtils.deleteUriFile(imageUri);
    }

    private void rotatePhoto()
    {
        // Each press adds another 90 degrees to the current rotation.
        if (photoZoomer != null) photoZoomer.setRotationBy(90.0F);
    }
}
