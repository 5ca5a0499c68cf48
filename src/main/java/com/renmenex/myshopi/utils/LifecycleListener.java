/*
 * Pair of callbacks that an implementer receives when a session starts and when it ends.
 */
package com.renmenex.myshopi.utils;

public interface LifecycleListener {

    void onSessionStart();

    void onSessionEnd();

}
