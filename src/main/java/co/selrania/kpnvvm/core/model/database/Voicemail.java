/*
 * Voicemail is an ORM entity stored through VoicemailRepo that also implements Message. Its string
 * constants give the names of its columns, its storage folder and its mailbox. The sender is kept
 * in encoded form, and a decoded copy is cached in memory only. Static helpers turn a phone number
 * into dial or call intents.
 */
package co.selrania.kpnvvm.core.model.database;

import android.content.Intent;
import android.net.Uri;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.kpnvvm.core.utils.SenderFormatter;

import java.util.Objects;

/**
 * Marks the class as an ORM entity and binds it to VoicemailRepo for queries.
 */
@Entity(repositoryClass = VoicemailRepo.class)
public class Voicemail implements BaseEntity, Message {
    /**
     * These strings equal the names of the matching column fields below.
     */
    public static final String USER = "user";
    public static final String SENDER = "sender";
    public static final String CREATED = "created";

    public static final String SEEN = "seen";
    public static final String ARCHIVED = "archived";
    public static final String DELETED = "deleted";
    public static final String DOWNLOADED = "downloaded";
    public static final String DIRTY = "dirty";
    public static final String NOTIFIED = "notified";

    /**
     * Used both as the storage folder and as the middle segment of getFilename.
     */
    public static final String DIRECTORY = "voicemails";
    public static final String MAILBOX = "INBOX";

    @Column
    @PrimaryKey
    private String id;

    @Column
    private long uid;

    @Column
    private String user;

    @Column
    @Deprecated
    private String sender;

    @Column
    private String encodedSender;

    private String decodedSender = "";

    @Column
    private String contact;

    @Column
    private long created;

    @Column
    private int duration;

    @Column
    private boolean seen = false;

    @Column
    private boolean archived = false;

    @Column
    private boolean deleted = false;

    @Column
    private boolean downloaded = false;

    @Column
    private boolean dirty = false;

    @Column
    private boolean notified = false;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Deprecated
    public String getSender() {
        return sender;
    }

    @Deprecated
    public void setSender(String sender) {
        this.sender = sender;
        // Clears the cached decoded sender so it is rebuilt from the new value.
        this.decodedSender = "";
    }

    public String getEncodedSender() {
        return encodedSender;
    }

    public void setEncodedSender(String encodedSender) {
        this.encodedSender = encodedSender;
        this.decodedSender = "";
    }

    public String getDecodedSender() {
        return decodedSender;
    }

    public void setDecodedSender(String sender) {
        this.decodedSender = sender;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    @Override
    public String getStorageFolder() {
        return DIRECTORY;
    }

    @Override
    public String getFilename() {
        // Builds the path from user and id, e.g. user "u1" and id "42" give
        // "u1/voicemails/42.amr". A null user yields the segment "null".
        return user + "/" + DIRECTORY + "/" + id + ".amr";
    }

    /**
     * ACTION_DIAL opens the dialer with the formatted number filled in but does not place the
     * call.
     */
    public static Intent buildCallIntent(String phoneNumber) {
        String uri = "tel:" + SenderFormatter.format(phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    /**
     * ACTION_CALL places the call immediately, which Android allows only with the CALL_PHONE
     * permission.
     */
    public static Intent buildDirectCallIntent(String phoneNumber) {
        String uri = "tel:" + SenderFormatter.format(phoneNumber);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    @Override
    public String getMailbox() {
        return MAILBOX;
    }

    /**
     * Equality looks only at uid, id, contact and the seen, archived and deleted flags; sender,
     * created, duration, downloaded, dirty and notified are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Voicemail voicemail = (Voicemail) o;
        return uid == voicemail.uid && Objects.equals(id, voicemail.id)
                && seen == voicemail.seen && archived == voicemail.archived
                && deleted == voicemail.deleted && Objects.equals(contact, voicemail.contact);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whatever fields change, but it puts every
        // instance in the same hash bucket.
        return 0;
    }
}
