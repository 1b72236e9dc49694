/*
 * Persists one greeting record through the ORM column annotations, with the string id as primary
 * key, and presents it through the Message interface. Storage folder, file path and mailbox name
 * are all derived from the two constants, so every instance reports the same folder and mailbox
 * whatever its type. The remaining members are plain getters and setters, and the only computed
 * value is the relative .amr path built from user, folder constant and id.
 */
package co.selrania.kpnvvm.core.model.database;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.base.BaseEntity;

/**
 * Stored greeting of the GREETINGS mailbox, keyed by id: a voice signature or a personal
 * greeting. The dirty flag serves the mark-and-sweep sync of Mailbox.syncAllGreetings.
 */
@Entity(repositoryClass = GreetingRepo.class)
public class Greeting implements BaseEntity, Message {
    /**
     * Used both as the folder returned by getStorageFolder and as the middle segment of
     * getFilename's path, so changing it moves both.
     */
    public static final String DIRECTORY = "greetings";
    /**
     * The mailbox name getMailbox reports for every instance, whichever greeting type it holds.
     */
    public static final String MAILBOX = "GREETINGS";

    /**
     * Primary key; it is also the file name stem that getFilename appends ".amr" to.
     */
    @Column
    @PrimaryKey
    private String id;

    /**
     * Returned through the Message interface's getUid.
     */
    @Column
    private long uid;

    @Column
    private String user;

    /**
     * "voice-signature" or "normal-greeting", from the message's X-CNS-Greeting-Type header.
     */
    @Column
    private String type;

    @Column
    private boolean selected = false;

    @Column
    private long created;

    @Column
    private int duration;

    /**
     * New instances start with this false; setDownloaded is part of Message, so code that holds
     * only the interface can change it.
     */
    @Column
    private boolean downloaded = false;

    @Column
    private boolean dirty = false;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    /**
     * Returns the same constant that getFilename places between user and id.
     */
    @Override
    public String getStorageFolder() {
        return DIRECTORY;
    }

    @Override
    public String getFilename() {
        // Relative path, e.g. user "u1" and id "7" give "u1/greetings/7.amr".
        return user + "/" + DIRECTORY + "/" + id + ".amr";
    }

    @Override
    public String getMailbox() {
        return MAILBOX;
    }
}
