// Stand-in for MailCore2's com.libmailcore.OperationCallback: the outcome of a started operation, on the main thread.
package com.libmailcore;

public interface OperationCallback {
    void succeeded();

    void failed(MailException exception);
}
