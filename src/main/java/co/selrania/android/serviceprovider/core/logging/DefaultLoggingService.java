/*
 * Writes log calls to logcat: messages at debug level, and throwables at error level with their
 * stack trace.
 */
package co.selrania.android.serviceprovider.core.logging;

import android.util.Log;

/**
 * Writes to logcat. With errorsOnly set, plain messages are dropped and only throwables are
 * written.
 */
public class DefaultLoggingService implements LoggingService {

    private final boolean mErrorsOnly;

    public DefaultLoggingService(boolean errorsOnly) {
        mErrorsOnly = errorsOnly;
    }

    @Override
    public void log(String tag, String message) {
        if (!mErrorsOnly) {
            // String.valueOf writes a null message as the text null.
            Log.d(tag, String.valueOf(message));
        }
    }

    @Override
    public void log(Object source, String message) {
        log(tagOf(source), message);
    }

    @Override
    public void log(Object source, Throwable throwable) {
        Log.e(tagOf(source), String.valueOf(throwable), throwable);
    }

    static String tagOf(Object source) {
        // A null source gives the tag null. A String is used as the tag itself, so log("Sync", …)
        // and log(this, …) both work; any other object is tagged with its class's simple name.
        if (source == null) {
            return "null";
        }
        if (source instanceof String) {
            return (String) source;
        }
        return source.getClass().getSimpleName();
    }
}
