// Stand-in for MailCore2's com.libmailcore.IMAPFetchMessagesOperation: fetches the flags and headers of messages by UID.
package com.libmailcore;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;

public class IMAPFetchMessagesOperation extends IMAPOperation {
    // Bits of the request kind (MailCore's IMAPMessagesRequestKind) that this fetch honours.
    private static final int KIND_FLAGS = 1 << 0;
    private static final int KIND_HEADERS = 1 << 1;
    private static final int KIND_FULL_HEADERS = 1 << 4;
    private static final int KIND_EXTRA_HEADERS = 1 << 9;

    private final String mFolder;
    private final int mKind;
    private final IndexSet mUids;
    private List<String> mExtraHeaders = Collections.emptyList();
    private final List<IMAPMessage> mMessages = new ArrayList<>();

    IMAPFetchMessagesOperation(IMAPSession session, String folder, int kind, IndexSet uids) {
        super(session, ErrorCode.ErrorFetch);
        mFolder = folder;
        mKind = kind;
        mUids = uids;
    }

    public void setExtraHeaders(List<String> extraHeaders) {
        mExtraHeaders = extraHeaders;
    }

    public List<String> extraHeaders() {
        return mExtraHeaders;
    }

    public List<IMAPMessage> messages() {
        return mMessages;
    }

    @Override
    void run(IMAPStore store) throws Exception {
        IMAPFolder folder = IMAPSession.open(store, mFolder, Folder.READ_ONLY);
        try {
            Message[] messages = IMAPSession.messages(folder, mUids);
            boolean flags = (mKind & KIND_FLAGS) != 0;
            boolean headers = (mKind & (KIND_HEADERS | KIND_FULL_HEADERS)) != 0;
            boolean extraHeaders = (mKind & KIND_EXTRA_HEADERS) != 0;

            FetchProfile profile = new FetchProfile();
            profile.add(UIDFolder.FetchProfileItem.UID);
            if (flags) profile.add(FetchProfile.Item.FLAGS);
            if (headers) profile.add(FetchProfile.Item.ENVELOPE);
            if (extraHeaders) {
                for (String name : mExtraHeaders) profile.add(name);
            }
            folder.fetch(messages, profile);

            for (Message message : messages) {
                IMAPMessage result = new IMAPMessage();
                result.mUid = folder.getUID(message);
                if (flags) {
                    Flags set = message.getFlags();
                    if (set.contains(Flags.Flag.SEEN)) result.mFlags |= MessageFlag.MessageFlagSeen;
                    if (set.contains(Flags.Flag.DELETED)) result.mFlags |= MessageFlag.MessageFlagDeleted;
                    Collections.addAll(result.mCustomFlags, set.getUserFlags());
                }
                MessageHeader header = result.mHeader;
                header.mMessageID = null;
                if (headers) {
                    String id = ((MimeMessage) message).getMessageID();
                    header.mMessageID = id == null ? null : id.replaceAll("^\\s*<|>\\s*$", "");
                    if (message.getFrom() != null && message.getFrom().length > 0) {
                        header.mFrom = new Address();
                        header.mFrom.setMailbox(((InternetAddress) message.getFrom()[0]).getAddress());
                    }
                    header.mDate = message.getSentDate();
                }
                if (extraHeaders) {
                    for (String name : mExtraHeaders) {
                        String[] values = message.getHeader(name);
                        if (values != null && values.length > 0) header.setExtraHeader(name, values[0]);
                    }
                }
                mMessages.add(result);
            }
        } finally {
            folder.close(false);
        }
    }
}
