/*
 * Lets the user type a list name and optionally attach a picture, then hands both to the hosting
 * Create_List activity. Tapping the picture opens a four-item dialog; the choice goes through
 * PhotoOptionClickListener into selectOption. That method either starts a web search, camera or
 * gallery flow through CameraIntents, asking for WRITE_EXTERNAL_STORAGE first for camera and
 * gallery, or clears the picture. Results return in onActivityResult, where camera and gallery
 * images are sent on to cropping and a cropped or web image URI is stored in photoUri and shown.
 * selectedOption survives recreation so the permission callback can resume the pending choice.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.CameraIntents;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.imagecrop.ImageCropResultIntent;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import timber.log.Timber;

/**
 * Fragment to enter a list name and pick an icon or camera image.
 */
public class CreateListOtherFragment extends SubscriptionFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    private Button confirmButton;
    private ImageView photoView;
    /**
     * URI of the chosen image, or null when none is set; its string form is what submit forwards.
     */
    private Uri photoUri;
    private EditText nameEditText;
    /**
     * Dialog items in display order; dialog indexes and selectedOption both point into this array,
     * so its order must stay in step with them.
     */
    private CharSequence[] photoOptions;
    /**
     * Labels are compared with equals to map a chosen item back to its action, so each must be
     * loaded before selectOption runs.
     */
    private String takePhotoLabel, galleryLabel, internetPhotoLabel, noPhotoLabel;

    /** Permissions needed to access the external storage. */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Selected option when the user must give the WRITE_EXTERNAL_STORAGE */
    private int selectedOption;

    /**
     * Inflates the layout without a parent, routes clicks on the confirm button and the picture to
     * onClick, shows the camera hint and installs the single-space filter and the Done-key
     * handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View createListOtherView = inflater.inflate(R.layout.create_list_other_fragment, null);

        confirmButton = (Button) createListOtherView.findViewById(R.id.bt_Positive);
        confirmButton.setOnClickListener(this);

        photoView = (ImageView) createListOtherView.findViewById(R.id.imageView_pickImage);
        photoView.setOnClickListener(this);

        // The hint under the picture starts visible; its text later switches between the edit and
        // add photo strings as an image is set or cleared.
        final View miniCamera = createListOtherView.findViewById(R.id.textView_MiniCamera);
        miniCamera.setVisibility(View.VISIBLE);

        nameEditText = (EditText) createListOtherView.findViewById(R.id.editText);
        nameEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                final String str = s.toString();
                // Runs after every edit: if the whole text is exactly " ", i is 1 and delete(0, 1)
                // empties the field, while text such as "a " is left untouched.
                final int i = str.length();

                // A name cannot consist of a single space
                if (str.equals(" ")) {
                    s.delete(i - 1, i);
                }
            }
        });

        // Places the cursor after any text already in the field.
        nameEditText.setSelection(nameEditText.getText().length());
        // The keyboard's Done action goes to onEditorAction, which submits just like the confirm
        // button.
        nameEditText.setOnEditorActionListener(this);

        return createListOtherView;
    }

    /**
     * Only RESULT_OK is handled here; each case reacts to one request code, and unlisted codes or
     * any other result code go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the result go back
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 1443:
                    // The web image search returns its image as a string extra; a null string
                    // leaves the current picture and photoUri unchanged.
                    final String imagePath = data.getExtras().getString("searchOnWebImageUri");
                    if (imagePath != null) {
                        photoUri = Uri.parse(imagePath);
                        // Glide loads the URI into the picture view asynchronously; the hint then
                        // switches to the edit photo text.
                        Glide.with(this).load(photoUri).into(photoView);

                        ((TextView) getView().findViewById(R.id.textView_MiniCamera)).setText(R.string.editPhoto);
                    }
                    break;
                case 1463:
                    // The picked image is not used directly but sent to cropping; the cropped URI
                    // comes back under the last case.
                    if (data.getData() != null) {
                        CameraIntents.startCrop(getActivity(), data.getData());
                    }
                    break;
                case 1519:
                    // This case reads the URI kept in CameraIntents.imageUri instead of data, so
                    // it depends on that static field still holding the capture target.
                    CameraIntents.startCrop(getActivity(), CameraIntents.imageUri);
                    break;
                case 4856:
                    if (data != null) {
                        // The crop result carries the final image URI, which replaces photoUri and
                        // is shown in the picture view.
                        photoUri = new ImageCropResultIntent(data).getCroppedImageUri();
                        Glide.with(this).load(photoUri).into(photoView);

                        ((TextView) getView().findViewById(R.id.textView_MiniCamera)).setText(R.string.editPhoto);
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring selectedOption lets onRequestPermissionsResult act on the choice made before
        // the fragment was recreated.
        if (savedInstanceState != null) {
            selectedOption = savedInstanceState.getInt("selectedOption");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedOption", selectedOption);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is shown on resume and hidden on pause, so it follows the fragment on and
        // off screen.
        KeyboardHelper.showKeyboard(getContext(),nameEditText);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardHelper.hideKeyboard(getContext(),nameEditText);
    }

    @Override
    public void onClick(View v) {
        // If the next button was pressed
        if (v == confirmButton) {
            // Views are told apart by reference, since this fragment is the click listener for
            // both.
            submit();
        } else if (v == photoView) {
            showPhotoOptions();
        }
    }

    @Override
    public boolean onEditorAction (TextView v, int actionId,
                                   KeyEvent event) {
        boolean handled = false;
        // Returns true only for IME_ACTION_DONE, so other editor actions keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            handled = true;
        }
        return handled;
    }

    private void submit() {
        // The trimmed value is used only to test emptiness: "  " gives length 0 and shows the
        // mandatory-name toast, while " Food " passes.
        String listName = this.nameEditText.getText().toString().trim();

            if (listName.length() > 0) {
                // Forward to the create list activity
               ((Create_List)getActivity()).createShoppingList(null,this.nameEditText.getText().toString(), (photoUri != null) ? photoUri.toString() : null);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.theListNameIsMandatory), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Selects a photo option.
     *
     * @param which Option provided by the dialog.
     */
    private void selectOption(int which) {
        // Save the selected option
        this.selectedOption = which;

        // Get the label
        final String label = photoOptions[which].toString();
        // The action is chosen by label rather than index; camera and gallery both need external
        // storage and the write permission before their intent starts.
        if (label.equals(takePhotoLabel)) {
            // Check that the external storage is available
            if (FileUtils.isExternalStorageAvailable(true)) {
                // Check external storage permissions
                final int permission = ContextCompat.checkSelfPermission(
                        getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Without the permission the intent is not started here; it is resumed in
                // onRequestPermissionsResult using the selectedOption saved above.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // No, we need to grant the permission
                    requestStoragePermission();
                } else {
                    // Ok, we can perform the capture intent
                    CameraIntents.dispatchCaptureIntent(getActivity());
                }
            } else {
                // With no external storage nothing is launched, only a toast is shown.
                Toast.makeText(getContext(), getResources().getString(R.string.needSdCard), Toast.LENGTH_SHORT).show();
            }
        } else if (label.equals(galleryLabel)) {
            // Gallery picker needs external storage permission
            if (FileUtils.isExternalStorageAvailable(true)) {
                // Check external storage permissions
                final int permission = ContextCompat.checkSelfPermission(
                        getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // No, we need to grant the permission
                    requestStoragePermission();
                } else {
                    // Ok, we can perform the gallery pick intent
                    CameraIntents.startGalleryPick(getActivity());
                }
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.needSdCard), Toast.LENGTH_SHORT).show();
            }
        } else if (label.equals(internetPhotoLabel)) {
            // Check internet connection
            if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
                // The current name text is passed as the search query.
                CameraIntents.startImageSearch(getActivity(), nameEditText.getText().toString());
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.noActiveConnection), Toast.LENGTH_SHORT).show();
            }
        } else if (label.equals(noPhotoLabel)) {
            // Clearing photoUri makes submit pass null, and the default drawable and add photo
            // hint are restored.
            photoUri = null;
            photoView.setImageResource(R.drawable.caddy_45);
            ((TextView) getView().findViewById(R.id.textView_MiniCamera)).setText(R.string.addPhoto);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4 matches the one used in requestStoragePermission and
        // onRationaleConfirmed; a denial only logs and the chosen action is not performed.
        if (requestCode == 4) {
            Timber.d("Received response for WRITE_EXTERNAL_STORAGE permission request.");

            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("WRITE_EXTERNAL_STORAGE permission has now been granted. Launching original image intent.");
                // selectedOption is kept across recreation, and the options are rebuilt if needed.
                if (photoOptions == null) {
                    loadPhotoOptions();
                }
                // Only the camera and gallery labels resume an intent here; any other label at
                // selectedOption does nothing.
                final String label = photoOptions[selectedOption].toString();
                if (label.equals(takePhotoLabel)) {
                    CameraIntents.dispatchCaptureIntent(getActivity());
                } else if (label.equals(galleryLabel)) {
                    CameraIntents.startGalleryPick(getActivity());
                }
            } else {
                Timber.d("WRITE_EXTERNAL_STORAGE permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Request the user for the necessary permissions.
     */
    private void requestStoragePermission() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // OK goes through PermissionRationaleClickListener to onRationaleConfirmed, which
            // makes the same request; Cancel only dismisses through the shared
            // DismissDialogClickListener.
            Timber.d("Displaying external storage permission rationale to provide additional context.");
            // Show an additional context dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.storagePermissionRationaleTitle)
                    .setMessage(R.string.storagePermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, PermissionRationaleClickListener.create(this))
                    .setNegativeButton(R.string.cancel, DismissDialogClickListener.create())
                    .create()
                    .show();
        } else {
            // No need to show an rationale, request permissions directly
            requestPermissions(STORAGE_PERMISSIONS, 4);
        }
    }

    void onRationaleConfirmed(DialogInterface dialog, int which) {
        // Uses request code 4 so the user's answer lands in onRequestPermissionsResult.
        requestPermissions(STORAGE_PERMISSIONS, 4);
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        // Static so the shared DismissDialogClickListener instance can call it without holding a
        // fragment.
        dialog.dismiss();
    }

    private void showPhotoOptions() {
        // Labels are reloaded each time before the dialog opens, so photoOptions is set when the
        // chosen index reaches selectOption.
        loadPhotoOptions();

        // Form and show the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(photoOptions, PhotoOptionClickListener.create(this));

        // Show on screen
        builder.create().show();
    }

    private void loadPhotoOptions() {
        // Load the labels
        takePhotoLabel = getResources().getString(R.string.takePhoto);
        galleryLabel = getResources().getString(R.string.photoFromGallery);
        internetPhotoLabel = getResources().getString(R.string.proposalInternetPhoto);
        noPhotoLabel = getResources().getString(R.string.noPhoto);

        // Display order is web search, take photo, gallery, no photo; dialog indexes 0 to 3 map to
        // these in that order.
        photoOptions = new CharSequence[] { this.internetPhotoLabel, this.takePhotoLabel, this.galleryLabel, this.noPhotoLabel };
    }

    void onPhotoOptionSelected(DialogInterface dialog, int index) {
        // Entry point from PhotoOptionClickListener; the dialog argument is not used.
        selectOption(index);
    }
}
