/*
 * Shows and edits one shopping-list item and its product category, in a mode picked in onCreate
 * from the intent action: creating a new product, editing an item, or editing a category with the
 * quantity row hidden. onCreate builds or loads the item and decides from the category whether
 * name, parent and photo are editable; fillFields and updateUnits then fill the form, and onResume
 * refreshes units and prices on each resume. Quantity edits and unit choices feed
 * updatePriceTexts. saveChanges writes quantity, note and unit back into the item and, depending
 * on mode, saves the category, adds the item to the current list or saves the item. Photo, parent,
 * list and web-image choices run through child activities whose results onActivityResult applies,
 * with camera and gallery first passing a runtime permission flow keyed by request code 4.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.UnitDao;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;
import com.renmenex.myshopi.helpers.CameraIntents;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.imagecrop.ImageCropResultIntent;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.categories.CategoryActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;
import com.renmenex.myshopi.shoppinglist.models.Currency;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.models.Unit;
import com.renmenex.myshopi.shoppinglist.settings.Prices;
import com.renmenex.myshopi.shoppinglist.settings.SelectList;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import logging.reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Acts as its own listener for quantity text changes, clicks on buttons and layouts, and unit
 * spinner selection, so each handler compares the source view or id to decide what to do.
 */
public class Infos extends BaseNetworkActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {

	private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	@Inject
	EventTracker eventTracker;

	@Inject
	AppPreferences preferences;

	@Inject
	UnitDao unitDao;

	@Inject
	HistoryDataAccess historyDataAccess;

	private EditText nameEditText;
	private EditText noteEditText;
	private EditText quantityEditText;
	private ImageView photoView;
	private Spinner unitSpinner;
	private RelativeLayout imageLayout;
	private LinearLayout priceLayout;
	private TextView unitPriceTextView;
	private TextView totalPriceTextView;
	private LinearLayout contentLayout;
	private TextView parentCategoryView;
	private Button positiveButton;
	private Button negativeButton;
	private Category category;
	/**
	 * Set only in onCreate: personal categories that are not ephemeral get editable name, parent
	 * and photo, and all other categories keep all three false.
	 */
	private Boolean photoEditable = false;
	private Boolean parentEditable = false;
	private Boolean nameEditable = false;
	/**
	 * onCreate never sets isCreating and isEditing together; menu action 158 later turns a
	 * creation into an edit. isEditingCategory also hides the quantity row and skips saving the
	 * list item.
	 */
	private Boolean isCreating = false;
	private Boolean isEditing = false;
	private Boolean isEditingCategory = false;
	private Boolean hasEan = false;
	/**
	 * Read from the launching intent's extras; a non-null ean makes the new product a CategoryEan
	 * and appends the code to the title.
	 */
	private String ean;
	private String newCategoryName;
	private String parentGuid;

	private CharSequence[] photoOptions;
	private String takePhotoLabel;
	private String galleryLabel;
	private String internetPhotoLabel;
	private String noPhotoLabel;
	/**
	 * It is the index into photoOptions chosen in the photo dialog, saved in onSaveInstanceState
	 * and restored in onCreate so onRequestPermissionsResult can resume the choice in a recreated
	 * activity.
	 */
	private int selectedOption; // used for persisting between permission requests

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring this first lets a permission result delivered to a recreated activity still
		// know which photo option was chosen.
		if (savedInstanceState != null) {
			selectedOption = savedInstanceState.getInt("selectedOption");
		}

		// Injection must run before preferences, unitDao or the other injected fields are used
		// later in onCreate and onResume.
		App.getInstance().getAppComponent().inject(this);

		setContentView(R.layout.info);
		setupDefaultToolbar();

		contentLayout = (LinearLayout) findViewById(R.id.linearLayout_Content);
		nameEditText = (EditText) findViewById(R.id.editText_Name);
		photoView = (ImageView) findViewById(R.id.imageView_pickImage);

		Bundle extras = getIntent().getExtras();

		// The intent action selects the mode: "actionCreate" creates, "actionEditCategory" edits
		// with the category flag set, and any other or missing action edits an existing item.
		if (getIntent().getAction() != null && getIntent().getAction().equals("actionCreate")) {
			isCreating = true;
		} else if (getIntent().getAction()!= null && getIntent().getAction().equals("actionEditCategory")) {
			isEditingCategory = true;
			isEditing = true;
		} else {
			isEditing = true;
		}

		if (isEditingCategory) {
			findViewById(R.id.linearLayout_Quantity).setVisibility(View.GONE);
		}
		if (extras != null) {
			ean = extras.getString("extra_ean");
			newCategoryName = extras.getString("newCategoryName");
			parentGuid = extras.getString("extraCategoryParentGuid");
			if (ean != null) {
				hasEan = true;
			}
		}

		if (isCreating) {
			getSupportActionBar().setTitle(getString(R.string.createAProduct));
			// Without a parent guid extra the new product is filed under Category.OTHER_ID.
			UUID parentId = parentGuid != null ? UUID.fromString(parentGuid) : Category.OTHER_ID;
			Category newCategory;
			if (hasEan)
			{
				newCategory = new CategoryEan(UUID.randomUUID(), "", "",parentId, ean, null);
				getSupportActionBar().setTitle(getString(R.string.createAProduct)+" : "+ean);
			}else
			{
				// A missing name extra becomes an empty string, so the name field starts blank and
				// onResume opens the keyboard on it.
				if (newCategoryName == null) {
					newCategoryName = "";
				}
				newCategory = new Category(UUID.randomUUID(), newCategoryName, newCategoryName, null, parentId, new ArrayList<Unit>(), null, Category.PERSONAL_POSITION, true, "000000000000", true, false,null);
			}
			category = newCategory;
			// isNew keeps the photo handlers from saving the category before saveChanges persists
			// it.
			category.isNew = true;
			currentListItem = new ListItem(category);
		} else {
			// Edit modes depend on currentListItem having been set before launch, since the next
			// line dereferences it.
			exitIfNull(currentListItem);
		}

		// From here on category refers to the item's category, the object that all later handlers
		// read and save.
		category = currentListItem.category;

		if (category.isPersonal && !category.isEphemere()) {
			parentEditable = true;
			photoEditable = true;
			nameEditable = true;
		}

		// A name that cannot be edited is disabled rather than hidden, so its text still shows.
		if (nameEditable) {
			nameEditText.setHintTextColor(getResources().getColor(R.color.grey_hint));
		} else {
			nameEditText.setEnabled(false);
		}

		nameEditText.setText(category.getLongName());

		noteEditText = (EditText) findViewById(R.id.editText_Note);

		unitSpinner = (Spinner) findViewById(R.id.spinner_Unit);
		unitSpinner.setOnItemSelectedListener(this);

		parentCategoryView = (TextView) findViewById(R.id.bt_ParentCategory);
		// A fixed parent is shown as a disabled cell with a 5 dp left padding instead of a
		// clickable entry.
		if (parentEditable) {
			parentCategoryView.setOnClickListener(this);
		} else {
			parentCategoryView.setEnabled(false);
			parentCategoryView.setBackgroundResource(R.drawable.canvas_cell_cutted_top);
			parentCategoryView.setPadding((int)(DimensionUtils.dpToPx(getResources(), 5)), 0, 0, 0);
		}

		positiveButton = (Button) findViewById(R.id.bt_Positive);
		positiveButton.setOnClickListener(this);

		negativeButton = (Button) findViewById(R.id.bt_Negative);
		negativeButton.setOnClickListener(this);
		// The negative button cancels a creation but removes an existing item from the list;
		// onClick branches on the same flag.
		if (isCreating) {
			negativeButton.setText(R.string.cancel);
		} else {
			negativeButton.setText(R.string.deleteFromMyList);
		}

		quantityEditText = (EditText) findViewById(R.id.editText_Quantity);
		quantityEditText.addTextChangedListener(this);

		imageLayout = (RelativeLayout) findViewById(R.id.layout_Image);
		
		if (photoEditable) {
			findViewById(R.id.textView_MiniCamera).setVisibility(View.VISIBLE);
			imageLayout.setOnClickListener(this);
		}

		priceLayout = (LinearLayout)findViewById(R.id.relativeLayout_Price);
		unitPriceTextView = (TextView) findViewById(R.id.textView_Price);
		totalPriceTextView = (TextView)findViewById(R.id.textView_TotalPrice);

		// fillFields needs every view above assigned, since it writes to the name, parent,
		// quantity, note and photo views.
		fillFields();
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Units and prices are rebuilt on every resume, so changes made on the price screen appear
		// when the user returns.
		updateUnits();

		// The total hint takes the current currency symbol; with prices hidden the layout is gone
		// and gets no click handler.
		if (preferences.isShowPrice()) {	
			totalPriceTextView.setHint(getString(R.string.total2, Currency.getCurrentCurrency().symbol));

			priceLayout.setVisibility(View.VISIBLE);
			priceLayout.setOnClickListener(this);

			updatePriceTexts();
		} else {
			priceLayout.setVisibility(View.GONE);
		}

		// The keyboard opens only for a new product whose name is still empty.
		if (isCreating && nameEditText.getText().length() == 0) {
			KeyboardHelper.showKeyboard(this, nameEditText);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled here; cancelled or failed ones, like unknown request
		// codes, go to the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Hands the image at CameraIntents.imageUri to the crop step instead of using it
			// directly.
			case 1519:
				CameraIntents.startCrop( this, CameraIntents.imageUri);
				break;

			// The returned URL becomes the category image, saved at once only for an existing
			// category, since a new one is saved in saveChanges. The suggested name fills the name
			// field only if the user has typed none.
			case 1443:
				String imageUrl = data.getExtras().getString("searchOnWebImageUri");
				String newCategoryname = data.getExtras().getString("searchOnWebNewCategoryName");

				if (imageUrl != null) {
					category.setImage(imageUrl, true);
					if (!category.isNew) {
						category.save();
					}
					ImageLoader.loadCategoryImageWithFallback(currentListItem.category, photoView, getBaseContext(), "camera if empty");
					((TextView)findViewById(R.id.textView_MiniCamera)).setText(R.string.editPhoto);
					if ((nameEditText.getText().length() == 0) && (newCategoryname != null)) {
						nameEditText.setText(newCategoryname);
					}
				}
				break;
				
			// Crops the image whose URI the result carries; a result without a URI is ignored.
			case 1463:
				if (data.getData() != null){
					CameraIntents.startCrop(this, data.getData());
				}
				break;
				
			// Applies the cropped image URI and switches the mini camera label to the edit text,
			// saving right away only when the category already exists.
			case 4856:
				if (data != null) {
					ImageCropResultIntent result = new ImageCropResultIntent(data);
					currentListItem.category.setImage(result.getCroppedImageUri().toString(), true);
					if (!category.isNew) {
						currentListItem.category.save();
					}
					ImageLoader.loadCategoryImageWithFallback(category, photoView, getBaseContext(), "camera if empty");
					((TextView)findViewById(R.id.textView_MiniCamera)).setText(R.string.editPhoto);;
				}
				break;
				
			case 16153:
				// The chosen parent guid comes back in the "ParentCategory" extra and is resolved
				// through CategoryManager.
				Category selectedParent = CategoryManager.getByGuid(UUID.fromString(data.getExtras().getString("ParentCategory")));
				// When creating, the parent is set directly on the unsaved category. For an
				// existing item, setNewParent is used and currentCategory is updated. The units are
				// rebuilt afterwards.
				if (selectedParent != category.getParent()) {
					if (isCreating) {
						category.setParent(selectedParent);
					} else {
						currentCategory = selectedParent;
						category.setNewParent(selectedParent);
					}
					// The parent label and the unit list follow the new parent, since updateUnits
					// reads the category's units.
					parentCategoryView.setText(category.getParent().getLongName());
					updateUnits();
				}
				break;

			case 3548: // SelectList
				// Moves the item from the current list to the chosen one and closes the screen; a
				// guid that resolves to no list changes nothing.
				ShoppingList newList = ShoppingListManager.getList(UUID.fromString(data.getStringExtra("resultListGuid")));
				if (newList != null) {
					currentShoppingList.removeFromList(currentListItem);
					newList.addToList(currentListItem);
					Snackbar.make(contentLayout,currentListItem.category.getLongName()+" "+getString(R.string.wasTransferedIn)+" "+newList.name, Snackbar.LENGTH_LONG).show();
					finish();
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	};

	@Override
	public void onBackPressed() {
		// Leaving a creation with back goes through the same cancel path as the negative button.
		if (isCreating) {
			cancelCreation();
		} else {
			super.onBackPressed();
		}
	};

	@Override
	public void onClick(View v) {
		if (v == negativeButton) {
			if (isCreating) {
				cancelCreation();
			} else {
				// Removing an existing item also records a history visit for its category before
				// closing.
				currentShoppingList.removeFromList(currentListItem);
				historyDataAccess.recordCategoryVisit(currentListItem.category);
				finish();
			}
		}
		else if (v == positiveButton) {
			// A blank name blocks saving: "  " trims to length 0 and only the snackbar is shown.
			if (nameEditText.getText().toString().trim().length() == 0) {
				Snackbar.make(contentLayout,getString(R.string.theProductNameIsMandatory), Snackbar.LENGTH_LONG).show();
			} else{
				saveChanges();
				finish();
			}
		} else if (v == parentCategoryView) {
			startActivityForResult(new Intent(this, SelectAisle.class).putExtra("categoryName", category.getLongName()), 16153);
		} else if (v == imageLayout && currentListItem.category.isPersonal) {
			showPhotoOptions();
		} else if (v == priceLayout) {
			// An existing item is saved before opening the price screen so that screen sees the
			// current quantity and unit; a new product is not saved yet. The item reaches the
			// price screen through the static Price.item field.
			if (!isCreating) {saveChanges();}
			Price.item = currentListItem;
			startActivity(new Intent(this, Price.class));
		}
	};

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.length();
		if (length > 0) {
			if (!s.toString().matches("([0-9]{0,4}(\\.[0-9]{0,2})?)?") && !s.toString().matches("([0-9]{0,4}(,[0-9]{0,2})?)?")) {
				s.delete(length - 1, length);
			}
		}
		
		// The total is recomputed for every accepted change, including an emptied field.
		updatePriceTexts();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {};

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		updatePriceTexts();
	};

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {};

	/**
	 * Closes a creation without saving, passing the unsaved category's guid to
	 * FavoriteManager.setFavorite with false.
	 */
	private void cancelCreation() {
		FavoriteManager.setFavorite(category.guid,false, true);
		finish();
	}

	private void fillFields() {

		// The name is set only if the field is still empty, so text already there is kept.
		if ((nameEditText.getText() == null) || (nameEditText.getText().length() == 0)) {
			nameEditText.setText(category.getLongName());
		}

		parentCategoryView.setText(category.getParent().getLongName());

		updateUnits();

		QuantityAndNote quantityAndNote = currentListItem.getQuantityAndNote();
		// A zero quantity and an empty note leave their fields blank so the hints show.
		if (quantityAndNote.getQuantity() != 0.0f) {
			quantityEditText.setText(StringUtils.formatQuantity(String.valueOf(quantityAndNote.getQuantity())));
		}
		if (quantityAndNote.getNote().length() > 0) {
			noteEditText.setText(quantityAndNote.getNote());
		}

		// Ephemeral categories pass a null mode; for others, when the loader returns "camera if
		// empty", the mini camera label asks to add a photo.
		String emptyMode = null;
		if (!category.isEphemere()) {
			emptyMode = "camera if empty";
		}
		String isTextShowCameraIcon = ImageLoader.loadCategoryImageWithFallback(currentListItem.category, photoView, getBaseContext(), emptyMode);
		if ((isTextShowCameraIcon !=null) && (isTextShowCameraIcon.equals("camera if empty"))) {
			((TextView) findViewById(R.id.textView_MiniCamera)).setText(R.string.addPhoto);
		}
	}

	private void updateUnits() {
		// The spinner lists the units of the item's category, so it must be rebuilt whenever the
		// category or its parent changes.
		ArrayAdapter<Unit> adapter = new ArrayAdapter<Unit>(this, android.R.layout.simple_spinner_item, currentListItem.category.getUnits());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitSpinner.setAdapter(adapter);

		// With prices shown, a priced product whose item has no quantity yet defaults to the unit
		// the price is given in, so the spinner then selects that unit.
		if (preferences.isShowPrice()) {
			if (category.categoryPrice.price != 0.0f && currentListItem.getQuantityAndNote().getQuantity() == 0.0f) {
				currentListItem.getQuantityAndNote().setUnitId(category.categoryPrice.unitID);
			}
		}

		// The selection comes from the unit stored in the item's QuantityAndNote and is made
		// without animation.
		int position = QuantityAndNote.getUnitPosition(currentListItem);
		unitSpinner.setSelection(position, false);

	}
	
	/**
	 * Does nothing when prices are hidden; for an unpriced product both price texts are cleared.
	 */
	private void updatePriceTexts() {
		if (preferences.isShowPrice()) {
			CategoryPrice categoryPrice = category.categoryPrice;

			if (!(categoryPrice.price == 0.0f)) {
				// The unit price line shows the formatted price, the currency symbol and the unit
				// looked up from the price's unitID.
				Unit productUnit = unitDao.getUnitById(categoryPrice.unitID);

				unitPriceTextView.setText("" + getString(R.string.xCurrencyPer, StringUtils.formatPrice(categoryPrice.price), Currency.getCurrentCurrency().symbol) + " " + productUnit);

				// Normalises the typed quantity for Float.valueOf: a comma becomes a dot and a
				// leading dot gets a zero, so ",5" gives "0.5" and "," gives "0.", which parses to
				// 0. An empty field counts as 0.
				String quantityString = quantityEditText.getText().toString().replace(',', '.');
				if (quantityString.startsWith(".")) {
					quantityString = "0" + quantityString;
				}

				float quantity;
				if (quantityString.trim().equals("")) {
					quantity = 0;
				} else {
					quantity = Float.valueOf(quantityString);
				}

				// The total uses the unit at the spinner's current position, not the unit stored
				// in the item, so it reflects an unsaved choice; a zero total clears the text.
				int unitId = QuantityAndNote.getUnitIdForPosition(currentListItem, unitSpinner.getSelectedItemPosition());
				float totalPrice = currentListItem.getTotalPrice(quantity, unitId);

				if (totalPrice != 0.0f) {
					totalPriceTextView.setText(getString(R.string.total) + " " + getString(R.string.xCurrency, StringUtils.formatPrice(totalPrice), Currency.getCurrentCurrency().symbol));
				} else {
					totalPriceTextView.setText("");
				}

			} else {
				totalPriceTextView.setText("");
				unitPriceTextView.setText("");
			}

		}
	}

	private void saveChanges() {
		float quantity;

		// An empty field or a lone separator counts as 0; otherwise a comma decimal becomes a dot,
		// so "2,5" saves 2.5.
		if ((quantityEditText.getText().length() == 0) || (quantityEditText.getText().toString().equals(".")) || (quantityEditText.getText().toString().equals(","))) {
			quantity = 0;
		} else {
			quantity = Float.valueOf(quantityEditText.getText().toString().replace(',','.'));
		}
		// The note is trimmed and the unit id comes from the spinner position.
		QuantityAndNote quantityAndNote = new QuantityAndNote( noteEditText.getText().toString().trim(), quantity, QuantityAndNote.getUnitIdForPosition(currentListItem, unitSpinner.getSelectedItemPosition()));

		currentListItem.setQuantityAndNote(quantityAndNote);

		// A new product is named from the trimmed field, saved, registered with CategoryManager
		// and added to the current list; currentCategory moves to its parent and CategoryActivity
		// is flagged to scroll to the bottom.
		if (isCreating) {
			category.setName(nameEditText.getText().toString().trim());
			category.setLongName(nameEditText.getText().toString().trim());
			category.save();
			CategoryManager.addCategory(category);
			CategoryActivity.scrollToBottomPending = true;
			currentCategory = category.getParent();

			currentShoppingList.addToList(currentListItem);
			eventTracker.trackEvent("ShoppingList","AddToList","InfoCreate");
		}

		// For an edit only personal categories are renamed and saved; the list item itself is
		// saved unless only the category is being edited.
		if (isEditing) {
			currentCategory = category.getParent();

			if(category.isPersonal){
				category.setName(nameEditText.getText().toString().trim());
				category.setLongName(nameEditText.getText().toString().trim());
				category.save();
			}

			if (!isEditingCategory) {
				currentListItem.save(true, true);
			}
		}
	}

	/**
	 * Offered for non-personal categories shown in shelves; confirming hides the category from
	 * shelves through its extension and closes the screen.
	 */
	private void showRemoveFromShelvesDialog() {

		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.deleteX, category.getLongName()))
		.setMessage(getString(R.string.xWillBeRemoveFromCategories, category.getLongName()))
		.setPositiveButton(getResources().getString(R.string.ok), this::onRemoveFromShelvesClicked)
		.setNegativeButton(getString(R.string.cancel), null)
		.create().show();
	}

	final void onRemoveFromShelvesClicked(DialogInterface dialog, int which) {
		category.categoryExtension.isShelvesDisplayed = false;
		category.categoryExtension.save();
		dialog.dismiss();
		finish();
	}

	/**
	 * Offered for personal categories; confirming deletes the item's category and closes the
	 * screen.
	 */
	private void showDeleteCategoryDialog() {

		new AlertDialog.Builder(this)
		.setMessage(getString(R.string.xWillBeRemoveFromCategories, category.getLongName()))
		.setTitle(category.getLongName())
		.setPositiveButton(getResources().getString(R.string.ok), this::onDeleteClicked)
		.setNegativeButton(getResources().getString(R.string.cancel), null)
		.create().show();
	}

	final void onDeleteClicked(DialogInterface dialog, int which) {
		currentListItem.category.delete();
		dialog.dismiss();
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The chosen photo option index survives recreation and is restored in onCreate.
		outState.putInt("selectedOption", selectedOption);
	}

	private void showPhotoOptions() {
		loadPhotoOptions();

		new AlertDialog.Builder(this).setTitle(getString(R.string.productPhoto))
		.setItems(photoOptions, this::onPhotoOptionSelected).create().show();
	}

	/**
	 * The labels are kept in fields because selectOption and onRequestPermissionsResult identify
	 * the choice by comparing the option text with them.
	 */
	private void loadPhotoOptions() {
		takePhotoLabel = getString(R.string.takePhoto);
		galleryLabel = getString(R.string.photoFromGallery);
		internetPhotoLabel = getString(R.string.proposalInternetPhoto);
		noPhotoLabel = getString(R.string.noPhoto);

		// The order of this array fixes the indexes stored in selectedOption.
		photoOptions = new CharSequence[] {internetPhotoLabel, takePhotoLabel, galleryLabel, noPhotoLabel};
	}

	final void onPhotoOptionSelected(DialogInterface dialog, int which) {
		selectOption(which);
	}

	private void selectOption(int which) {
		// Assigns the int field before the local String of the same name is declared; after the
		// next line the name refers to the chosen label.
		selectedOption = which;
		String selectedOption = photoOptions[which].toString();

		if (selectedOption.equals(takePhotoLabel)) {
			// Camera capture needs external storage plus the storage and camera permissions;
			// missing ones are requested and the capture resumes in onRequestPermissionsResult.
			if (FileUtils.isExternalStorageAvailable(true)) {

				ArrayList<String> permissionsToRequest = new ArrayList<>();
				int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}

				permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					permissionsToRequest.add(Manifest.permission.CAMERA);
				}

				// Take camera image
				if (permissionsToRequest.size() > 0) {
					requestStoragePermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]));
				} else {
					CameraIntents.dispatchCaptureIntent(this);
				}

			} else {
				Snackbar.make(contentLayout, getString(R.string.needSdCard), Snackbar.LENGTH_SHORT).show();
			}
		} else if (selectedOption.equals(galleryLabel)) {
			if (FileUtils.isExternalStorageAvailable(true)) {
				int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					requestStoragePermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
				} else {
					CameraIntents.startGalleryPick(this);
				}
			} else {
				Snackbar.make(contentLayout, getString(R.string.needSdCard), Snackbar.LENGTH_SHORT).show();
			}
		} else if (selectedOption.equals(internetPhotoLabel)) {
			// Web image search runs only when online and searches for the name currently typed.
			if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
				CameraIntents.startImageSearch(this, nameEditText.getText().toString());
			} else {
				Snackbar.make(contentLayout, getString(R.string.noActiveConnection), Snackbar.LENGTH_SHORT).show();
			}
		} else if (selectedOption.equals(noPhotoLabel)) {
			// Removing the photo resets the view to the large camera drawable, saving right away
			// only for an existing category.
			currentListItem.category.setImage(null, true);
			if (!currentListItem.category.isNew) {
				currentListItem.category.save();
			}
			photoView.setImageResource(R.drawable.camera_big);
			((TextView)findViewById(R.id.textView_MiniCamera)).setText(R.string.addPhoto);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 4 is the one used by requestStoragePermissions and
		// requestPermissionsAfterRationale for both the camera and the storage permission.
		if (requestCode == 4) {
			ErrorReporter.log("Received response for WRITE_EXTERNAL_STORAGE permission request.");

			// Check if the permission has been granted
			boolean allPermissionsGranted = grantResults.length > 0;
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allPermissionsGranted = false;
					ErrorReporter.log("%1$s permission was NOT granted!", permissions[i]);
					break;
				} else {
					ErrorReporter.log("%1$s permission has been granted", permissions[i]);
				}
			}
			if (allPermissionsGranted) {
				// photoOptions is not saved with the state, so after recreation it is rebuilt
				// before the restored index is looked up.
				if (photoOptions == null) {
					loadPhotoOptions();
				}
				String selectedOption = photoOptions[this.selectedOption].toString();
				// Resumes whichever of camera or gallery the user chose; the other options never
				// request permissions.
				if (selectedOption.equals(takePhotoLabel)) {
					CameraIntents.dispatchCaptureIntent(this);
				} else if (selectedOption.equals(galleryLabel)) {
					CameraIntents.startGalleryPick(this);
				}
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void requestStoragePermissions(String[] permissions) {
		// Null or empty input requests nothing.
		if (permissions == null || permissions.length == 0) {
			return;
		}

		ArrayList<String> permissionRationaleNeeded = new ArrayList<>();
		for (String permission : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				permissionRationaleNeeded.add(permission);
			}
		}

		// One permission needing a rationale shows the text matching it, two show the combined
		// text, and none requests at once; confirming a rationale then requests with code 4.
		if (permissionRationaleNeeded.size() == 1) {
			if (permissionRationaleNeeded.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Provide an additional rationale to the user. This would happen if the user denied the request previously, but didn't check the "Don't ask again" checkbox.
				ErrorReporter.log("Displaying external storage permission rationale to provide additional context.");
				showPermissionRationale(R.string.storagePermissionRationaleTitle, R.string.storagePermissionRationaleDescription, permissions);
			} else if (permissionRationaleNeeded.get(0).equals(Manifest.permission.CAMERA)) {
				// Provide an additional rationale to the user. This would happen if the user denied the request previously, but didn't check the "Don't ask again" checkbox.
				ErrorReporter.log("Displaying camera permission rationale to provide additional context.");
				showPermissionRationale(R.string.createCategoryPermissionsRationaleTitle, R.string.createCategoryCameraPermissionsRationaleDescription, permissions);
			}

		} else if (permissionRationaleNeeded.size() == 2) {
			// Provide an additional rationale to the user. This would happen if the user denied the request previously, but didn't check the "Don't ask again" checkbox.
			ErrorReporter.log("Displaying camera and external storage permissions rationale to provide additional context.");
			showPermissionRationale(R.string.createCategoryPermissionsRationaleTitle, R.string.createCategoryCameraAndStoragePermissionsRationaleDescription, permissions);
		} else {
			// Permissions have not been granted yet. Request them directly.
			ActivityCompat.requestPermissions(this, permissions, 4);
		}
	}

	/**
	 * The cancel button only dismisses the dialog, so the chosen photo action does not go ahead.
	 */
	private void showPermissionRationale(int permissionTitle, int permissionRationale, final String[] permissions) {
		// Display a dialog with rationale.
		new AlertDialog.Builder(this)
		.setTitle(permissionTitle)
		.setMessage(permissionRationale)
		.setPositiveButton(R.string.ok, (dialog, button) -> requestPermissionsAfterRationale(permissions, dialog, button))
		.setNegativeButton(R.string.cancel, Infos::dismissDialog)
		.create()
		.show();
	}

	private void requestPermissionsAfterRationale(final String[] permissions, DialogInterface dialog, int button) {
		ActivityCompat.requestPermissions(this, permissions, 4);
	}

	static void dismissDialog( DialogInterface dialog, int button) {
		dialog.dismiss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The favorite action is shown for non-ephemeral categories, with a filled or outlined
		// icon from isStarred; onOptionsItemSelected redraws it by invalidating the menu.
		if(!category.isEphemere()) {
			MenuItemCompat.setShowAsAction(menu.add(0, 953, 0, getString(R.string.favorite)).setIcon(category.isStarred() ? R.drawable.ic_favorite : R.drawable.ic_favorite_outline), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
		}

		menu.add(0, 1424, 0, getString(R.string.productsPrice));

		// Moving to another list is offered only when more than one list exists. Non-personal
		// categories shown in shelves get the remove-from-shelves entry and personal ones the
		// delete entry, both with the same label.
		if (ShoppingListManager.getLists().size() > 1) {
			menu.add(0, 158, 0, getString(R.string.changeTheListTheProductBelong));
		}
		if (!category.isPersonal && category.isShelvesDisplayed()) {
			menu.add(0, 128, 0, getString(R.string.deleteFromCategories));
		}
		if (category.isPersonal) {
			menu.add(0, 168, 0, getString(R.string.deleteFromCategories));
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case 128:
			showRemoveFromShelvesDialog();
			result = true;
			break;

		case 158:
			// Moving a product saves it first, so the name is checked as it is for the positive
			// button.
			if (nameEditText.getText().toString().trim().length() == 0) {
				Toast.makeText(getBaseContext(), getResources().getString(R.string.theProductNameIsMandatory) , Toast.LENGTH_SHORT).show();
			} else {
				saveChanges();
				// After this first save a new product is already on the list, so staying in create
				// mode would add it again on the next save.
				if (isCreating) {
					// The product now exists, so the screen goes on as an edit of it.
					isCreating = false;
					isEditing = true;
					negativeButton.setText(R.string.deleteFromMyList);
				}
				startActivityForResult(new Intent(this, SelectList.class), 3548);
			}
			result = true;
			break;

		case 168:
			showDeleteCategoryDialog();
			result = true;
			break;

		case 953:
			// Toggles the favorite state, reports it with the typed name, and invalidates the menu
			// so the icon follows.
			category.setFavorites(!category.isStarred());
			StringBuilder build = new StringBuilder(nameEditText.getText().toString().trim());
			build.append(" ");
			if (category.isStarred()) {
				build. append(getString(R.string.isAddToStarreds));
			} else {
				build.append(getString(R.string.isRemovedFromStarreds));
			}
			Snackbar.make(contentLayout, build.toString(), Snackbar.LENGTH_LONG).show();
			supportInvalidateOptionsMenu();
			result = true;
			break;

		case 1424:			
			startActivity(new Intent(this, Prices.class));
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
}
