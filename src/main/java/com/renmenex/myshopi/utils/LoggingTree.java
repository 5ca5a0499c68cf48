package com.renmenex.myshopi.utils;

import timber.log.Timber;

/**
 * The Timber tree planted by App: it writes every log line to Logcat, tagged with the calling
 * class.
 */
public class LoggingTree extends Timber.DebugTree {
}
