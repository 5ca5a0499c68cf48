/*
 * Confirmation screen for categories found by speech. A caller stores the candidates with
 * setCategories before starting the screen, the list shows each one with a checkbox, and the
 * checkboxes fill the shared selectedCategories. The positive button adds each selected category
 * to currentShoppingList, shows and speaks a summary sentence, and closes. In parallel, onCreate
 * starts a text-to-speech data check, onActivityResult creates the engine if the check passes, and
 * onInit marks it ready when the device language is available.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.shoppinglist.support.TtsHelper;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class VoiceRecognition_Activity extends BaseNetworkActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

	/**
	 * Set by the inject call in onCreate.
	 */
	EventTracker analyticsTracker;

	private Button neutralButton;
	private Button negativeButton;
	private Button positiveButton;

	/**
	 * Static so that the adapter's checkbox listener and onClick share it. Each onCreate starts it
	 * again as a new list.
	 */
	public static ArrayList<Category> selectedCategories;
	/**
	 * Input list supplied by setCategories. Null means there is nothing to confirm.
	 */
	public static ArrayList<Category> categoriesToAdd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().getAppComponent().inject(this);
		// A process restored on this screen no longer holds the recognised categories: the screen
		// closes as cancelled.
		if (categoriesToAdd == null) {
			finish();
			return;
		}

		setContentView(R.layout.voice_recognition_validation_activity);

		// Toolbar management
		setupDefaultToolbar();

		// This activity listens to all three buttons, and onClick tells them apart by reference.
		neutralButton = (Button) findViewById(R.id.bt_Neutral);
		neutralButton.setOnClickListener(this);
		negativeButton = (Button) findViewById(R.id.bt_Negative);
		negativeButton.setOnClickListener(this);

		positiveButton = (Button) findViewById(R.id.bt_Positive);

		// Exactly one candidate is preselected so the positive button works at once. With two or
		// more candidates, none is selected and the button stays disabled until a box is checked.
		selectedCategories = new ArrayList<Category>();
		if (categoriesToAdd.size() == 1) {
			selectedCategories.addAll(categoriesToAdd);
		}

		positiveButton.setEnabled(selectedCategories.size() > 0);

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new CategoryAdapter(categoriesToAdd));

		positiveButton.setOnClickListener(this);

		// The answer arrives later in onActivityResult.
		TtsHelper.checkTtsData(this);
	}

	@Override
	protected void onStop() {
		// Cleared once the screen is left for good, so setCategories has to be called again before
		// the next start. A screen recreated after rotation reads the same categories again.
		if (isFinishing())
			categoriesToAdd = null;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (TtsHelper.tts != null)
			TtsHelper.tts.shutdown();
		// A shut-down engine cannot speak: the next screen creates its own after its data check.
		TtsHelper.tts = null;
		// The flag is reset together with the engine, so the next screen starts not ready.
		TtsHelper.ttsReady = false;

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result of the TTS voice data check
		if (requestCode == 45373) {
			// A new engine is created only on a passing check, with this activity as its init
			// listener. Otherwise no engine is created here, and onInit never runs.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				TtsHelper.tts = new TextToSpeech(getBaseContext(), this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == neutralButton) {
			// The retry extra lets the caller tell this apart from the negative button, which
			// returns the default RESULT_CANCELED with no data.
			setResult(RESULT_CANCELED, new Intent().putExtra("extra_message", "extra_retry"));
			finish();

		} else if (v == negativeButton) {
			finish();

		} else if (v == positiveButton) {
			// Repeats the guard even though the button is disabled while nothing is selected.
			if (selectedCategories.size() > 0) {
				StringBuilder speechResponse = new StringBuilder();
				for (Category category: selectedCategories) {
					ListItem itemToAdd = new ListItem(category);
					currentShoppingList.addToList(itemToAdd);
					// selectedCategories never holds duplicates, so indexOf gives the loop
					// position. For A, B and C the text grows as "A", then ", B", then " and C".
					int position = selectedCategories.indexOf(category);
					if (position > 0) {
						if (position == selectedCategories.size() - 1) {
							speechResponse.append(" ").append(getString(R.string.and)).append(" ");
						} else {
							speechResponse.append(", ");
						}
					}
					speechResponse.append(category.getLongName());
					// One analytics event is sent per added category.
					analyticsTracker.trackEvent("ShoppingList", "AddToList", "VoiceRecognition");
				}

				// With more than one category, the sentence takes the plural ending and a long
				// toast. A single category takes the singular ending and a short toast, and it
				// also sets currentCategory to that category's parent.
				if (selectedCategories.size() > 1) {
					speechResponse.append(" ").append(getResources().getString(R.string.areAdd));
					Toast.makeText(getBaseContext(), speechResponse.toString(), Toast.LENGTH_LONG).show();
					TtsHelper.speak(speechResponse.toString());
				}
				else {
					speechResponse.append(" ").append(getResources().getString(R.string.isAdd));
					Toast.makeText(getBaseContext(), speechResponse.toString(), Toast.LENGTH_SHORT).show();
					currentCategory = selectedCategories.get(0).getParent();
					TtsHelper.speak(speechResponse.toString());
				}

				// Closes without setResult, so the caller gets the default result.
				finish();
			}
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// isLanguageAvailable returns a value of zero or more when some variant of the locale
			// is supported, and a negative value when data is missing or the locale is not
			// supported. Only then is the engine marked ready.
			if (TtsHelper.tts.isLanguageAvailable(getResources().getConfiguration().locale) >= 0) {
				TtsHelper.ttsReady = true;
				TtsHelper.tts.setLanguage(getResources().getConfiguration().locale);
			}
		}
	}

	/**
	 * Must be called before the screen starts; onCreate finishes at once while the list is null.
	 */
	public static void setCategories(ArrayList<Category> results) {
		categoriesToAdd = results;
	}

	private class CategoryAdapter extends BaseAdapter {

		ArrayList<Category> categories;

		public CategoryAdapter(ArrayList<Category> categories) {
			this.categories = categories;
		}

		@Override
		public int getCount() {
			return this.categories.size();
		}

		@Override
		public Object getItem(int position) {
			return this.categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Category category = this.categories.get(position);
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.voice_recognition_list_item, null);
			TextView textView = (TextView) convertView.findViewById(R.id.textView);
			textView.setText(category.getLongName());

			final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
			ImageLoader.loadCategoryImageWithFallback(category, imageView, getBaseContext(), null);

			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			// setChecked fires the listener when the state changes. Clearing the listener first
			// stops a recycled row's old listener from editing selectedCategories during the
			// rebind.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(selectedCategories.contains(category));
			// The listener reads the category from the tag, so it always acts on the category the
			// row shows now.
			checkBox.setTag(category);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Category otherCategory = (Category) buttonView.getTag();
					// The contains check keeps duplicates out, which the indexOf separator logic
					// in onClick relies on.
					if (isChecked && !selectedCategories.contains(otherCategory))
						selectedCategories.add(otherCategory);
					else if (!isChecked)
						selectedCategories.remove(otherCategory);

					// The positive button is enabled only while at least one category is selected.
					if (selectedCategories.size() == 0) {
						positiveButton.setEnabled(false);
					} else {
						positiveButton.setEnabled(true);
					}
				};
			});

			return convertView;
		};
	}

}
