package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when storing flags fails
 */
public class StoreFlagsFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public StoreFlagsFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
