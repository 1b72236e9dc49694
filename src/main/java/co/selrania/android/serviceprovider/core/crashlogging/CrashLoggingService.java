/*
 * Takes crash reports: exceptions, messages and a user id to attach to them.
 */
package co.selrania.android.serviceprovider.core.crashlogging;

public interface CrashLoggingService {

    void logException(Throwable throwable);

    void log(String message);

    void setUserId(String userId);
}
