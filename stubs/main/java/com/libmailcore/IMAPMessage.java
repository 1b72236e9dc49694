// Stand-in for MailCore2's com.libmailcore.IMAPMessage: one fetched message: UID, flags and header.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IMAPMessage {
    long mUid;
    int mFlags;
    final List<String> mCustomFlags = new ArrayList<>();
    final MessageHeader mHeader = new MessageHeader();

    public long uid() {
        return mUid;
    }

    /** MessageFlag bits. */
    public int flags() {
        return mFlags;
    }

    /** The keywords, such as $CNS-Greeting-On. */
    public List<String> customFlags() {
        return mCustomFlags;
    }

    public MessageHeader header() {
        return mHeader;
    }
}
