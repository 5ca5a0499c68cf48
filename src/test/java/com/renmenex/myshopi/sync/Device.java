package com.renmenex.myshopi.sync;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app on a device signed in to an account, and a second device of an account speaking the sync
 * API directly. Robolectric keeps the static state of the app's caches from one test to the next:
 * a fresh device forgets it, as a new process would.
 */
public final class Device {
  static final String SYNC = "https://127.0.0.1/sync/api/v1/";
  static final String ACCOUNTS = "http://127.0.0.1:8765/services/example-shop-ria-Web-AccountDomainService.svc/json/";

  private static final String[][] CACHES = {
    {"com.renmenex.myshopi.sync.handlers.SyncQueue", "operations"},
    {"com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager", "lists"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryManager", "categories"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryManager", "categoriesByGuid"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryManager", "rootCategory"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager", "extensions"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager", "extensionsByCategoryId"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager", "prices"},
    {"com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager", "pricesByCategoryId"},
    {"com.renmenex.myshopi.shoppinglist.managers.FavoriteManager", "favorites"},
    {"com.renmenex.myshopi.shoppinglist.managers.FavoriteManager", "favoritesById"},
    {"com.renmenex.myshopi.share.cache.ShareCache", "shares"},
    {"com.renmenex.myshopi.share.cache.ShareCache", "sharesById"},
    {"com.renmenex.myshopi.share.cache.ShareRequestCache", "requests"},
    {"com.renmenex.myshopi.share.cache.ShareRequestCache", "requestsById"},
    {"com.renmenex.myshopi.share.cache.ContactsCache", "contacts"},
    {"com.renmenex.myshopi.account.common.AccountDataAccess", "token"},
    {"com.renmenex.myshopi.account.common.AccountDataAccess", "tokenExpiration"},
    {"com.renmenex.myshopi.sync.handlers.SyncManager", "lastError"},
  };

  private Device() {
  }

  /**
   * The app after its first run, signed in as AccountService leaves it after a login: the device
   * token the stand-in's account service gave (the account registered there first) and the e-mail.
   */
  public static App signedIn(String email) throws Exception {
    App app = fresh();
    PersonalInfoDataAccess info = app.getAppComponent().personalInfoDataAccess();
    info.saveInfo("deviceToken", deviceToken(email));
    info.saveInfo("email", email);
    return app;
  }

  /** A new device token of the account (registered with a password on first use), from Register or Login. */
  static String deviceToken(String email) throws Exception {
    JSONObject request = new JSONObject().put("ZoneID", 3).put("UserName", email).put("Password", "secret-" + email)
        .put("CGUAccepted", true);
    JSONObject result = post(ACCOUNTS + "Register", new JSONObject().put("request", request), null).getJSONObject("RegisterResult");
    if (result.getInt("Status") != 1) {
      result = post(ACCOUNTS + "Login", new JSONObject().put("request", request), null).getJSONObject("LoginResult");
    }
    return result.getString("DeviceToken");
  }

  /** The app after its first run (TestApp.inZone), its caches as empty as a new process has them. */
  public static App fresh() throws ReflectiveOperationException {
    settle();
    waitForWrites();
    App app = TestApp.inZone(3);
    for (String[] cache : CACHES) {
      set(cache[0], cache[1], null);
    }
    set("com.renmenex.myshopi.sync.handlers.SyncManager", "running", false);
    set("com.renmenex.myshopi.sync.handlers.SyncManager", "pendingRetry", false);
    set("com.renmenex.myshopi.sync.handlers.SyncManager", "retryDelaySeconds", 5);
    set("com.renmenex.myshopi.sync.handlers.SyncManager", "tooManyObjects", false);
    set("com.renmenex.myshopi.sync.handlers.SyncManager", "handler", new Handler(Looper.getMainLooper()));
    SyncManager.pendingTypes.clear();
    set("com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity", "resumedCount", 0);
    return app;
  }

  /**
   * Lets a sync run still in flight end (its last step runs on the main looper) and leaves no run
   * marked as running for the next test, as a process ending would.
   */
  public static void settle() throws ReflectiveOperationException {
    Field running = Class.forName("com.renmenex.myshopi.sync.handlers.SyncManager").getDeclaredField("running");
    running.setAccessible(true);
    long deadline = System.currentTimeMillis() + 10000;
    while (running.getBoolean(null) && System.currentTimeMillis() < deadline) {
      sleep(50);
      ShadowLooper.idleMainLooper();
    }
    running.set(null, false);
  }

  /** The session the app holds is one the server no longer knows (it ended there), though not yet due here. */
  static void sessionEndedOnServer() throws ReflectiveOperationException {
    java.util.Calendar later = java.util.Calendar.getInstance();
    later.add(java.util.Calendar.MINUTE, 30);
    set("com.renmenex.myshopi.account.common.AccountDataAccess", "token", "ended-session");
    set("com.renmenex.myshopi.account.common.AccountDataAccess", "tokenExpiration", later);
  }

  private static void set(String type, String name, Object value) throws ReflectiveOperationException {
    Field field = Class.forName(type).getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** Lets the app's clock run (its scheduled sync starts) and waits for the run to end. */
  public static void syncRuns(int seconds) {
    int before = runs();
    ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    long deadline = System.currentTimeMillis() + 20000;
    while (runs() == before && System.currentTimeMillis() < deadline) {
      sleep(50);
      ShadowLooper.idleMainLooper();
    }
    waitForWrites();
  }

  /** Sync runs ended so far, as SyncManager counts them (each count starts at -1). */
  static int runs() {
    AppPreferences settings = App.getInstance().getAppComponent().settings();
    return settings.getSyncSucceededCount() + settings.getSyncFailedCount();
  }

  /** The app writes its database on ThreadHelper's executor; this waits for what was queued. */
  public static void waitForWrites() {
    ThreadHelper.shutdownExecutor();
    ShadowLooper.idleMainLooper();
  }

  static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Another device of an account: the sync API spoken directly. */
  public static final class Other {
    private final String token;

    public Other(String email) throws Exception {
      JSONObject login = new JSONObject().put("request",
          new JSONObject().put("ZoneID", 3).put("UserName", email).put("DeviceToken", deviceToken(email)));
      JSONObject answer = post(ACCOUNTS + "DeviceLogin", login, null).getJSONObject("DeviceLoginResult");
      assertTrue(answer.getInt("Status") == 1);
      token = answer.getString("Token");
    }

    public JSONObject call(String action, JSONObject body) throws Exception {
      return post(SYNC + action, body, token);
    }
  }

  /** The list's scope in a getchanges answer, or null. */
  public static JSONObject scopeOf(JSONObject changes, UUID listId) throws Exception {
    JSONArray scopes = changes.getJSONArray("ShoppingListScopes");
    for (int i = 0; i < scopes.length(); i++) {
      if (scopes.getJSONObject(i).getString("ListID").equals(listId.toString())) {
        return scopes.getJSONObject(i);
      }
    }
    return null;
  }

  /** An applychanges body: one list with one item of the given catalog product, and its shares. */
  public static JSONObject listScope(UUID listId, String name, String productId, JSONObject... shares) throws Exception {
    JSONArray listProperties = new JSONArray().put("IsTombstoned").put("Name").put("RetailerID").put("ImageUrl");
    JSONArray itemProperties = new JSONArray().put("ListItemID").put("IsTombstoned").put("CategoryID").put("Quantity")
        .put("UnitID").put("Note").put("IsPurchased").put("DisplayName").put("CategoryType").put("CategoryImageURL");
    JSONObject item = new JSONObject().put("Properties", itemProperties).put("ListItemID", UUID.randomUUID().toString())
        .put("IsTombstoned", false).put("CategoryID", productId).put("Quantity", 1).put("UnitID", 1).put("Note", "")
        .put("IsPurchased", false).put("DisplayName", "-").put("CategoryType", 0);
    JSONArray shareArray = new JSONArray();
    for (JSONObject share : shares) {
      shareArray.put(share);
    }
    return new JSONObject().put("UserScopes", new JSONObject()).put("ShoppingListScopes", new JSONArray().put(new JSONObject()
        .put("ListID", listId.toString())
        .put("List", new JSONObject().put("Properties", listProperties).put("IsTombstoned", false).put("Name", name))
        .put("ListItems", new JSONArray().put(item))
        .put("ListShares", shareArray)));
  }

  static JSONObject post(String url, JSONObject body, String token) throws Exception {
    Request.Builder request = new Request.Builder().url(url)
        .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
    if (token != null) {
      request.header("token", token);
    }
    try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
      String text = response.body().string();
      return response.code() == 200 ? new JSONObject(text) : new JSONObject().put("status", response.code());
    }
  }
}
