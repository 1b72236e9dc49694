package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when executing a search query fails
 */
public class SearchFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public SearchFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
