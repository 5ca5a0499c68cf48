/*
 * Lets the user enter a price per unit for the category of the list item placed in the static item
 * field before launch, and saves it to that category's price record. onCreate closes the screen
 * when no item was set, and onDestroy clears the field, so each launch needs the field set again.
 * afterTextChanged limits what can be typed, savePrice turns the text into a float, and the
 * positive button triggers it.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Currency;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.utils.StringUtils;

public class Price extends BaseNetworkActivity implements TextWatcher, OnClickListener {

	/**
	 * Must be assigned before this activity starts; it is read once in onCreate and set back to
	 * null in onDestroy.
	 */
	public static ListItem item;

	private Spinner uSpinner;

	private EditText priceEditText;

	private Category category;

	private Button negative;

	private Button positive;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_price_activity);
		setupDefaultToolbar();

		if (item == null) {
			finish();
		} else {
			category = item.category;
			priceEditText = (EditText) findViewById(R.id.text_Price);
			priceEditText.addTextChangedListener(this);
			KeyboardHelper.showKeyboard(this, priceEditText);
			String currencySymbol = Currency.getCurrentCurrency().symbol;
			((TextView) findViewById(R.id.textView_CurrencyPer)).setText(getString(R.string.currencyPer, currencySymbol));

			negative = (Button) findViewById(R.id.bt_Negative);
			negative.setOnClickListener(this);
			positive = (Button) findViewById(R.id.bt_Positive);
			positive.setOnClickListener(this);

			uSpinner = (Spinner) findViewById(R.id.spinner);
			ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
					category.getUnits());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			uSpinner.setAdapter(adapter);
			// a stored unit means a price was already saved for this category
			if (category.categoryPrice.unitID > 0) {
				// Restores the saved unit without animating, then shows the saved price with the
				// cursor placed at the end.
				uSpinner.setSelection(QuantityAndNote.getPositionForUnitId(item, category.categoryPrice.unitID), false);
				priceEditText.setText(StringUtils.formatNumber(String.valueOf(category.categoryPrice.price)));
				priceEditText.setSelection(priceEditText.getText().length());
			} else {
				// With no saved price, the spinner starts at the unit given for the item.
				uSpinner.setSelection(QuantityAndNote.getUnitPosition(item), false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		item = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The negative button closes without saving, and the positive one saves first and then
		// closes.
		if (v == negative) {
			finish();
		} else if (v == positive) {
			savePrice();
			finish();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		int s_size = s.length();
		// allow at most 5 integer digits and 2 decimals, with '.' or ',' as separator
		if (s_size > 0 && !s.toString().matches("([0-9]{0,5}(\\.[0-9]{0,2})?)?")) {
			if (!s.toString().matches("([0-9]{0,5}(,[0-9]{0,2})?)?")) {
				s.delete(s_size - 1, s_size);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	private void savePrice() {
		String priceStr = priceEditText.getText().toString();
		// Normalises the text so Float.valueOf can parse it. For example ",5" becomes ".5" and
		// then "0.5", and an empty field becomes "0".
		priceStr = priceStr.replace(',', '.');
		if (priceStr.startsWith(".")) {
			priceStr = "0" + priceStr;
		}
		if (priceStr.length() == 0) {
			priceStr = "0";
		}

		category.categoryPrice.price = Float.valueOf(priceStr);
		// The unit ID comes from the spinner's selected position, resolved through
		// QuantityAndNote.
		category.categoryPrice.unitID = QuantityAndNote.getUnitIdForPosition(currentListItem, uSpinner.getSelectedItemPosition());

		category.categoryPrice.save();
	}
}
