// Stand-in for MailCore2's com.libmailcore.MailException: a failed operation, with its ErrorCode and MailCore's text.
package com.libmailcore;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.FolderClosedException;
import jakarta.mail.FolderNotFoundException;
import jakarta.mail.StoreClosedException;

import java.io.IOException;
import java.security.cert.CertificateException;

import org.eclipse.angus.mail.iap.ConnectionException;

public class MailException extends Exception {
    private final int mErrorCode;

    public MailException(int errorCode, Throwable cause) {
        super(text(errorCode), cause);
        mErrorCode = errorCode;
    }

    public int errorCode() {
        return mErrorCode;
    }

    /**
     * The code for a failure of the mail library: login, missing folder, certificate and lost
     * connection have their own codes, anything else is the operation's own failure.
     */
    static MailException from(Exception e, int operationError) {
        // The code is chosen from Jakarta Mail's exceptions and their causes, which this stub
        // alone does; MailCore2 gets its error codes from its native library.
        int code = operationError;
        if (e instanceof AuthenticationFailedException) {
            code = ErrorCode.ErrorAuthentication;
        } else if (e instanceof FolderNotFoundException) {
            code = ErrorCode.ErrorNonExistantFolder;
        } else if (causedBy(e, CertificateException.class)) {
            code = ErrorCode.ErrorCertificate;
        } else if (e instanceof StoreClosedException || e instanceof FolderClosedException
                || causedBy(e, IOException.class) || causedBy(e, ConnectionException.class)) {
            code = ErrorCode.ErrorConnection;
        }
        return new MailException(code, e);
    }

    private static boolean causedBy(Throwable e, Class<?> type) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (type.isInstance(t)) return true;
        }
        return false;
    }

    private static String text(int code) {
        switch (code) {
            case ErrorCode.ErrorConnection: return "A stable connection to the server could not be established.";
            case ErrorCode.ErrorCertificate: return "The certificate for this server is invalid.";
            case ErrorCode.ErrorAuthentication: return "Unable to authenticate with the current session's credentials.";
            case ErrorCode.ErrorNonExistantFolder: return "The requested folder does not exist.  Folder selection failed";
            case ErrorCode.ErrorAppend: return "An error occurred while appending a message to the requested folder.";
            case ErrorCode.ErrorExpunge: return "An error occurred while expunging a message in the requested folder.";
            case ErrorCode.ErrorFetch: return "An error occurred while fetching messages in the requested folder.";
            case ErrorCode.ErrorStore: return "An error occurred while storing flags.";
            case ErrorCode.ErrorCustomCommand: return "Error while running custom command";
            default: return "Error " + code;
        }
    }
}
