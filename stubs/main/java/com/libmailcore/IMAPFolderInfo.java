// Stand-in for MailCore2's com.libmailcore.IMAPFolderInfo: what IMAPFolderInfoOperation learnt of a folder.
package com.libmailcore;

public class IMAPFolderInfo {
    private final int mMessageCount;

    IMAPFolderInfo(int messageCount) {
        mMessageCount = messageCount;
    }

    public int messageCount() {
        return mMessageCount;
    }
}
