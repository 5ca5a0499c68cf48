package com.renmenex.myshopi;

import com.bumptech.glide.request.target.ViewTarget;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as a fresh app process for each test: Robolectric keeps the static state of non-Android
 * classes from one test to the next, while App.onCreate may set Glide's view tag only once per
 * process, ZoneCache keeps the zones it read and ShoppingListManager the lists it loaded. The app's own exit (App.restart) is trapped while a
 * test runs.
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
    Class<?> zones = sandbox.bootstrappedClass(ZoneCache.class);
    reset(zones, "zones", null);
    reset(zones, "zonesById", null);
    reset(zones, "currentZone", null);
    reset(sandbox.bootstrappedClass(ShoppingListManager.class), "lists", null);
    ExitTrap.install();
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  @Override
  protected void finallyAfterTest(FrameworkMethod method) {
    super.finallyAfterTest(method);
    ExitTrap.remove();
  }

  private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }
}
