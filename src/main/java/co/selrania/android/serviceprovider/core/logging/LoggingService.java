package co.selrania.android.serviceprovider.core.logging;

public interface LoggingService {

    void log(String tag, String message);

    /**
     * The tag is the simple class name of source.
     */
    void log(Object source, String message);

    void log(Object source, Throwable throwable);
}
