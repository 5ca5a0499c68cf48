/*
 * Listener with one no-argument method, called to signal that some work has completed.
 */
package com.renmenex.myshopi.shoppinglist.callbacks;

public interface Callback {
    void onComplete();
}
