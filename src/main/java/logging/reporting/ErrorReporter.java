/*
 * Static facade over Timber: each method passes its throwable, message and arguments unchanged to
 * one Timber level, error for report, log(Throwable), logWithMessage, logError and error, debug
 * for log(String, ...) and debug, info for info, warning for warn and logWarning.
 */
package logging.reporting;

import timber.log.Timber;

/**
 * The app's one logging and error-reporting facade: every screen reports through it, and it
 * forwards to Timber, whose trees (utils.LoggingTree) decide where a line goes.
 */
public final class ErrorReporter {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void report(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * Unlike log(Throwable), this overload logs at debug level, not error.
     */
    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logWithMessage(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logError(String message) {
        Timber.e(message);
    }

    public static void logWarning(String message) {
        Timber.w(message);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }
}
