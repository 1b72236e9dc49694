/*
 * Passes each log call on to every added service in the order they were added, so several
 * LoggingService sinks can sit behind one registered instance.
 */
package co.selrania.android.serviceprovider.core.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every log call on to each added service, in the order they were added.
 */
public class ListLoggingService implements LoggingService {

    /**
     * CopyOnWriteArrayList lets add run while another thread is logging. Each loop walks the list
     * as it stood when the loop began, so a service added during a call first receives the next
     * call.
     */
    private final List<LoggingService> mServices = new CopyOnWriteArrayList<>();

    public void add(LoggingService service) {
        mServices.add(service);
    }

    @Override
    public void log(String tag, String message) {
        for (LoggingService service : mServices) {
            service.log(tag, message);
        }
    }

    @Override
    public void log(Object source, String message) {
        for (LoggingService service : mServices) {
            service.log(source, message);
        }
    }

    @Override
    public void log(Object source, Throwable throwable) {
        for (LoggingService service : mServices) {
            service.log(source, throwable);
        }
    }
}
