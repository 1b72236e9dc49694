// Stand-in for MailCore2's com.libmailcore.IMAPFetchContentOperation: fetches one whole message, as sent, by UID.
package com.libmailcore;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;

import java.io.ByteArrayOutputStream;

import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;

public class IMAPFetchContentOperation extends IMAPOperation {
    private final String mFolder;
    private final long mUid;
    private byte[] mData;

    IMAPFetchContentOperation(IMAPSession session, String folder, long uid) {
        super(session, ErrorCode.ErrorFetch);
        mFolder = folder;
        mUid = uid;
    }

    public byte[] data() {
        return mData;
    }

    @Override
    void run(IMAPStore store) throws Exception {
        // Read-only, so fetching does not mark the message seen.
        IMAPFolder folder = IMAPSession.open(store, mFolder, Folder.READ_ONLY);
        try {
            Message message = folder.getMessageByUID(mUid);
            if (message == null) throw new MessagingException("No message with UID " + mUid + " in " + mFolder);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            mData = out.toByteArray();
        } finally {
            folder.close(false);
        }
    }
}
