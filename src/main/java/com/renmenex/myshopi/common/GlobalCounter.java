/*
 * Forwards static increment and decrement calls to one process-wide counting resource named
 * GLOBAL.
 */
package com.renmenex.myshopi.common;

public class GlobalCounter {

    private static CountingIdlingResource counter = new CountingIdlingResource("GLOBAL");

    public static void increment() {
        counter.increment();
    }

    public static void decrement() {
        counter.decrement();
    }
}
