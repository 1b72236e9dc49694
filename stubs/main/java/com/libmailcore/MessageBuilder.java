// Stand-in for MailCore2's com.libmailcore.MessageBuilder: builds a MIME message (text body and attachments).
package com.libmailcore;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MessageBuilder {
    private MessageHeader mHeader = new MessageHeader();
    private String mTextBody;
    private final List<Attachment> mAttachments = new ArrayList<>();

    public void setHeader(MessageHeader header) {
        mHeader = header;
    }

    public void setTextBody(String textBody) {
        mTextBody = textBody;
    }

    public void addAttachment(Attachment attachment) {
        mAttachments.add(attachment);
    }

    /** The message as RFC 822 bytes: multipart/mixed of the text body and the attachments. */
    public byte[] data() {
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(new Properties())) {
                @Override
                protected void updateMessageID() throws jakarta.mail.MessagingException {
                    setHeader("Message-ID", "<" + mHeader.mMessageID + ">");
                }
            };
            // An address without a mailbox is left out.
            if (mHeader.mSender != null && mHeader.mSender.mailbox() != null) {
                // Only Sender and To come from the header; mFrom is never read, so no From header
                // is written, unlike MailCore2, which writes the header's from address.
                message.setSender(new InternetAddress(mHeader.mSender.mailbox()));
            }
            for (Address to : mHeader.mTo) {
                if (to.mailbox() != null) message.addRecipient(Message.RecipientType.TO, new InternetAddress(to.mailbox()));
            }
            // The Date header is the time data() runs and the header's mDate is ignored, whereas
            // MailCore2 writes the header's own date.
            message.setSentDate(new Date());
            for (Map.Entry<String, String> header : mHeader.mExtraHeaders.entrySet()) {
                message.setHeader(header.getKey(), header.getValue());
            }
            MimeMultipart body = new MimeMultipart("mixed");
            if (mTextBody != null) {
                MimeBodyPart text = new MimeBodyPart();
                text.setText(mTextBody, "utf-8");
                body.addBodyPart(text);
            }
            for (Attachment attachment : mAttachments) body.addBodyPart(attachment.part());
            message.setContent(body);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build the message", e);
        }
    }
}
