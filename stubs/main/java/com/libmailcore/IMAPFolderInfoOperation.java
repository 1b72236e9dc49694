// Stand-in for MailCore2's com.libmailcore.IMAPFolderInfoOperation: asks a folder for its message count.
package com.libmailcore;

import org.eclipse.angus.mail.imap.IMAPStore;

import jakarta.mail.MessagingException;

public class IMAPFolderInfoOperation extends IMAPOperation {
    private final String mFolder;
    private IMAPFolderInfo mInfo;

    IMAPFolderInfoOperation(IMAPSession session, String folder) {
        super(session, ErrorCode.ErrorFetch);
        mFolder = folder;
    }

    public IMAPFolderInfo info() {
        return mInfo;
    }

    @Override
    void run(IMAPStore store) throws MessagingException {
        // Only the count is filled; MailCore2's info also gives UIDNEXT and UIDVALIDITY.
        mInfo = new IMAPFolderInfo(store.getFolder(mFolder).getMessageCount());
    }
}
