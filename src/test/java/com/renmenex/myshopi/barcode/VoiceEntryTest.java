/*
 * Drives voice entry of products on a list under Robolectric. The list screen's voice menu action
 * launches a speech recogniser intent, and the phrases fed back are matched by
 * VoiceRecognitionManager to leaf categories. The matches are confirmed on
 * VoiceRecognition_Activity, which checks text-to-speech data, speaks and toasts the confirmation
 * and adds the ticked categories to the current list. Matching is also tested alone, as are the
 * no-match toast, a screen restored with no categories, and the voice setting. setUp and tearDown
 * reset the same shared statics as the barcode tests and make a fresh saved list current.
 */
package com.renmenex.myshopi.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.shoppinglist.activities.VoiceRecognition_Activity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.VoiceRecognitionManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.VoiceRecognition;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.shoppinglist.support.TtsHelper;
import com.renmenex.myshopi.utils.App;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Job: say product names on a list, confirm the categories recognised, have them added. */
@RunWith(AppTestRunner.class)
public class VoiceEntryTest {
  /**
   * Menu item id clicked on the list screen to start listening.
   */
  private static final int MENU_VOCAL_RECOGNITION = 455;
  private ShoppingList list;

  @Before public void setUp() throws Exception {
    Fresh.caches();
    TestApp.inZone(3);
    // Fresh.list loads the lists before saving, so the list is held once; the current statics are
    // set before any screen is built.
    list = Fresh.list("Courses");
    BaseNetworkActivity.currentShoppingList = list;
    BaseNetworkActivity.currentCategory = CategoryManager.getRoot();
  }

  @After public void tearDown() throws Exception {
    Fresh.caches();
  }

  /**
   * Follows one utterance from recogniser to list: two alternatives for it give a single Pommes
   * row, which is added, toasted, spoken and stored in one row.
   */
  @Test public void aRecognisedPhraseIsConfirmedSpokenAndAdded() throws Exception {
    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class).setup().get();
    shadowOf(tabs).clickMenuItem(MENU_VOCAL_RECOGNITION);
    ShadowActivity.IntentForResult listen = shadowOf(tabs).getNextStartedActivityForResult();
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
    assertEquals("fr-FR", listen.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

    // Both alternatives name the same product, so the confirmation below lists one category, not
    // two.
    Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("des pommes", "des pommes golden")));
    shadowOf(tabs).receiveResult(listen.intent, Activity.RESULT_OK, heard);
    ShadowActivity.IntentForResult confirm = null;
    // The matches arrive asynchronously, so the main looper is polled up to 100 times 50 ms for
    // the confirmation screen's start.
    for (int i = 0; i < 100 && confirm == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      confirm = shadowOf(tabs).getNextStartedActivityForResult();
    }
    assertEquals(VoiceRecognition_Activity.class.getName(), confirm.intent.getComponent().getClassName());

    VoiceRecognition_Activity screen = Robolectric.buildActivity(VoiceRecognition_Activity.class, confirm.intent).setup().get();
    // On creation the screen asks for a text-to-speech data check; registering the screen's locale
    // and answering with the pass code lets it create the engine.
    ShadowActivity.IntentForResult check = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
    ShadowTextToSpeech.addLanguageAvailability(screen.getResources().getConfiguration().locale);
    shadowOf(screen).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
    // The engine's init listener is fired with SUCCESS here, so TtsHelper reports ready before the
    // add is clicked.
    shadowOf(TtsHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertTrue(TtsHelper.isTtsReady());

    ListView rows = (ListView) screen.findViewById(R.id.listView);
    assertEquals(1, rows.getAdapter().getCount());
    assertEquals("Pommes", ((Category) rows.getAdapter().getItem(0)).getLongName());
    Button add = (Button) screen.findViewById(R.id.bt_Positive);
    // With a single match the add button is already enabled, unlike the two-row case below, where
    // it waits for a tick.
    assertTrue(add.isEnabled());
    add.performClick();

    assertTrue(screen.isFinishing());
    assertEquals("Pommes " + screen.getString(R.string.isAdd), ShadowToast.getTextOfLatestToast());
    // The spoken text equals the toast, which needs the readiness set up above.
    assertEquals("Pommes " + screen.getString(R.string.isAdd), shadowOf(TtsHelper.tts).getLastSpokenText());
    assertEquals(1, list.listItemsToPurchase.size());
    ListItem item = list.listItemsToPurchase.get(0);
    assertEquals("Pommes", item.category.getName());
    // The shutdown comes before the count because the list's writes run on ThreadHelper's thread.
    ThreadHelper.shutdownExecutor();
    assertEquals(1, BarcodeScanTest.count("SELECT * FROM listItems WHERE shoppingList_guid = '" + list.guid + "'"));
  }

  /**
   * Worked cases: "cafe" and "une eponge" give Café and Éponges, so accents, plurals and articles
   * are ignored. "lait", "beurre" and "du lait" give Beurre and Lait once each, so duplicates
   * collapse. "boissons", a parent category, and "voiture" give nothing.
   */
  @Test public void wordsMatchLeafCategoriesWithoutAccentsOrPlurals() {
    assertEquals(Arrays.asList("Café", "Éponges"), longNames(VoiceRecognitionManager.findMatchingCategories(new ArrayList<>(Arrays.asList("cafe", "une eponge")))));
    assertEquals(Arrays.asList("Beurre", "Lait"), longNames(VoiceRecognitionManager.findMatchingCategories(new ArrayList<>(Arrays.asList("lait", "beurre", "du lait")))));
    assertTrue(VoiceRecognitionManager.findMatchingCategories(new ArrayList<>(Arrays.asList("boissons", "voiture"))).isEmpty());
  }

  @Test public void severalCategoriesAreTickedThenAddedTogetherAndNoMatchSaysSo() throws Exception {
    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class).setup().get();
    // An unmatched phrase must end in the no-match toast, polled for up to about 5 s, and start no
    // confirmation screen.
    VoiceRecognitionManager.searchCategories(new ArrayList<>(Arrays.asList("voiture")), tabs);
    for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(tabs.getString(R.string.noMatchingProduct), ShadowToast.getTextOfLatestToast());
    assertTrue(shadowOf(tabs).getNextStartedActivityForResult() == null);

    // The screen takes its categories from this static rather than an intent; one phrase naming
    // two products yields two rows.
    VoiceRecognition_Activity.setCategories(VoiceRecognitionManager.findMatchingCategories(new ArrayList<>(Arrays.asList("lait beurre"))));
    // turned before ticking: the recreated screen lists the same categories
    VoiceRecognition_Activity screen = Robolectric.buildActivity(VoiceRecognition_Activity.class).setup().recreate().get();
    ListView rows = (ListView) screen.findViewById(R.id.listView);
    // Rows exist as children only after layout, which getChildAt needs.
    BarcodeScanTest.layout(rows);
    Button add = (Button) screen.findViewById(R.id.bt_Positive);
    // Nothing is ticked yet, so adding stays disabled until a checkbox is clicked.
    assertFalse(add.isEnabled());
    ((CheckBox) rows.getChildAt(0).findViewById(R.id.checkBox)).performClick();
    ((CheckBox) rows.getChildAt(1).findViewById(R.id.checkBox)).performClick();
    assertTrue(add.isEnabled());
    add.performClick();
    // Two added names are joined with the and string and end with the plural string, unlike the
    // single-name toast.
    assertEquals("Beurre " + screen.getString(R.string.and) + " Lait " + screen.getString(R.string.areAdd), ShadowToast.getTextOfLatestToast());
    assertEquals(2, list.listItemsToPurchase.size());

    // the process restored on this screen holds no categories: it closes as cancelled
    VoiceRecognition_Activity.setCategories(null);
    // Only create runs; with the static null the screen finishes at once.
    assertTrue(Robolectric.buildActivity(VoiceRecognition_Activity.class).create().get().isFinishing());
  }

  /**
   * Voice entry needs both an activity answering ACTION_RECOGNIZE_SPEECH and the setting on: with
   * only the recogniser present it stays unavailable until the box is ticked.
   */
  @Test public void theVoiceSettingAndARecogniserOfferVoiceEntry() {
    assertFalse(VoiceRecognitionManager.isVoiceAvailable(RuntimeEnvironment.getApplication()));
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.speech", "org.example.speech.Recognizer"));
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example.speech", "org.example.speech.Recognizer"), new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    ActivityController<VoiceRecognition> setting = Robolectric.buildActivity(VoiceRecognition.class).setup();
    CheckBox box = (CheckBox) setting.get().findViewById(R.id.checkBox_VoiceRecognition);
    assertFalse(box.isChecked());
    assertFalse(VoiceRecognitionManager.isVoiceAvailable(setting.get()));
    box.performClick();
    // The stored setting is read only after the screen has been paused and stopped.
    setting.pause().stop();
    assertTrue(App.getInstance().getAppComponent().settings().isVoiceRecognition());
    assertTrue(VoiceRecognitionManager.isVoiceAvailable(setting.get()));
  }

  /**
   * Maps each category to its long name, keeping the order the matcher returned.
   */
  private static ArrayList<String> longNames(ArrayList<Category> categories) {
    ArrayList<String> names = new ArrayList<>();
    for (Category category : categories) {
      names.add(category.getLongName());
    }
    return names;
  }
}
