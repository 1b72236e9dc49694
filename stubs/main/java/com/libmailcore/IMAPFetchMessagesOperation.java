// Stand-in for MailCore2's com.libmailcore.IMAPFetchMessagesOperation: fetches the flags and headers of messages by UID.
package com.libmailcore;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MailDateFormat;

import java.text.ParsePosition;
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

    /**
     * Only these three fields are read, for headers and full headers alike; MailCore2 also fills
     * subject, recipients and more.
     */
    private static final String[] HEADERS = {"Message-ID", "From", "Date"};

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
            // The header fields rather than the ENVELOPE, so that an address without a domain still reads.
            if (headers) {
                for (String name : HEADERS) profile.add(name);
            }
            if (extraHeaders) {
                for (String name : mExtraHeaders) profile.add(name);
            }
            folder.fetch(messages, profile);

            for (Message message : messages) {
                IMAPMessage result = new IMAPMessage();
                result.mUid = folder.getUID(message);
                if (flags) {
                    Flags set = message.getFlags();
                    // Only seen and deleted are mapped here; MailCore2 also reports answered,
                    // flagged, draft and its other flags.
                    if (set.contains(Flags.Flag.SEEN)) result.mFlags |= MessageFlag.MessageFlagSeen;
                    if (set.contains(Flags.Flag.DELETED)) result.mFlags |= MessageFlag.MessageFlagDeleted;
                    Collections.addAll(result.mCustomFlags, set.getUserFlags());
                }
                MessageHeader header = result.mHeader;
                header.mMessageID = null;
                if (headers) {
                    String id = first(message, "Message-ID");
                    header.mMessageID = id == null ? null : id.trim().replaceAll("^<|>$", "");
                    String from = first(message, "From");
                    InternetAddress[] addresses = from == null ? null : InternetAddress.parseHeader(from, false);
                    if (addresses != null && addresses.length > 0) {
                        header.mFrom = new Address();
                        // Only the first address's mailbox is kept; MailCore2's Address also
                        // carries a display name.
                        header.mFrom.setMailbox(addresses[0].getAddress());
                    }
                    String date = first(message, "Date");
                    header.mDate = date == null ? null : new MailDateFormat().parse(date, new ParsePosition(0));
                }
                if (extraHeaders) {
                    for (String name : mExtraHeaders) {
                        String value = first(message, name);
                        if (value != null) header.setExtraHeader(name, value);
                    }
                }
                mMessages.add(result);
            }
        } finally {
            folder.close(false);
        }
    }

    private static String first(Message message, String name) throws MessagingException {
        String[] values = message.getHeader(name);
        return values == null || values.length == 0 ? null : values[0];
    }
}
