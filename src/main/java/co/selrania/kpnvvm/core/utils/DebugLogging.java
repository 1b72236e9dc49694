/*
 * Static logging helper that sends each message to two services looked up through ServiceProvider:
 * the general logger with its tag, and the crash logger with the message alone.
 */
package co.selrania.kpnvvm.core.utils;

import android.content.Context;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

public class DebugLogging {

    private DebugLogging() {
    }

    public static void showToast(Context c, CharSequence message) {
    }

    public static void log(String tag, String message) {
        ServiceProvider.get(LoggingService.class).log(tag, message);
        ServiceProvider.get(CrashLoggingService.class).log(message);
    }
}
