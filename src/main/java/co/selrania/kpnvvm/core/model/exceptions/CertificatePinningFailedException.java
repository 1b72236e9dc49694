package co.selrania.kpnvvm.core.model.exceptions;

/*
    Throw when a connection cannot be established due to an incorrect certificate/pin set.
 */
public class CertificatePinningFailedException extends Exception {
    /**
     * Checked, so callers must handle or declare it; the cause stays chained.
     */
    public CertificatePinningFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
