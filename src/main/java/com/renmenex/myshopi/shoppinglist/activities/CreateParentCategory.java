/*
 * Creates a new category under a parent, or renames and re-images an existing category when the
 * intent carries a "categoryGuid" extra. The parent is currentCategory, replaced by the category
 * named in a "parentCategoryGuid" extra when that lookup succeeds, and the image section is shown
 * only when that parent is a root category. Tapping the image opens a four-item dialog: web
 * search, camera, gallery or no photo. Camera and gallery first need storage write permission, so
 * the picked index is kept in choiceIndex (and in the saved state) to resume the same action once
 * permission is granted. Camera and gallery pictures go through cropping, and the cropped or
 * web-picked image lands in imageUri, which the positive button writes to the category before
 * finishing.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.CameraIntents;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.imagecrop.ImageCropResultIntent;
import com.renmenex.myshopi.shoppinglist.activities.categories.CategoryActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.UUID;
import timber.log.Timber;

public class CreateParentCategory extends BaseNetworkActivity implements TextWatcher, View.OnClickListener {

    /**
     * Single-entry permission array passed to every requestPermissions call here, always with
     * request code 4.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private EditText nameField;
    private ImageView categoryImageView;
    private Button negativeButton;
    private Button positiveButton;
    /**
     * Stays null in create mode; onCreate sets it only when the intent has a "categoryGuid" extra,
     * and onClick uses that null test to choose between editing and saveCategory.
     */
    private Category category = null;
    /**
     * Position in photoChoices of the last dialog pick. It is written to the saved state and
     * restored in onCreate, so onRequestPermissionsResult can still relaunch camera or gallery
     * after the activity is recreated.
     */
    private int choiceIndex;
    /**
     * Cropped or web-picked image for this session; null means nothing new was picked or the user
     * chose "no photo".
     */
    private Uri imageUri;
    /**
     * Set by the "no photo" choice so that an edit save writes a null image; without it a null
     * imageUri would be read as "image untouched".
     */
    private boolean imageCleared;
    /**
     * Built by loadPhotoChoices in the order the dialog shows; handlers compare entries against
     * the four label fields by string equality.
     */
    private CharSequence[] photoChoices;
    private String takePhotoLabel;
    private String photoFromGalleryLabel;
    private String internetPhotoLabel;
    private String noPhotoLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only choiceIndex is restored; photoChoices and the labels are rebuilt on demand.
        if (savedInstanceState != null) {
            choiceIndex = savedInstanceState.getInt("choiceIndex");
        }
        setContentView(R.layout.create_parent_category);
        setupDefaultToolbar();

        nameField = (EditText) findViewById(R.id.editText);

        // The activity itself is the watcher; afterTextChanged keeps the positive button disabled
        // while the name is blank.
        nameField.addTextChangedListener(this);

        positiveButton = (Button) findViewById(R.id.bt_Positive);
        positiveButton.setOnClickListener(this);
        negativeButton = (Button) findViewById(R.id.bt_Negative);
        negativeButton.setOnClickListener(this);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("parentCategoryGuid")) {
            Category tempCategory = CategoryManager.getByGuid(UUID.fromString(getIntent().getExtras().getString("parentCategoryGuid")));
            // When the guid matches no category, currentCategory keeps the value it already had.
            if (tempCategory != null) {
                this.currentCategory = tempCategory;
            }
        }

        // Initialize category picture
        if (currentCategory.isRoot()) {
            // categoryImageView is assigned only for root parents; every later null check on it
            // depends on it staying null otherwise.
            categoryImageView = (ImageView) findViewById(R.id.imageView_pickImage);
            categoryImageView.setOnClickListener(this);
        }
        else {
            // Hide layout for non-root categories (to allow images for only root categories).
            findViewById(R.id.layout_Image).setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("categoryGuid")) {
            // EDIT MODE
            category = CategoryManager.getByGuid(UUID.fromString(getIntent().getStringExtra("categoryGuid")));
            getSupportActionBar().setTitle(getString(R.string.editCategory));
            nameField.setText(category.getName());
            // Places the caret after the existing name so typing appends.
            nameField.setSelection(nameField.getText().length());

            if (categoryImageView != null) {
                // The marker string is passed in and compared with the return value; when they
                // match, the caption is switched to the add-photo text.
                String res = ImageLoader.loadCategoryImageWithFallback(category, categoryImageView, this.getBaseContext(), "camera if empty");
                if (res != null && res.equals("camera if empty")) {
                    // Show the add-photo caption under the image
                    TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
                    t.setText(R.string.addPhoto);
                }
            }
        }
        else {
            // Create mode with the image section visible starts with the add-photo caption.
            if (categoryImageView != null) {
                // Show the add-photo caption under the image
                TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
                t.setText(R.string.addPhoto);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all local handling and go to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After a camera capture, the file at CameraIntents.imageUri is sent to cropping.
                case 1519 :
                    CameraIntents.startCrop(this, CameraIntents.imageUri);
                    break;
                // After a gallery pick, the selected content Uri is sent to cropping; a result
                // without data does nothing.
                case 1463 :
                    if (data.getData() != null) {
                        CameraIntents.startCrop(this, data.getData());
                    }
                    break;
                // Crop finished: the cropped Uri becomes imageUri, is shown with Glide, and the
                // caption changes to the edit-photo text.
                case 4856: {
                    if (data != null) {
                        ImageCropResultIntent imageCropResult = new ImageCropResultIntent(data);
                        imageUri = imageCropResult.getCroppedImageUri();

                        Glide.with(this).load(imageUri).into(categoryImageView);
                        // Change camera image to Edit image
                        TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
                        t.setText(R.string.editPhoto);
                    }
                    break;
                }
                // Web image search finished: the "searchOnWebImageUri" string becomes imageUri and
                // is displayed like a cropped image.
                case 1443: {
                    Bundle extras = data.getExtras();
                    String imageUrl = extras.getString("searchOnWebImageUri");
                    if (imageUrl != null) {
                        imageUri = Uri.parse(imageUrl);
                        Glide.with(this).load(imageUri).into(categoryImageView);
                        // Change camera image to Edit image
                        TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
                        t.setText(R.string.editPhoto);
                    }

                    break;
                }
                default :
                    // Result codes not handled here go to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {

            if (category != null) {
                // EDIT MODE
                String categoryImage = imageUri == null ? null : imageUri.toString();
                category.setName(nameField.getText().toString());
                // The image is rewritten only when a new one was picked or it was cleared. For
                // example, renaming alone leaves imageUri null and imageCleared false, so setImage
                // is skipped and the stored image stays.
                if (imageUri != null || imageCleared) {
                    category.setImage(categoryImage, true);
                }
                category.save();
            }
            else {
                // Create mode; saveCategory also sets the activity result before the finish below.
                saveCategory();
            }
            finish();
        }
        else if (v == negativeButton) {
            finish();
        }
        else if (v == categoryImageView) {
            showPhotoDialog();
        }
    }

    /**
     * Builds a new Category with a random UUID whose name fills two constructor arguments and a
     * one-element array, under currentCategory's guid. It saves the category, makes sure the
     * parent's child list holds it, sets the CategoryActivity scroll flag, and returns the new
     * guid to the caller.
     */
    private void saveCategory() {
        String name = nameField.getText().toString();
        Category parentCheckout = new Category(UUID.randomUUID(),
                name,
                name,
                null,
                currentCategory.guid,
                new ArrayList<>(),
                new String[]{name}, Category.PERSONAL_POSITION,
                true,
                "000000000000", true,
                true,
                null);

        String categoryImage = imageUri == null ? null : imageUri.toString();
        // Unlike edit mode, setImage is always called, so a new category without a picked image
        // gets a null image.
        parentCheckout.setImage(categoryImage, true);
        parentCheckout.save();
        Category parentCat = parentCheckout.getParent();
        // The contains check keeps the new child from being listed twice in the parent's children.
        if (!parentCat.getChilds().contains(parentCheckout))
            parentCat.getChilds().add(parentCheckout);
        CategoryActivity.scrollToBottomPending = true;
        // currentCategory is repointed to the new category, whose guid is then placed in the
        // result.
        currentCategory = parentCheckout;
        Intent i = new Intent();
        i.putExtra("categoryGuid", currentCategory.guid.toString());
        setResult(RESULT_OK, i);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int len = str.length();
        // Only a text made of exactly one space is removed, so a name cannot begin with a lone
        // space; for example " " becomes "".
        if (str.equals(" ")) {
            s.delete(len - 1, len);
        }
        // The button is enabled only when the trimmed text is non-empty: "  " disables it, " a"
        // enables it.
        positiveButton.setEnabled(s.toString().trim().length() == 0 ? false : true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps choiceIndex for a pending permission request across recreation.
        outState.putInt("choiceIndex", choiceIndex);
    }

    private void showPhotoDialog() {
        // Labels and choices are reloaded every time the dialog opens.
        loadPhotoChoices();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog's item index matches positions in photoChoices, which handlePhotoChoice
        // indexes directly.
        builder.setItems(photoChoices, this::onPhotoChoiceClick);
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void loadPhotoChoices() {
        takePhotoLabel = getResources().getString(R.string.takePhoto);
        photoFromGalleryLabel = getResources().getString(R.string.photoFromGallery);
        internetPhotoLabel = getResources().getString(R.string.proposalInternetPhoto);
        noPhotoLabel = getResources().getString(R.string.noPhoto);

        // This order fixes the meaning of choiceIndex, because the same array is rebuilt and
        // indexed again after a permission grant.
        photoChoices = new CharSequence[]{
                internetPhotoLabel,
                takePhotoLabel,
                photoFromGalleryLabel,
                noPhotoLabel,
        };
    }

    final void onPhotoChoiceClick(DialogInterface dialog, int which) {
        handlePhotoChoice(which);
    }

    private void handlePhotoChoice(int which) {
        // Recorded before any permission request so the grant callback can resume this choice.
        choiceIndex = which;
        String choice = photoChoices[which].toString();

        if (choice.equals(takePhotoLabel)) {
            // Camera needs available external storage and write permission; without permission the
            // request is made and the capture resumes in onRequestPermissionsResult.
            if (FileUtils.isExternalStorageAvailable(true)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                }
                else {
                    CameraIntents.dispatchCaptureIntent(this);
                }
            }
            else {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.needSdCard), Toast.LENGTH_SHORT).show();
            }
        }
        else if (choice.equals(photoFromGalleryLabel)) {
            // Gallery follows the same storage and permission checks as the camera branch.
            if (FileUtils.isExternalStorageAvailable(true)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                }
                else {
                    CameraIntents.startGalleryPick(this);
                }

            }
            else {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.needSdCard), Toast.LENGTH_SHORT).show();
            }

        }
        else if (choice.equals(internetPhotoLabel)) {
            // The web search runs only when online and uses the current name text as its query.
            if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
                CameraIntents.startImageSearch(this, nameField.getText().toString());
            }
            else {
                Toast.makeText(getBaseContext(),
                        getResources().getString(R.string.noActiveConnection),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
        else if (choice.equals(noPhotoLabel)) {
            // Clearing resets the placeholder and sets imageCleared so the next edit save writes a
            // null image; categoryImageView is set here because the dialog opens only from a tap
            // on it.
            imageUri = null;
            imageCleared = true;
            categoryImageView.setImageResource(R.drawable.camera_big);

            // Show the add-photo caption under the image
            TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
            t.setText(R.string.addPhoto);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 must match the one used in requestStoragePermission and onRationaleOkClick.
        if (requestCode == 4) {
            Timber.d("Received response for WRITE_EXTERNAL_STORAGE permission request.");

            // Granted only when exactly one result is returned and it is PERMISSION_GRANTED.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("WRITE_EXTERNAL_STORAGE permission has now been granted. Launching original image intent.");

                // Relaunch intent that was denied permission; choiceIndex is kept across
                // recreation, and the choices are rebuilt if needed.
                if (photoChoices == null) {
                    loadPhotoChoices();
                }
                // Only camera and gallery are relaunched; the other two choices never ask for
                // permission.
                String choice = photoChoices[choiceIndex].toString();
                if (choice.equals(takePhotoLabel)) {
                    CameraIntents.dispatchCaptureIntent(this);
                }
                else if (choice.equals(photoFromGalleryLabel)) {
                    CameraIntents.startGalleryPick(this);
                }
            }
            else {
                Timber.d("WRITE_EXTERNAL_STORAGE permission was NOT granted.");
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Requests the Storage permission. If a rationale should be shown,
     * a dialog explains the request before asking for the permission,
     * otherwise it is requested directly.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Timber.d("Displaying external storage permission rationale to provide additional context.");
            new AlertDialog.Builder(this).setTitle(R.string.storagePermissionRationaleTitle).setMessage(R.string
                    .storagePermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, this::onRationaleOkClick).setNegativeButton(R.string.cancel, CreateParentCategory::dismissDialog).create().show();
        }
        else {
            // No rationale needed, so the system permission prompt is shown directly with code 4.
            ActivityCompat.requestPermissions(this, storagePermissions, 4);
        }
    }

    final void onRationaleOkClick(DialogInterface dialog, int which) {
        // Confirming the rationale dialog makes the same request, so the result arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, storagePermissions, 4);
    }

    /**
     * Static so it can be passed as a method reference for the rationale dialog's cancel button.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
