/*
 * Checked exception carrying a message together with the underlying cause.
 */
package co.selrania.kpnvvm.core.model.exceptions;

public class ActivationTimeoutException extends Exception {
    public ActivationTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
