/*
 * Checks ServiceProvider's default logging and its replacement at run time. Given one plain
 * message and one exception, the default LoggingService leaves a single Android log entry.
 * CrashLoggingService sends both of its calls to whichever LoggingService is registered when it is
 * used. ServiceProvider state is static, so the test puts the default back in finally.
 */
package co.selrania.android.serviceprovider.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceProviderTest {

    @Test
    public void defaultsLogErrorsOnlyAndCrashLoggingGoesToTheRegisteredLogger() {
        ShadowLog.clear();
        LoggingService defaultLogging = ServiceProvider.get(LoggingService.class);
        defaultLogging.log(this, "sms body 0612345678");
        defaultLogging.log(this, new IllegalStateException("boom"));
        // Two calls produce one entry, because only one of the message and the exception reaches
        // the log under this class's name.
        assertEquals(1, ShadowLog.getLogsForTag("ServiceProviderTest").size());

        final List<String> lines = new ArrayList<>();
        LoggingService recording = new LoggingService() {
            @Override
            public void log(String tag, String message) {
                lines.add(tag + ": " + message);
            }

            @Override
            public void log(Object source, String message) {
                lines.add(source + ": " + message);
            }

            @Override
            public void log(Object source, Throwable throwable) {
                lines.add(source + ": " + throwable.getMessage());
            }
        };
        ServiceProvider.register(LoggingService.class, recording);
        try {
            // get returns the registered instance itself, not a wrapper.
            assertSame(recording, ServiceProvider.get(LoggingService.class));
            ServiceProvider.get(CrashLoggingService.class).logException(new RuntimeException("crash"));
            ServiceProvider.get(CrashLoggingService.class).log("step");
            // The registration still applies even though it was made after the default was used,
            // and the two lines arrive in call order.
            assertEquals("[CrashLogging: crash, CrashLogging: step]", lines.toString());
        } finally {
            ServiceProvider.register(LoggingService.class, defaultLogging);
        }
    }
}
