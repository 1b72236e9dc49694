// Stand-in for MailCore2's com.libmailcore.MessageFlag: the system-flag bits of IMAPMessage.flags().
package com.libmailcore;

public class MessageFlag {
    public static final int MessageFlagSeen = 1 << 0;
    public static final int MessageFlagDeleted = 1 << 3;
}
