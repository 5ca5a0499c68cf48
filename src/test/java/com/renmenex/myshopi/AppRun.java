package com.renmenex.myshopi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.splashscreen.activities.Language;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/**
 * Starts the program from its launcher and follows it, as a person would on a first run: each
 * activity that shows is printed with its main texts, and saved as a PNG under -Drun.screens
 * (target/screens by default). On the zone picker it chooses -Drun.zone (FR by default) and
 * confirms. The device is a phone as the app is made for (a camera, OpenGL ES 2, mounted shared
 * storage), and the backend stand-in (stubs/server) runs meanwhile. A run, not a test: it asserts
 * nothing. README: "Start the app".
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

  @Test
  public void run() throws Exception {
    File screens = new File(System.getProperty("run.screens", "target/screens"));
    screens.mkdirs();
    // Device features are set before any activity is built, so the first screen already sees them.
    phone();
    StandInServer.start(StandInServer.DEFAULT_PORT);
    try {
      follow(screens);
    } finally {
      StandInServer.stop();
    }
  }

  /** What Robolectric's default device lacks and the phones the app is made for have. */
  private static void phone() {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    ConfigurationInfo gl = new ConfigurationInfo();
    // Major version in the upper 16 bits and minor in the lower, so this asks for version 2.0.
    gl.reqGlEsVersion = 0x20000;
    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  private static void follow(File screens) throws Exception {
    Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    Class<? extends Activity> type = SplashScreen.class;
    // Stops when an activity starts nothing or after ten screens, so a cycle of activities cannot
    // run forever.
    for (int step = 1; type != null && step <= 10; step++) {
      // setup takes the activity through create, start and resume and makes it visible; idling the
      // main looper then runs work it posted.
      Activity activity = Robolectric.buildActivity(type, next).setup().get();
      ShadowLooper.idleMainLooper();
      show(step + "-" + activity.getClass().getSimpleName(), activity, screens);
      DrawerLayout drawer = Views.first(activity.getWindow().getDecorView(), DrawerLayout.class);
      if (drawer != null) {
        // false opens without animation, so the screenshot shows the drawer fully open.
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        show(step + "-" + activity.getClass().getSimpleName() + "-drawer", activity, screens);
        drawer.closeDrawer(GravityCompat.START, false);
      }
      Intent started = shadowOf(activity).getNextStartedActivity();
      // The zone picker waits for input, so the zone is chosen only when it started nothing on its
      // own.
      if (activity instanceof Language && started == null) {
        started = pickZone((Language) activity, System.getProperty("run.zone", "FR"));
      }
      next = started;
      type = started == null ? null : Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
    }
  }

  private static Intent pickZone(Language picker, String country) {
    Spinner spinner = (Spinner) picker.findViewById(R.id.spinner);
    // No break: if several zones share the country, the last is selected; with none, the spinner
    // keeps its selection.
    for (int i = 0; i < spinner.getCount(); i++) {
      if (((Zone) spinner.getItemAtPosition(i)).getCountry().equals(country)) {
        spinner.setSelection(i);
      }
    }
    ShadowLooper.idleMainLooper();
    picker.findViewById(R.id.bt_Positive).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    System.out.println("  dialog: " + confirm.findViewById(android.R.id.message) + " -> OK");
    try {
      confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ShadowLooper.idleMainLooper();
    } catch (SecurityException exited) {
      System.out.println("  the app restarts itself: " + exited.getMessage());
    }
    return shadowOf(picker).getNextStartedActivity();
  }

  private static void show(String name, Activity activity, File screens) throws Exception {
    View root = activity.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    collectTexts(root, texts);
    System.out.println(name + (activity.isFinishing() ? " (finishing)" : "")
        + ": " + texts);
    // Before layout the decor view can have zero size, and Bitmap.createBitmap refuses a zero
    // width or height, so no PNG is written then.
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File(screens, name + ".png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        // PNG is lossless, so quality 100 has no effect; try-with-resources closes the stream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("   " + png.getPath());
    }
  }

  private static void collectTexts(View view, List<String> texts) {
    // An invisible or gone view is skipped along with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Texts come out depth first, a parent's before its children's.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
