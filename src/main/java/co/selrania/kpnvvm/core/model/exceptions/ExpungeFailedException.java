package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when expunging messages fails
 */
public class ExpungeFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public ExpungeFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
