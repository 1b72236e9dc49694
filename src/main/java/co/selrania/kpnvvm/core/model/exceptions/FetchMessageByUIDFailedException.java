package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when fetching messages by UID fails
 */
public class FetchMessageByUIDFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public FetchMessageByUIDFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
