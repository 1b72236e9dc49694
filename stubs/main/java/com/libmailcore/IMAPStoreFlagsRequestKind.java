// Stand-in for MailCore2's com.libmailcore.IMAPStoreFlagsRequestKind: how storeFlagsByUIDOperation changes flags.
package com.libmailcore;

public class IMAPStoreFlagsRequestKind {
    public static final int IMAPStoreFlagsRequestKindAdd = 0;
    public static final int IMAPStoreFlagsRequestKindRemove = 1;
}
