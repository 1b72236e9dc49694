// Stand-in for MailCore2's com.libmailcore.ErrorCode: the codes MailException.errorCode() gives.
package com.libmailcore;

/**
 * This stub defines only some of MailCore2's error codes.
 */
public class ErrorCode {
    public static final int ErrorConnection = 1;
    public static final int ErrorCertificate = 4;
    public static final int ErrorAuthentication = 5;
    public static final int ErrorNonExistantFolder = 11;
    public static final int ErrorAppend = 16;
    public static final int ErrorExpunge = 18;
    public static final int ErrorFetch = 19;
    public static final int ErrorStore = 23;
    public static final int ErrorCustomCommand = 43;
}
