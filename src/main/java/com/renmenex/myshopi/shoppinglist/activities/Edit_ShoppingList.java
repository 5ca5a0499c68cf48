/*
 * Edits the name and image of an existing shopping list identified by the "shopListGuid" extra.
 * The image can be changed only for lists without a retailer; tapping it opens a four-choice
 * dialog (web search, camera, gallery, no photo). Camera and gallery first ask for storage write
 * permission and resume the chosen action from choiceIndex when it is granted, and their pictures
 * are cropped before display. imageUri starts from the list's stored image, so a save writes back
 * that image, a newly picked one, or null after "no photo". Saving happens from the positive
 * button or the keyboard Done action; the back key and negative button close without saving.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.CameraIntents;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.imagecrop.ImageCropResultIntent;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.StringUtils;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;

import java.util.UUID;
import timber.log.Timber;

public class Edit_ShoppingList extends BaseNetworkActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {

	private static final String[] storagePermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private ShoppingList shoppingList;

	/**
	 * Position in photoChoices of the last dialog pick, read in onRequestPermissionsResult to
	 * relaunch camera or gallery.
	 */
	private int choiceIndex;
	private EditText nameField;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView imageView;
	/**
	 * Caption under the image; hidden for retailer lists and switched between add-photo and
	 * edit-photo text.
	 */
	private TextView miniCameraLabel;
	/**
	 * Seeded from the list's stored image in onCreate; replaced by crop or web results and nulled
	 * by "no photo".
	 */
	private Uri imageUri;
	/**
	 * Anchor view for the empty-name Snackbar in saveList.
	 */
	private View rootView;
	private String takePhotoLabel;
	private String photoFromGalleryLabel;
	private String internetPhotoLabel;
	private String noPhotoLabel;
	private CharSequence[] photoChoices;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_list);
		setupDefaultToolbar();

		this.rootView = findViewById(R.id.root_view);

		this.positiveButton = (Button) findViewById(R.id.bt_Positive);
		this.positiveButton.setOnClickListener(this);
		this.negativeButton = (Button) findViewById(R.id.bt_Negative);
		this.negativeButton.setOnClickListener(this);
		this.nameField = (EditText) findViewById(R.id.editText);
		this.imageView = (ImageView) findViewById(R.id.imageView_pickImage);
		this.miniCameraLabel = (TextView) findViewById(R.id.textView_MiniCamera);

		Bundle extras = getIntent().getExtras();
		getSupportActionBar().setTitle(getResources().getText(R.string.editList));

		// The list is looked up by the guid string from the intent extras.
		this.shoppingList = ShoppingListManager.getList(UUID.fromString(extras
				.getString("shopListGuid")));
		this.nameField.setText(shoppingList.name);
		ImageLoader.loadListImage(this.shoppingList, this.imageView,
				this.getBaseContext());

		// Seeding imageUri means a save without touching the image writes the same image back.
		if (!StringUtils.isNullOrEmpty(this.shoppingList.getImage())) {
			this.imageUri = Uri.parse(this.shoppingList.getImage());
		}

		// Only lists without a retailer get a clickable image; for retailer lists no click
		// listener is set, so the photo dialog cannot open.
		if (this.shoppingList.retailer == null) {
			this.imageView.setOnClickListener(this);
			this.miniCameraLabel.setVisibility(View.VISIBLE);

			// A list with no stored image gets the camera placeholder and the add-photo caption.
			if (this.imageUri == null) {
				this.imageView.setImageResource(R.drawable.camera_big);

				// Show the add-photo caption under the image
				TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
				t.setText(R.string.addPhoto);
			}

		} else {
			// INVISIBLE rather than GONE, so the caption still takes up its space in the layout.
			this.miniCameraLabel.setVisibility(View.INVISIBLE);
		}

		this.nameField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				int len = str.length();
				// A text of exactly one space is removed, so a name cannot start with a lone
				// space; empty names are rejected later in saveList.
				if (str.equals(" ")) {
					s.delete(len - 1, len);
				}

			}
		});

		// Places the caret after the loaded name.
		nameField.setSelection(nameField.getText().length());
		nameField.setOnEditorActionListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip local handling and go to the base class.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// After a camera capture, the file at CameraIntents.imageUri is sent to cropping.
			case 1519:
				CameraIntents.startCrop(Edit_ShoppingList.this,
						CameraIntents.imageUri);
				break;
			// After a gallery pick, the selected Uri is sent to cropping; a result without data
			// does nothing.
			case 1463:
				if (data.getData() != null) {
					CameraIntents.startCrop(Edit_ShoppingList.this,
							data.getData());
				}
				break;
			// Crop finished: the cropped Uri becomes imageUri, is shown with Glide, and the
			// caption switches to edit-photo.
			case 4856: {
				if (data != null) {
					ImageCropResultIntent imageCropResult = new ImageCropResultIntent(
							data);
					imageUri = imageCropResult.getCroppedImageUri();

					Glide.with(this).load(imageUri).into(imageView);
					miniCameraLabel.setText(R.string.editPhoto);
				}
				break;
			}
			// Web image search finished: the "searchOnWebImageUri" string becomes imageUri and is
			// displayed.
			case 1443: {
				Bundle extras = data.getExtras();
				String imageUrl = extras.getString("searchOnWebImageUri");
				if (imageUrl != null) {
					imageUri = Uri.parse(imageUrl);
					Glide.with(this).load(imageUri).into(imageView);
					miniCameraLabel.setText(R.string.editPhoto);
				}
				break;
			}
			default:
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any back-key event closes the screen without saving and is consumed, so the base class
		// never receives it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			this.finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {

		if (v == this.positiveButton) {
			saveList();
		}

		else if (v == this.imageView) {
			showPhotoDialog();
		} else if (v == this.negativeButton) {
			this.finish();
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyboard Done action saves like the positive button; other actions return false so
		// default handling continues.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			saveList();
			return true;
		}
		return false;
	}

	private void saveList() {
		// An empty name shows a Snackbar and keeps the screen open; a name such as "  a" passes
		// because no trimming is done.
		if (nameField.getText().length() == 0) {
			Snackbar snackBar = Snackbar.make(rootView, getResources().getString(
					R.string.theListNameIsMandatory), Snackbar.LENGTH_SHORT);

			snackBar.show();

		} else {

			// A null imageUri is written as a null image, which is how "no photo" clears it.
			String imageUrl = imageUri == null ? null : imageUri.toString();

			// Modifier la liste
			this.shoppingList.name = nameField.getText().toString();
			// setImage is always called, because imageUri already holds the stored image unless
			// the user changed it.
			this.shoppingList.setImage(imageUrl, true);
			this.shoppingList.save();
			this.finish();
		}
	}

	private void handlePhotoChoice(int which) {
		// Recorded before any permission request so the grant callback can resume this choice.
		this.choiceIndex = which;
		String choice = photoChoices[which].toString();

		if (choice.equals(takePhotoLabel)) {
			// Camera needs available external storage and write permission; without permission the
			// request is made and the capture resumes after the grant.
			if (FileUtils.isExternalStorageAvailable(true)) {
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestStoragePermission();
				} else {
					CameraIntents.dispatchCaptureIntent(this);
				}
			} else {
				Toast.makeText(getBaseContext(),
						getResources().getString(R.string.needSdCard),
						Toast.LENGTH_SHORT).show();
			}
		} else if (choice.equals(photoFromGalleryLabel)) {
			// Gallery follows the same storage and permission checks as the camera branch.
			if (FileUtils.isExternalStorageAvailable(true)) {
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestStoragePermission();
				} else {
					CameraIntents.startGalleryPick(this);
				}

			} else {
				Toast.makeText(getBaseContext(),
						getResources().getString(R.string.needSdCard),
						Toast.LENGTH_SHORT).show();
			}

		} else if (choice.equals(internetPhotoLabel)) {
			// The web search runs only when online and uses the current name text as its query.
			if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
				CameraIntents.startImageSearch(Edit_ShoppingList.this,
						nameField.getText().toString());
			} else {
				Toast.makeText(
						getBaseContext(),
						getResources().getString(R.string.noActiveConnection),
						Toast.LENGTH_SHORT).show();
			}
		} else if (choice.equals(noPhotoLabel)) {
			// Clearing imageUri makes the next save write a null image; the view falls back to the
			// placeholder.
			imageUri = null;
			imageView.setImageResource(R.drawable.camera_big);

			// Show the add-photo caption under the image
			TextView t = ((TextView) findViewById(R.id.textView_MiniCamera));
			t.setText(R.string.addPhoto);
		}
	}

	/**
	 * Requests the Storage permission. If a rationale should be shown,
	 * a dialog explains the request before asking for the permission,
	 * otherwise it is requested directly.
	 */
	private void requestStoragePermission() {
		// The rationale dialog is shown first when the platform says it should be; its OK button
		// makes the actual request.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Timber
					.d("Displaying WRITE_EXTERNAL_STORAGE permission rationale to provide additional context.");
			new AlertDialog.Builder(this)
					.setTitle(R.string.storagePermissionRationaleTitle)
					.setMessage(
							R.string.storagePermissionRationaleDescription)
					.setPositiveButton(R.string.ok,
							this::onRationaleOkClick)
					.setNegativeButton(R.string.cancel,
							Edit_ShoppingList::dismissDialog).create().show();
		} else {
			// No rationale needed, so the system prompt is shown directly with code 4, the code
			// onRequestPermissionsResult checks.
			ActivityCompat
					.requestPermissions(
							this,
							storagePermissions,
							4);
		}
	}

	final void onRationaleOkClick(DialogInterface dialog, int which) {
		// Same request code as the direct request, so the result reaches the same handler.
		ActivityCompat.requestPermissions(this, storagePermissions,
				4);
	}

	/**
	 * Static so it can be passed as a method reference for the rationale dialog's cancel button.
	 */
	static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Code 4 is the one used by both request paths above.
		if (requestCode == 4) {
			Timber
					.d("Received response for WRITE_EXTERNAL_STORAGE permission request.");

			// Granted only when exactly one result is returned and it is PERMISSION_GRANTED.
			if (grantResults.length == 1
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Timber
						.d("WRITE_EXTERNAL_STORAGE permission has now been granted. Launching original image intent.");

				// Relaunch intent that was denied permission
				String choice = photoChoices[this.choiceIndex].toString();
				if (choice.equals(takePhotoLabel)) {
					CameraIntents.dispatchCaptureIntent(this);
				} else if (choice.equals(photoFromGalleryLabel)) {
					CameraIntents.startGalleryPick(this);
				}
			} else {
				Timber
						.d("WRITE_EXTERNAL_STORAGE permission was NOT granted.");
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	private void showPhotoDialog() {
		// Labels are reloaded every time the dialog opens.
		takePhotoLabel = getResources().getString(R.string.takePhoto);
		photoFromGalleryLabel = getResources().getString(
				R.string.photoFromGallery);
		internetPhotoLabel = getResources().getString(
				R.string.proposalInternetPhoto);
		noPhotoLabel = getResources().getString(R.string.noPhoto);

		// This order fixes what each dialog index, and so choiceIndex, refers to.
		photoChoices = new CharSequence[] { internetPhotoLabel,
				takePhotoLabel, photoFromGalleryLabel, noPhotoLabel, };

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(photoChoices,
				this::onPhotoChoiceClick);
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Passes the tapped item index from the dialog to handlePhotoChoice.
	 */
	final void onPhotoChoiceClick(DialogInterface dialog, int which) {
		handlePhotoChoice(which);
	}
}
