// Stand-in for MailCore2's com.libmailcore.ConnectionType: the connection kinds IMAPSession.setConnectionType takes.
package com.libmailcore;

public class ConnectionType {
    public static final int ConnectionTypeClear = 1 << 0;
    /** TLS from the first byte (implicit TLS). */
    public static final int ConnectionTypeTLS = 1 << 2;
}
