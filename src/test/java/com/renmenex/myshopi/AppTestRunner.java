package com.renmenex.myshopi;

import android.support.v4.content.FileProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.FacebookSdk;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.BannerCache;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.cache.ClubSpecificationCache;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.cashbacks.partners.PartnerState;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as a fresh app process for each test: Robolectric keeps the static state of non-Android
 * classes from one test to the next, while App.onCreate may set Glide's view tag only once per
 * process, Glide keeps the first test's loader in its singleton, and the app keeps what it loaded in static
 * caches (zones, lists, cashbacks). As Android does at
 * process start, each content provider the manifest declares is created before Application.onCreate
 * (Robolectric leaves that off by default). The app's own exit (App.restart) is trapped while a test runs.
 */
public class AppTestRunner extends RobolectricTestRunner {

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    Class<?> viewTarget = sandbox.bootstrappedClass(ViewTarget.class);
    reset(viewTarget, "tagId", null);
    reset(viewTarget, "isTagUsedAtLeastOnce", false);
    reset(sandbox.bootstrappedClass(Glide.class), "glide", null);
    Class<?> zones = sandbox.bootstrappedClass(ZoneCache.class);
    reset(zones, "zones", null);
    reset(zones, "zonesById", null);
    reset(zones, "currentZone", null);
    reset(sandbox.bootstrappedClass(ShoppingListManager.class), "lists", null);
    reset(sandbox.bootstrappedClass(FacebookSdk.class), "sdkInitialized", false);
    reset(sandbox.bootstrappedClass(FileProvider.class), "sCache", new HashMap<>()); // its paths are this test's
    for (Class<?> cache : new Class<?>[] {CategoryCashbackCache.class, BannerCache.class, ClubCache.class,
        ClubSpecificationCache.class, SliderCache.class, CashbackActivityBase.class, PartnerState.class}) {
      clear(sandbox.bootstrappedClass(cache));
    }
    Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
    environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
    ExitTrap.install();
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  @Override
  protected void finallyAfterTest(FrameworkMethod method) {
    super.finallyAfterTest(method);
    ExitTrap.remove();
  }

  /** Every static field of the class that is not final back to its default (null, 0, false). */
  private static void clear(Class<?> type) throws ReflectiveOperationException {
    for (Field field : type.getDeclaredFields()) {
      int modifiers = field.getModifiers();
      if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
        field.setAccessible(true);
        field.set(null, field.getType() == boolean.class ? (Object) false : field.getType() == long.class ? (Object) 0L : null);
      }
    }
  }

  private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }
}
