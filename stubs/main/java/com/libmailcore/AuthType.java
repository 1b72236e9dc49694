// Stand-in for MailCore2's com.libmailcore.AuthType: the authentication kinds IMAPSession.setAuthType takes.
package com.libmailcore;

public class AuthType {
    /** Plain login, as the server offers it. */
    public static final int AuthTypeSASLNone = 0;
    /** SASL DIGEST-MD5 only. */
    public static final int AuthTypeSASLDIGESTMD5 = 1 << 3;
}
