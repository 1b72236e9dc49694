package co.selrania.android.serviceprovider.core;

import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.DefaultLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one service instance per interface. Logging and crash logging have defaults, because code
 * logs before the application registers its own services, and a release build registers no
 * LoggingService at all.
 */
public final class ServiceProvider {

    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    static {
        // Errors only: messages may carry user data (SMS bodies, numbers).
        register(LoggingService.class, new DefaultLoggingService(true));
        register(CrashLoggingService.class, new LogCrashLoggingService());
    }

    private ServiceProvider() {
    }

    public static <T> void register(Class<T> type, T service) {
        sServices.put(type, service);
    }

    /**
     * Null when nothing is registered for the type.
     */
    public static <T> T get(Class<T> type) {
        return type.cast(sServices.get(type));
    }

    /**
     * Hands crash reports to whatever LoggingService is registered at the time of the call.
     */
    private static final class LogCrashLoggingService implements CrashLoggingService {
        private static final String TAG = "CrashLogging";

        @Override
        public void logException(Throwable throwable) {
            get(LoggingService.class).log(TAG, throwable);
        }

        @Override
        public void log(String message) {
            get(LoggingService.class).log(TAG, message);
        }

        @Override
        public void setUserId(String userId) {
            // Log lines carry no user, so there is nothing to tag.
        }
    }
}
