/*
 * Full-screen detail view of one printable coupon, received as the serializable "printable_coupon"
 * extra. The image is loaded with Glide and made zoomable once ready. The print flow starts at
 * onPrintClicked: it checks the storage permission, shows a rationale dialog when Android advises
 * one, and requests the permission with code 4. Once the permission is granted, printCoupon saves
 * the displayed bitmap as a JPEG and opens a share chooser. The result of the permission request
 * comes back through onRequestPermissionsResult, which continues into printCoupon.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import timber.log.Timber;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileOutputStream;

public class PrintableCouponDetailsActivity extends BaseNetworkActivity
{
    /**
     * Read from the launching intent in onCreate; every later method dereferences it.
     */
    private PrintableCoupon coupon;

    /**
     * Analytics
     */
    EventTracker eventTracker;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Injection comes first because eventTracker is used later in this method.
        App.getInstance().getAppComponent().inject(this);
        // Window flags are set before super.onCreate and setContentView. The screen stays
        // full-screen and awake while the coupon is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printable_coupon_details);
        // The launching intent must carry this extra, as CouponsActivity.openCouponDetails does,
        // since the coupon is dereferenced immediately after.
        coupon = (PrintableCoupon) getIntent().getSerializableExtra("printable_coupon");

        // Analytics
        eventTracker.trackEvent("Deals", "Coupon_details", (coupon.getTitle() != null) ? coupon.getTitle() : "");

        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        // Both listener callbacks return false, so Glide keeps its default handling and still puts
        // the loaded image into the view.
        Glide.with(this)
                .load(coupon.getImage())
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>()
                {
                    @Override
                    public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target,
                                     final boolean isFirstResource)
                    {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GlideDrawable resource, final String model,
                                     final Target<GlideDrawable> target, final boolean isFromMemoryCache,
                                     final boolean isFirstResource)
                    {
                        // Attach zoom handling to the loaded image
                        new PhotoViewAttacher(imageView);

                        // The zoom attacher is created only once the image has arrived, so a
                        // failed load leaves the view without zoom.
                        return false;
                    }
                })
                .into(imageView);

        ((TextView) findViewById(R.id.textView_Title)).setText(
                ((coupon.getLeafletRetailer() != null) ? coupon.getRetailerName() : "") +
                        ((StringUtils.isNotEmpty(coupon.getTitle())) ? " - " + coupon.getTitle() : ""));
        ((TextView) findViewById(R.id.textView_Date)).setText(
                coupon.getStartDate() + " - " + coupon.getExpirationDate());

        // The validate button is the entry to the print flow.
        findViewById(R.id.bt_Validate).setOnClickListener(PrintableCouponClickListener.create(this));
    }

    /**
     * The single permission that both request paths ask for; the result handler expects exactly
     * one grant entry.
     */
    private static final String[] WRITE_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults)
    {
        // Code 4 matches both requestPermissions calls below; any other code goes to the base
        // class.
        if (requestCode == 4)
        {
            // Received permission result for storage permission.
            Timber.d("Received response for WRITE_EXTERNAL_STORAGE permission request.");

            // Check if the only required permission has been granted.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Storage permission has been granted.
                Timber.d("WRITE_EXTERNAL_STORAGE permission has now been granted. Generating printable coupon.");
                // Printing resumes right after the grant. A denial is only logged, and the user
                // must tap the button again to retry.
                printCoupon();
            }
            else
                Timber.d("WRITE_EXTERNAL_STORAGE permission was NOT granted.");
        }
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestStoragePermission()
    {
        // Android advises a rationale after an earlier denial. OK in the dialog re-requests the
        // permission, and Cancel just closes it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Timber.d("Displaying external storage permission rationale to provide additional context.");
            new AlertDialog.Builder(this)
                    .setTitle(R.string.storagePermissionRationaleTitle)
                    .setMessage(R.string.storagePermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, PrintableCouponDialogListener.create(this))
                    .setNegativeButton(R.string.cancel, DismissDialogListener.getInstance())
                    .create()
                    .show();
        }
        else
        {
            ActivityCompat.requestPermissions(this, WRITE_STORAGE_PERMISSIONS, 4);
        }
    }

    /**
     * The dialog and button arguments are ignored; this always issues the same request as the
     * direct path.
     */
    final void onPermissionRationaleOk(final DialogInterface dialogInterface, final int i)
    {
        ActivityCompat.requestPermissions(this, WRITE_STORAGE_PERMISSIONS, 4);
    }

    /**
     * Static because it only dismisses the dialog and needs no activity state.
     */
    static void onPermissionRationaleCancel(final DialogInterface dialogInterface, final int i)
    {
        dialogInterface.dismiss();
    }

    void onPrintClicked(final View view)
    {
        // Checked on every click, so a permission revoked in settings is asked for again.
        final int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            // Storage permission is not granted yet. Request permission.
            requestStoragePermission();
        }
        else
        {
            // Storage permission has already been granted.
            printCoupon();
        }
    }

    /**
     * Shares the image as it is currently displayed, so it requires the image to be loaded as
     * Glide's bitmap drawable.
     */
    private void printCoupon()
    {
        try
        {
            final ImageView target = (ImageView) findViewById(R.id.imageView);
            // This cast requires the view to show the Glide-loaded bitmap. Before the image loads,
            // the drawable is not of that type and the exception is caught below, so nothing is
            // shared.
            final Bitmap bitmap = ((GlideBitmapDrawable) (target.getDrawable())).getBitmap();
            // A null file still leads to a share, just without an attached image.
            File file = FileUtils.createImageFile();

            // Save the image to the file.
            if (file != null)
            {
                final FileOutputStream output = new FileOutputStream(file);
                // Written as JPEG at quality 100, the highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.close();
            }

            // Creating social share intent.
            final String retailerName = (coupon.getLeafletRetailer() != null) ? coupon.getRetailerName() : "";
            // Example: title "Spring" gives "(Spring) ", and a null title gives "". This value is
            // both tracked and inserted into the share strings.
            final String couponTitle = (coupon.getTitle() != null) ? "(" + coupon.getTitle() + ") " : "";

            // Analytics
            eventTracker.trackEvent("Deals", "Coupon_click_print", couponTitle);

            // Creating social share intent.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // A wildcard image type lets any app that accepts images appear in the chooser.
            intent.setType("image/*");

            // The stream goes out as a URI from FileUtils rather than a raw file path.
            if (file != null)
                intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUriForFile(this, file));

            // The title and the subject receive the same formatted string.
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.printableCoupon_share_subject, retailerName, couponTitle));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.printableCoupon_share_subject, retailerName, couponTitle));
            // The share text adds the coupon's printable URL to the retailer and title.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.printableCoupon_share_text, retailerName, couponTitle, coupon.getPrintableCouponUrl()));

            // The chooser lets the user pick the target app each time, even if one is set as
            // default.
            startActivity(Intent.createChooser(intent, getString(R.string.promo_Share)));
        }
        catch (Exception error)
        {
            // Any failure while saving or sharing is only logged; the user sees no message.
            Timber.e(error);
        }
    }
}
