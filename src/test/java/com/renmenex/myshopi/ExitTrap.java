package com.renmenex.myshopi;

import java.security.Permission;

/**
 * The app restarts itself with System.exit (App.restart); under Robolectric that would end the JVM.
 * While installed, an exit throws a SecurityException instead, for the test or the run to catch
 * (a plain JDK type, so that the code in Robolectric's sandbox sees the same class).
 */
public final class ExitTrap extends SecurityManager {

  public static void install() {
    System.setSecurityManager(new ExitTrap());
  }

  public static void remove() {
    System.setSecurityManager(null);
  }

  @Override public void checkPermission(Permission perm) {
  }

  @Override public void checkPermission(Permission perm, Object context) {
  }

  @Override public void checkExit(int status) {
    throw new SecurityException("System.exit(" + status + ")");
  }
}
