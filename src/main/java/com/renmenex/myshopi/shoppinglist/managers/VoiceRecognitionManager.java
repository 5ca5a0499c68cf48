/*
 * Runs voice search for categories: startVoiceRecognition launches the platform speech recognizer,
 * and searchCategories takes the recognized phrases, matches them against CategoryManager's
 * categories on an AsyncTask behind a progress dialog, then opens VoiceRecognition_Activity with
 * the sorted matches or shows a toast when none match. Results return to the calling activity
 * under request codes 1234 (speech) and 5865 (category choice), which its onActivityResult must
 * handle. Matching is a loose two-way substring test after dropping one trailing "s" from the
 * category name.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.VoiceRecognition_Activity;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VoiceRecognitionManager {

    public static void startVoiceRecognition(Activity activity) {
        AppPreferences prefs = App.getInstance().getAppComponent().settings();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Builds a tag from the stored settings, e.g. language "FR" and country "be" give "fr-BE".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                prefs.getLanguage().toLowerCase()+"-"+prefs.getCountry().toUpperCase());

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getResources().getString(R.string.sayAProductName));
        // Request code 1234 identifies the speech result in the activity's onActivityResult.
        activity.startActivityForResult(intent, 1234);
    }

    /**
     * True only when the device can recognize speech and the user setting enables voice
     * recognition.
     */
    public static boolean isVoiceAvailable(Context context) {
        return DeviceHelper.canRecognizeSpeech(context) &&
                App.getInstance().getAppComponent().settings().isVoiceRecognition();
    }

    public static void searchCategories(ArrayList<String> voiceCommand, Activity activity) {
        // Indeterminate dialog shown on the calling thread before the task starts; onPostExecute
        // dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(activity,
                activity.getString(R.string.voiceRecognition),
                activity.getString(R.string.searchForMatching), true);
        new AsyncTask<Void, Void, ArrayList<Category>>() {
            @Override
            protected ArrayList<Category> doInBackground(Void... params) {
                // Matching runs off the main thread because it compares every phrase with every
                // category.
                return findMatchingCategories(voiceCommand);
            }

            @Override
            protected void onPostExecute(ArrayList<Category> categories) {
                super.onPostExecute(categories);

                progressDialog.dismiss();
                if (categories.size() > 0) {
                    // The matches reach the next activity through this static setter, so it has to
                    // run before startActivityForResult.
                    VoiceRecognition_Activity.setCategories(categories);
                    Intent intent = new Intent(activity, VoiceRecognition_Activity.class);
                    activity.startActivityForResult(intent, 5865);
                } else {
                    if (activity != null) {
                        Toast.makeText(activity, activity.getString(R.string.noMatchingProduct), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    /**
     * For each phrase, keeps non-parent categories that are shown on shelves and whose name or
     * long name matches; contains prevents duplicates when several phrases hit the same category.
     * Cost grows with phrases times categories.
     */
    public static ArrayList<Category> findMatchingCategories(ArrayList<String> voiceCommand) {
        ArrayList<Category> categories = new ArrayList<>();
        for (String word : voiceCommand) {
            for (Category category : CategoryManager.getCategories()) {
                if (category.isParent()) {
                    continue;
                }
                if ((matches(category.getName(), word) ||
                        matches(category.getLongName(), word)) &&
                        category.isShelvesDisplayed() &&
                        !categories.contains(category)) {
                    categories.add(category);
                }
            }
        }
        // Sorted by long name so the result order does not depend on phrase order.
        Collections.sort(categories, new CategoryLongNameComparator());
        return categories;
    }

    /**
     * Drops one trailing "s" from the category name only, normalizes both strings, then tests
     * containment in both directions after lowercasing and trimming. Example: "Pommes" becomes
     * "Pomme", and "pomme de terre" contains "pomme", so it matches.
     */
    private static boolean matches(String categoryName, String word) {
        if (categoryName.endsWith("s")) {
            categoryName = categoryName.substring(0, categoryName.length() - 1);
        }

        categoryName = StringUtils.normalize(categoryName);
        word = StringUtils.normalize(word);

        boolean matches = word.toLowerCase().trim().contains(categoryName.toLowerCase().trim());

        if (!matches) {
            matches = categoryName.toLowerCase().trim().contains(word.toLowerCase().trim());
        }
        return matches;
    }

    private static class CategoryLongNameComparator implements Serializable, Comparator<Category> {
        @Override
        public int compare(Category category1, Category category2) {
            return compareLongNames(category1, category2);
        }

        public int compareLongNames(Category category1, Category category2) {
            // Plain String.compareTo, so the order is case-sensitive: uppercase letters sort
            // before lowercase.
            return category1.getLongName().compareTo(category2.getLongName());
        }

    }
}
