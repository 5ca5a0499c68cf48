package com.renmenex.myshopi.cashbacks.activities.bank;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.barcode.BarcodeKeyboard;
import com.renmenex.myshopi.barcode.BarcodeLauncher;
import com.renmenex.myshopi.cashbacks.activities.PhotoReuse;
import com.renmenex.myshopi.cashbacks.partners.CashbackPartnerFilter;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Base for cashback screens that prove a purchase by barcode or receipt photo. It reads the shared
 * static cashback and categoryCashback, which must be set before these methods run.
 */
public abstract class CashbackScanActivity extends CashbackActivityBase {

    protected static final String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Request codes 2 and 4 must stay different, because onRequestPermissionsResult picks the
     * follow-up action by code.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 2;

    private static final int CAMERA_STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    /**
     * Scans the barcode, or opens the manual input for partner cashbacks.
     */
    protected void scanOrEnterBarcode() {
        /* First check if the current cashback has a partner brand linked to it. If so, skip this step altogether. */
        if (CashbackPartnerFilter.isPartnerCashback(cashback)) {
            // Partner cashbacks never need the camera, so no permission is asked for.
            openKeyboardInput();
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            /* Before launching the barcode scanner, this application needs access to the device CAMERA hence the permission request. */
            requestCameraPermission();
        } else {
            launchBarcodeScanner();
        }
    }

    /**
     * Validates the required permissions before launching the photo activity. If a permission is missing from the list, that permission will be requested first.
     */
    protected void checkPermissionsAndCapture() {
        // Collects only the permissions still missing. If none are missing, the photo screen opens
        // at once.
        final ArrayList<String> requiredPermissions = new ArrayList<String>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.CAMERA);
        }

        if (requiredPermissions.size() > 0) {
            final String[] requiredPermissionsArray = requiredPermissions.toArray(new String[requiredPermissions.size()]);
            requestPermissionsWithRationale(requiredPermissionsArray);
        } else {
            startActivity(new Intent(this, PhotoReuse.class));
        }
    }

    /**
     * Requests the given permissions (CAMERA and/or WRITE_EXTERNAL_STORAGE), showing a rationale dialog first
     * where one is needed.
     */
    private void requestPermissionsWithRationale(final String[] allPermissions) {
        /* Do nothing if the request array is empty. */
        if (allPermissions == null || allPermissions.length == 0) {
            return;
        }

        /* When the array is greater than 0, then we check if we need to show any rationale. */
        boolean showStorageRationale;
        // Holds only the permissions Android says deserve an explanation. The full array is still
        // what gets requested afterwards.
        final ArrayList<String> whyNeededPermissions = new ArrayList<String>();

        for (final String permission : allPermissions) {
            showStorageRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

	        /* If it should be shown, add it to the 'whyNeededPermission' array and therefore display the
             * rationale dialog to the user. */
            if (showStorageRationale) whyNeededPermissions.add(permission);
        }

        /* If a single permission is missing and needs rationale, then we provide additional context to the user about it.
         * If more than one permission needs a rationale (for example CAMERA and WRITE_EXTERNAL_STORAGE) then we only display
         * one dialog to reduce screen cluttering. */
        if (whyNeededPermissions.size() == 1) {
            // The only caller passes storage and camera, so one of these two branches always runs.
            if (whyNeededPermissions.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Timber.d("Displaying external storage permission rationale to provide additional context.");
                showRationaleDialog(R.string.storagePermissionRationaleTitle, R.string.storagePermissionRationaleDescription, allPermissions);
            } else if (whyNeededPermissions.get(0).equals(Manifest.permission.CAMERA)) {
                Timber.d("Displaying camera permission rationale to provide additional context.");
                showRationaleDialog(R.string.shoppingListCameraPermissionRationaleTitle, R.string.shoppingListCameraPermissionRationaleDescription, allPermissions);
            }
        } else if (whyNeededPermissions.size() == 2) {
            Timber.d("Displaying camera and external storage permissions rationale to provide additional context.");
            showRationaleDialog(R.string.createCategoryPermissionsRationaleTitle, R.string.createCategoryCameraAndStoragePermissionsRationaleDescription, allPermissions);
        } else {
            /* No rationale is needed, so the permissions are requested directly. */
            ActivityCompat.requestPermissions(this, allPermissions, CAMERA_STORAGE_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Displays an additional context dialog to the user. In this situation, the given parameters explain why the
     * permissions are needed.
     *
     * @param title           dialog title resource ID
     * @param description     dialog description resource ID
     * @param allRequirements an array of requirements to retry (CAMERA and WRITE_EXTERNAL_STORAGE).
     */
    private void showRationaleDialog(int title, int description, final String[] allRequirements) {
        // OK requests every permission again under code 4. Cancel only dismisses, so the photo
        // flow stops there.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.ok, PermissionRetryListener.create(this, allRequirements))
                .setNegativeButton(R.string.cancel, DismissDialogListener.getInstance())
                .create()
                .show();
    }

    /**
     * Upon clicking the "OK" text from the {@link CashbackScanActivity#showRationaleDialog(int, int, String[])}, this call back function
     * is invoked to request CAMERA or WRITE_EXTERNAL_STORAGE permissions.
     *
     * @param allPermissions array of permissions to request (CAMERA and/or WRITE_EXTERNAL_STORAGE)
     * @param dialog         current dialog instance
     * @param which          button presses.
     */
    void requestPermissionsOnRetry(final String[] allPermissions, DialogInterface dialog, int which) {
        // Uses the same code as the direct request, so both paths share one result branch.
        ActivityCompat.requestPermissions(this, allPermissions, CAMERA_STORAGE_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * In case the user dismissed the additional rational dialog, this click listener will only dismiss the dialog's instance and do nothing else.
     *
     * @param dialog current dialog instance
     * @param which  button pressed
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Request CAMERA permission, either displays an additional context dialog or simply request the permission (depending of the
     * situation).
     */
    private void requestCameraPermission() {
        /* Display an additional context if a rationale should be shown. Otherwise, request the permission directly. */
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Timber.d("Displaying camera permission rationale to provide additional context.");
            // OK asks again for the camera under code 2, which leads to the scanner or to manual
            // entry.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.shoppingListCameraPermissionRationaleTitle)
                    .setMessage(R.string.shoppingListCameraPermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, CameraRationaleListener.create(this))
                    .setNegativeButton(R.string.cancel, DialogClickListener.create(this))
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Upon clicking the "OK" text from the {@link CashbackScanActivity#requestCameraPermission()}, this function shall request the CAMERA
     * permission again.
     *
     * @param dialog current dialog instance
     * @param which  pressed button
     */
    void retryCameraPermission(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Upon CAMERA permission failure and rejection, user can try to enter the barcode manually
     *
     * @param dialog current dialog instance
     * @param which  clicked button
     */
    final void enterBarcodeManually(DialogInterface dialog, int which) {
        openKeyboardInput();
    }

    /**
     * Callback function received after requesting permissions. Check for both CAMERA and WRITE_EXTERNAL_STORAGE
     * requests codes and proceed further steps.
     *
     * @param requestCode  request code (CAMERA or WRITE_EXTERNAL_STORAGE)
     * @param permissions  permission(s) requested by the user
     * @param grantResults request's result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            Timber.d("Received response for CAMERA permission request.");
            /* Check for denied permission */
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("CAMERA permission has now been granted. Launching the barcode scanner.");
                launchBarcodeScanner();
            } else {
                Timber.d("CAMERA permission has been denied. Falling back to manual barcode input.");
                openKeyboardInput();
            }
        } else if (requestCode == CAMERA_STORAGE_PERMISSIONS_REQUEST_CODE) {
            Timber.d("Received response for WRITE_EXTERNAL_STORAGE and CAMERA permissions request.");
        /* If all permissions have been granted, then we should process. Otherwise, the flow stops. */
            boolean allGranted = grantResults.length > 0;

            // Stops at the first denial, which ends the photo flow without any further prompt.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Timber.d("%1$s permission was NOT granted!", permissions[i]);
                    allGranted = false;
                    break;
                } else {
                    Timber.d("%1$s permission has been granted", permissions[i]);
                }
            }

            if (allGranted) {
                Timber.d("CAMERA and WRITE_EXTRERNAL_STORAGE permissions have now been granted. Capturing receipt!");
                startActivity(new Intent(this, PhotoReuse.class));
            } else {
                Timber.d("Some necessary permission has been denied. The cashback flow can't continue!");
            }
        } else {
            // Other codes go to the superclass so its own permission requests still get their
            // results.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The scanner and the keyboard both report under this code, so onActivityResult handles either
     * source the same way.
     */
    private static final int REQUEST_ENTER_BARCODE = 3;

    /**
     * Launch the capture intent
     */
    private void launchBarcodeScanner() {
        BarcodeLauncher.startScanForResult(CashbackScanActivity.this, REQUEST_ENTER_BARCODE, cashback.unit, true, cashback.unit);
    }

    private void openKeyboardInput() {
        final Intent getBarCode = new Intent(this, BarcodeKeyboard.class);
        getBarCode.putExtra("extraCNK", true);
        getBarCode.putExtra("KEYBOARD_TEXT", cashback.unit);
        startActivityForResult(getBarCode, REQUEST_ENTER_BARCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENTER_BARCODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled result, or one without SCAN_RESULT, shows nothing and changes
                // nothing.
                if (data.hasExtra("SCAN_RESULT")) {
                    String eanCode = data.getStringExtra("SCAN_RESULT");
                    // A null listener means OK simply closes the dialog.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setPositiveButton(getString(R.string.ok), null);

                    boolean matches = cashback.hasEan(eanCode);
                    if (matches) {
                        // Proof is stored only on a match, so a failed scan leaves any earlier
                        // proof in place.
                        categoryCashback.setProof(eanCode);
                        String brandMessage = getString(CashbackPartnerFilter.isPartnerCashback(cashback)
                                ? R.string.promo_TheEncodedBarcodeMatchThisPromotion
                                : R.string.promo_TheScannedProductMatchThisPromotion);
                        builder.setTitle(getString(R.string.promo_ValidProduct))
                                .setMessage(brandMessage)
                                .setIcon(R.drawable.ic_dialog_ok);
                    } else {
                        String brandMessage = getString(CashbackPartnerFilter.isPartnerCashback(cashback)
                                ? R.string.promo_TheEncodedBarcodeDoesNotMatchThisPromotion
                                : R.string.promo_TheScannedProductDoesNotMatchThisPromotion);
                        builder.setTitle(getString(R.string.promo_InvalidProduct))
                                .setMessage(brandMessage)
                                .setIcon(R.drawable.promo_scan_invalidate);
                    }

                    // Tracked as "<id>|<matched>". For example, id 42 with a match gives
                    // "42|true".
                    String trackedValue = String.format("%s|%s", cashback.id, String.valueOf(matches));
                    App.getInstance().getAppComponent().eventTracker().trackEvent("Cashback", "ScanMatching", trackedValue);
                    builder.create().show();
                }
            }
        } else {
            // Other request codes go to the superclass so its own results are still delivered.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
