/*
 * Takes a shopping list's picture through Edit_ShoppingList. The pick button opens a dialog; its
 * gallery or camera choice starts an activity for a result, the returned image goes to
 * ImageCropActivity, and the crop result is fed back before the positive button saves. Every
 * result is delivered by hand with receiveResult, so the order is pick, result, crop, result. Each
 * test starts from cleared caches, zone 3, a granted storage-write permission, mounted external
 * storage and a new list.
 */
package com.renmenex.myshopi.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.barcode.Fresh;
import com.renmenex.myshopi.shoppinglist.activities.Edit_ShoppingList;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job: give a list a picture from the gallery, cropped. */
@RunWith(AppTestRunner.class)
public class ListPictureTest {
  /**
   * The list under edit. Its guid goes into the screen's intent extra, and its image is read back
   * after saving.
   */
  private ShoppingList list;

  @Before public void setUp() throws Exception {
    // Called both before and after each test, so cached data does not carry from one test to the
    // next.
    Fresh.caches();
    TestApp.inZone(3);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The storage permission and a mounted state are set up front, so the screen can write picture
    // files.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    list = Fresh.list("Pique-nique");
  }

  @After public void tearDown() throws Exception {
    Fresh.caches();
  }

  @Test public void aPictureFromTheGalleryIsCroppedAndKeptForTheList() throws Exception {
    Edit_ShoppingList edit = Robolectric.buildActivity(Edit_ShoppingList.class,
        new Intent().putExtra("shopListGuid", list.guid.toString())).setup().get();
    edit.findViewById(R.id.imageView_pickImage).performClick();
    choose(edit.getString(R.string.photoFromGallery));
    ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    assertEquals("image/*", pick.intent.getType());

    // Answers the gallery pick with a file URI made by picture. The edit screen then starts the
    // crop for a result.
    shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("picked.png")));
    ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());

    // visible() attaches the window so the crop view is laid out. The save button only becomes
    // visible once the image is ready.
    ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().visible().get();
    View save = cropper.findViewById(R.id.save);
    // Polls at most 100 times. Each round sleeps 20 ms of real time and advances the main looper
    // 20 ms, about 2 s in all, for work that needs real time as well as looper time.
    for (int i = 0; i < 100 && save.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertEquals(View.VISIBLE, save.getVisibility());
    cropper.findViewById(R.id.rotate_right).performClick();
    save.performClick();
    assertTrue(cropper.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    // ImageCropResultIntent reads the cropped file's URI from the result. A non-empty file at that
    // path shows the crop was written.
    Uri cropped = new ImageCropResultIntent(shadowOf(cropper).getResultIntent()).getCroppedImageUri();
    assertTrue(new File(cropped.getPath()).length() > 0);

    // The crop result is handed back under the crop intent the edit screen started. The positive
    // button then saves and finishes, and the list keeps the cropped URI as its image.
    shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    edit.findViewById(R.id.bt_Positive).performClick();
    assertTrue(edit.isFinishing());
    assertEquals(cropped.toString(), list.getImage());
  }

  @Test public void aPhotoIsTakenIntoTheAppsProviderAndACancelledCropChangesNothing() throws Exception {
    Edit_ShoppingList edit = Robolectric.buildActivity(Edit_ShoppingList.class,
        new Intent().putExtra("shopListGuid", list.guid.toString())).setup().get();
    edit.findViewById(R.id.imageView_pickImage).performClick();
    choose(edit.getString(R.string.takePhoto));
    // While no activity answers ACTION_IMAGE_CAPTURE, the take-photo choice starts nothing, so the
    // queue stays empty.
    assertNull("no camera application, nothing starts", shadowOf(edit).getNextStartedActivityForResult());

    ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Capture");
    shadowOf(edit.getPackageManager()).addActivityIfNotPresent(camera);
    IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
    // Implicit intents started with startActivity must match CATEGORY_DEFAULT, so without this
    // category the filter would not resolve the capture intent.
    capture.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(edit.getPackageManager()).addIntentFilterForActivity(camera, capture);
    edit.findViewById(R.id.imageView_pickImage).performClick();
    choose(edit.getString(R.string.takePhoto));
    ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
    // The photo target is a content URI under the app's provider authority, which the camera
    // application writes into.
    Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("content", output.getScheme());
    assertEquals("com.renmenex.moncaddy.provider", output.getAuthority());

    // A capture given EXTRA_OUTPUT writes to that URI and may return no data. The null result
    // intent must therefore still lead to a crop of the same output URI.
    shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
    ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(output, new ImageCropIntent(crop.intent).getImageUri());
    ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
    cropper.findViewById(R.id.cancel).performClick();
    assertTrue(cropper.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());

    // The cancelled result and its intent are forwarded as they are, so the list saved afterwards
    // still has no image.
    shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    edit.findViewById(R.id.bt_Positive).performClick();
    assertNull(list.getImage());
  }

  /** Picks a choice of the photo dialog by its text. */
  static void choose(String choice) {
    // Uses the latest dialog shown. It compares each adapter item's toString with the choice,
    // clicks by position, and idles so the work the click posts has run.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    android.widget.ListView items = dialog.getListView();
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (choice.equals(items.getAdapter().getItem(i).toString())) {
        items.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    // Reached only when no item matches, so a renamed choice makes the test fail with the missing
    // text.
    throw new AssertionError("no choice " + choice);
  }

  /** A picture as the gallery hands it: a file of the app's cache. */
  static Uri picture(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    // A 64 by 48 bitmap filled green and written as a PNG. The quality of 100 has no effect on
    // PNG, which is lossless.
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GREEN);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Returned as a file URI, as a gallery pick would hand back a file.
    return Uri.fromFile(file);
  }
}
