package com.renmenex.myshopi;

import com.bumptech.glide.request.target.ViewTarget;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as a fresh app process for each test: Robolectric keeps the static state of library
 * classes from one test to the next, and App.onCreate may set Glide's view tag only once per
 * process. The app's own exit (App.restart) is trapped while a test runs.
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
