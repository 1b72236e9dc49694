package co.selrania.kpnvvm.core.model.exceptions;

/**
 * Wraps the underlying exception thrown when changing the TUI PIN fails
 */
public class ChangeTuiPwdFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public ChangeTuiPwdFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
