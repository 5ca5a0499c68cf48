/*
 * Screen that lets the user enter a loyalty card number by camera scan or manual entry and confirm
 * it. Button clicks and text changes are forwarded to the presenter, which must arrive through
 * onResult before onViewCreated runs, as that method calls it unguarded. A scan request first
 * checks the camera permission, showing a rationale when Android asks for one, then launches
 * either the scanner or manual entry; the result returns through onActivityResult, where a
 * confirmation dialog shows the number. Confirming passes the number and barcode format to the
 * presenter's onCardSaved.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.barcode.BarcodeLauncher;
import com.renmenex.myshopi.databinding.FragmentEditLoyaltyCardBinding;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardContract.EditLoyaltyCardPresenter;

import rx.Subscription;
import timber.log.Timber;
import rx.subscriptions.CompositeSubscription;
import android.support.v4.content.ContextCompat;
import com.jakewharton.rxbinding.widget.RxTextView;

public class EditLoyaltyCardFragment extends Fragment implements EditLoyaltyCardContract.EditLoyaltyCardView {

    private FragmentEditLoyaltyCardBinding binding;
    private EditLoyaltyCardPresenter presenter;
    /**
     * Created in onCreate, before onCreateView adds to it, and unsubscribed in onDestroy so the
     * text watcher stops delivering to the presenter.
     */
    private CompositeSubscription subscriptions;

    /**
     * Request code matched in onRequestPermissionsResult; both the direct request and the request
     * after the rationale use it.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST = 6;

    /**
     * A single permission, which is why a grant is checked as exactly one result.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditLoyaltyCardBinding.inflate(inflater, container, false);
        binding.createScanButton.setOnClickListener(this::onScanButtonClicked);
        binding.editScanButton.setOnClickListener(this::onGalleryButtonClicked);
        binding.negativeButton.setOnClickListener(this::onCloseClicked);
        binding.positiveButton.setOnClickListener(this::onSaveClicked);
        // Each text change in the name field is mapped through CardValueFunction, then
        // EditableToStringFunction, and the resulting string goes to onCardNumberEntered. The
        // field's empty text, sent at once on subscribing, is skipped: it is no change, and it
        // would blank the name of a card opened for editing.
        Subscription nameEditSubscription = RxTextView.afterTextChangeEvents(binding.otherCardNameEdit)
                .skip(1)
                .map(CardValueFunction.getInstance())
                .map(EditableToStringFunction.getInstance())
                .subscribe(this::onCardNumberEntered);
        subscriptions.add(nameEditSubscription);
        return binding.getRoot();
    }

    // region Listeners
    private void onScanButtonClicked(View ignored) {
        startBarcodeScanIfPermitted();
    }

    /**
     * Both scan buttons lead to the same permission-checked scan.
     */
    private void onGalleryButtonClicked(View ignored) {
        startBarcodeScanIfPermitted();
    }

    private void onCloseClicked(View ignored) {
        closeScreen();
    }

    private void onSaveClicked(View ignored) {
        presenter.onLoad();
    }

    private void onCardNumberEntered(String barcode) {
        presenter.onBarcodeScanned(barcode);
        presenter.onSessionStart();
    }
    // endregion

    // region Fragment's lifecycle
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onSessionEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results carrying a SCAN_RESULT extra are handled; cancelled scans and
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("SCAN_RESULT")) {
            final String number = data.getStringExtra("SCAN_RESULT");
            // The format extra may be absent, in which case getStringExtra returns null and that
            // null is passed on with the number.
            DialogInterface.OnClickListener positiveListener = ConfirmDialogListener.create(this, number, data.getStringExtra("SCAN_RESULT_FORMAT"));
            showNumberConfirmation(number, positiveListener);
        }
    }
    // endregion

    /**
     * Called when the user confirms the scanned number.
     */
    final void onNumberConfirmed(String number, String barcodeFormat, DialogInterface dialog, int which) {
        // The dialog and button index are ignored; only the number and format reach the presenter.
        presenter.onCardSaved(number, barcodeFormat);
    }

    // region Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST:
                // An interrupted request delivers an empty grantResults array, which fails the
                // length check and leads to manual entry like a denial.
                Timber.d("Received response for CAMERA permission request.");
                // Check if the only required permission has been granted
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("CAMERA permission has now been granted. Launching the barcode scanner.");
                    launchBarcodeScanner();
                } else {
                    Timber.d("CAMERA permission has been denied. THe user will enter the number manually.");
                    launchManualEntry();
                }
                break;
            default:
                // Other request codes are left to the default Fragment handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void startBarcodeScanIfPermitted() {
        // With the permission already granted the scanner starts at once; otherwise the request
        // flow runs and the scan starts only from its result.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            launchBarcodeScanner();
        }
    }

    private void requestCameraPermission() {
        // Android asks for a rationale after the user has denied the permission once without
        // choosing not to be asked again; the dialog explains the need, and Cancel falls back to
        // manual entry.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            Timber.d("Displaying camera permission rationale to provide additional context.");
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.shoppingListCameraPermissionRationaleTitle)
                    .setMessage(R.string.shoppingListCameraPermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, ConfirmDialogForwarder.create(this))
                    .setNegativeButton(R.string.cancel, this::onRationaleDeclined)
                    .create()
                    .show();
        } else {
            // The answer arrives asynchronously in onRequestPermissionsResult.
            requestPermissions(CAMERA_PERMISSIONS, CAMERA_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Called when the user accepts the permission rationale dialog.
     */
    final void onRationaleAccepted(DialogInterface dialogInterface, int i) {
        // Uses the same request code as the direct request, so the answer is handled by the same
        // case.
        requestPermissions(CAMERA_PERMISSIONS, CAMERA_PERMISSIONS_REQUEST);
    }

    private void onRationaleDeclined(DialogInterface dialogInterface, int i) {
        launchManualEntry();
    }

    private void launchBarcodeScanner() {
        // Started with the host activity, whose onActivityResult forwards results to its
        // fragments.
        BarcodeLauncher.startScan(getActivity(), getString(R.string.loyalty_Scan_your_loyalty_card), true, getString(R.string.loyalty_Copy_the_barcode_of_your_loyalty_card));
    }
    // endregion

    private void launchManualEntry() {
        BarcodeLauncher.startKeyboard(getActivity(), 0x7);
    }

    private void showNumberConfirmation(String barcode, DialogInterface.OnClickListener positiveListener) {
        // The dialog cannot be cancelled, so the user must answer; No only dismisses it, saving
        // nothing and leaving the scan buttons available to try again.
        new AlertDialog.Builder(getContext())
                .setTitle(barcode)
                .setMessage(getString(R.string.loyalty_Does_this_number_match_your_card))
                .setPositiveButton(getString(R.string.loyalty_Yes_correct), positiveListener)
                .setNegativeButton(getString(R.string.no), null)
                .setCancelable(false)
                .create()
                .show();
    }

    private void closeScreen() {
        // Finishes the host activity, which removes this fragment with it.
        getActivity().finish();
    }

    // region EditLoyaltyCardView interface implementation
    @Override
    public void onResult(EditLoyaltyCardPresenter presenter) {
        // Every listener and lifecycle hook reads this field, which has no other setter.
        this.presenter = presenter;
    }

    @Override
    public void showLoyaltyCard(LoyaltyCard card) {
        ImageLoader.loadLoyaltyCardImage(card, binding.cardImage, getContext());
    }

    @Override
    public void openMainScreen() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
        // activities above it, this screen included, are finished.
        startActivity(
                new Intent(getActivity(), LoyaltyCardsMainActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // endregion

    // region UI
    @Override
    public void setLoadingState(boolean predefinedCard, boolean loadingState) {
        // predefinedCard true shows the create scan button and hides the barcode field, edit scan
        // button and creation layout; false does the reverse. loadingState true shows the
        // predefined layout and hides the name field; false does the reverse.
        int predefinedCardVisibility = predefinedCard ? View.VISIBLE : View.GONE;
        int otherCardVisibility = predefinedCard ? View.GONE : View.VISIBLE;
        int scanHEVisibility = loadingState ? View.GONE : View.VISIBLE;
        int createHEVisibility = loadingState ? View.VISIBLE : View.GONE;

        binding.barcodeNumberEdit.setVisibility(otherCardVisibility);
        binding.editScanButton.setVisibility(otherCardVisibility);
        binding.cardCreationLayout.setVisibility(otherCardVisibility);
        binding.createScanButton.setVisibility(predefinedCardVisibility);
        binding.predefinedLayout.setVisibility(createHEVisibility);
        binding.otherCardNameEdit.setVisibility(scanHEVisibility);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        binding.editScanButton.setEnabled(enabled);
        binding.createScanButton.setEnabled(enabled);
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        binding.positiveButton.setEnabled(enabled);
    }

    @Override
    public void showCardName(String cardName) {
        binding.nameText.setText(cardName);
    }

    @Override
    public void showCardNumber(String cardNumber) {
        binding.secondaryNameText.setText(cardNumber);
    }

    @Override
    public void showBarcodeText(String barcodeText) {
        binding.barcodeNumberEdit.setText(barcodeText);
    }
    // endregion
}
