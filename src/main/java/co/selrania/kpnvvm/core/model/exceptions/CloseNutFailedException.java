package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when attempting to close NUT fails
 */
public class CloseNutFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public CloseNutFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
