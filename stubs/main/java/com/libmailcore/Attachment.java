// Stand-in for MailCore2's com.libmailcore.Attachment: a file to attach to a built message.
package com.libmailcore;

import jakarta.activation.DataHandler;
import jakarta.activation.MimetypesFileTypeMap;
import jakarta.mail.MessagingException;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Attachment {
    private static final MimetypesFileTypeMap TYPES = new MimetypesFileTypeMap();

    static {
        TYPES.addMimeTypes("audio/amr amr");
    }

    private String mFilename;
    private String mMimeType;
    private byte[] mData;

    public static Attachment attachmentWithContentsOfFile(String path) {
        File file = new File(path);
        Attachment attachment = new Attachment();
        attachment.mFilename = file.getName();
        attachment.mMimeType = TYPES.getContentType(file);
        attachment.mData = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(attachment.mData);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + path, e);
        }
        return attachment;
    }

    /** The file as a base64 MIME part. */
    MimeBodyPart part() throws MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(mData, mMimeType)));
        part.setFileName(mFilename);
        part.setDisposition(Part.ATTACHMENT);
        part.setHeader("Content-Transfer-Encoding", "base64");
        return part;
    }
}
