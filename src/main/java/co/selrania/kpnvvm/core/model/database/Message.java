/*
 * Contract for a stored message: ids, mailbox, duration, download flag and file location.
 */
package co.selrania.kpnvvm.core.model.database;

public interface Message {
    String getId();

    long getUid();

    String getMailbox();

    int getDuration();

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    String getStorageFolder();

    String getFilename();
}
