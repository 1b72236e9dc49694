package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when fetching messages by number fails
 */
public class FetchMessagesByNumberFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public FetchMessagesByNumberFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
