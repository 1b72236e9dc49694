// Stand-in for MailCore2's com.libmailcore.IMAPOperation: one job of an IMAPSession, run in the session's queue.
package com.libmailcore;

import org.eclipse.angus.mail.imap.IMAPStore;

public abstract class IMAPOperation {
    private final IMAPSession mSession;
    private final int mErrorCode;
    private volatile boolean mCancelled;

    IMAPOperation(IMAPSession session, int errorCode) {
        mSession = session;
        mErrorCode = errorCode;
    }

    /** Queues the job; the callback then runs on the main thread unless cancelled first. */
    public void start(OperationCallback callback) {
        mSession.enqueue(this, callback);
    }

    public void cancel() {
        mCancelled = true;
    }

    boolean isCancelled() {
        return mCancelled;
    }

    /** The code of a failure that is not one of connection, login, certificate or folder. */
    int errorCode() {
        return mErrorCode;
    }

    /** Runs on the session's thread with a connected, logged-in store. */
    abstract void run(IMAPStore store) throws Exception;
}
