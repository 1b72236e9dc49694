/*
 * Contract for byte data kept under file ids: save, check, open and close as descriptors, remove,
 * and share.
 */
package co.selrania.kpnvvm.core.model.service;

import java.io.FileDescriptor;

public interface FileStore {
	boolean contains(String fileId);
	boolean save(String fileId, byte[] data);
	FileDescriptor open(String fileId);
	void close(String fileId);
	void remove(String fileId);
	void removeAll();
	void shareAs(String fileId, String filename);
	boolean moveToApp();
}
