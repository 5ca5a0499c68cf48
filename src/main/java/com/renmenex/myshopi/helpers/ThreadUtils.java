/*
 * Sleeps the current thread, printing the stack trace instead of propagating an interruption.
 */
package com.renmenex.myshopi.helpers;

public class ThreadUtils {
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
