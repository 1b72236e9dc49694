/*
 * Keeps voicemail and greeting files encrypted with SecureStorage inside the app's private files
 * directory, and hands out plaintext only through one shared temp file. open decrypts a stored
 * file into that temp file and keeps the stream in a field; close shuts that stream and deletes
 * the temp file, so open must be paired with close and only one file can be open at a time.
 * moveToApp encrypts each file of a per-SIM voicemails folder on external storage into the private
 * directory, then deletes the external folder. The constructor removes any leftover temp file.
 */
package co.selrania.kpnvvm.core.model.service;

import android.content.Context;
import android.os.Environment;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;
import co.selrania.kpnvvm.core.model.pojo.Activation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SimpleFileStore implements FileStore {

    /**
     * Plaintext lands here during open and shareAs; every folder resolves to the same root, so
     * there is only one such file.
     */
    private static final String TMP_FILE = "cache.amr";
    private static final String PUBLIC_FOLDER_NAME = "KPN VoiceMail";

    private Context mContext;
    private SecureStorage mSecureStorage;
    private VoicemailClient mVoicemailClient;
    private FileInputStream mOpenStream;

    public SimpleFileStore(final Context context, final SecureStorage secureStorage, final VoicemailClient client) {
        mContext = context;
        mSecureStorage = secureStorage;
        mVoicemailClient = client;
        // Clears a temp file that may be left over from an earlier run in which close was never
        // called.
        remove(TMP_FILE);
    }

    /**
     * @return the storage location for the application (not accessible from the outside)
     */
    private File getStorageRoot(final String folder) {
        // The folder argument is not used, so every name, the temp file included, resolves
        // directly under getFilesDir().
        return getInAppStorageRoot();
    }

    private File getInAppStorageRoot() {
        return mContext.getFilesDir();
    }

    private File getOnDeviceStorageRoot() {
        final File root = new File(Environment.getExternalStorageDirectory(), PUBLIC_FOLDER_NAME);

        if (!root.exists()) {
            // The result of mkdirs is ignored; callers go on to build paths under this folder
            // either way.
            root.mkdirs();
        }
        return root;
    }

    @Override
    public boolean moveToApp() {
        // The SIM serial of the current activation names the per-SIM folder on both sides.
        final Activation activation = mVoicemailClient.getActivation();
        final File onDeviceRoot = new File(new File(getOnDeviceStorageRoot(), activation.getSimSerial()), "voicemails");
        if (!onDeviceRoot.exists()) {
            // mkdir only creates the last level, so this fails when the SIM folder is missing;
            // copyFolder then returns early and true is still returned.
            onDeviceRoot.mkdir();
        }

        final File inAppRoot = new File(new File(getInAppStorageRoot(), activation.getSimSerial()), "voicemails");
        if (!inAppRoot.exists()) {
            inAppRoot.mkdir();
        }

        try {
            // Each file is encrypted on the way in (isMoving is true). The source tree is deleted
            // only if every file was copied.
            copyFolder(onDeviceRoot, inAppRoot, true);
            // Reached only when copyFolder did not throw. It also climbs upward, deleting the SIM
            // folder and the public folder if this deletion leaves them empty.
            removeRecursive(onDeviceRoot);
            return true;
        } catch (Exception e) {
            ServiceProvider.get(CrashLoggingService.class)
                    .logException(e);
        }
        return false;
    }

    @Override
    public void removeAll() {
        // Deletes the whole private files directory, temp file included, and then climbs to its
        // parent, which is deleted only if nothing else is left in it.
        removeRecursive(getInAppStorageRoot());
    }

    @Override
    public boolean contains(final String fileName) {
        final String folder = fileName.contains("greetings") ? "greetings" : "voicemails";
        final File file = new File(getStorageRoot(folder), fileName);
        return file.exists();
    }

    @Override
    public boolean save(final String fileName, final byte[] file) {
        FileOutputStream fos = null;
        // The folder is not used for the path, so a name such as "greetings/x" only works because
        // mkdirs below creates its subfolder.
        final String folder = fileName.contains("greetings") ? "greetings" : "voicemails";

        try {
            // An empty encryption is a failure, so the file is left as it is.
            final byte[] encrypted = mSecureStorage.encrypt(file);
            if (encrypted.length == 0) return false;
            final File newFile = new File(getStorageRoot(folder), fileName);

            if (!newFile.exists()) {
                // Creates subfolders that the name itself carries before the file is made; an
                // existing file is simply overwritten by the stream.
                newFile.getParentFile().mkdirs();
                newFile.createNewFile();
            }

            fos = new FileOutputStream(newFile);
            fos.write(encrypted);

            return true;
        } catch (Exception e) {
            ServiceProvider.get(LoggingService.class)
                    .log(this, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    @Override
    public void remove(String fileName) {
        final String folder = fileName.contains("greetings") ? "greetings" : "voicemails";
        final File file = new File(getStorageRoot(folder), fileName);
        file.delete();
    }

    @Override
    public void shareAs(final String fileName, final String shareName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            // Decrypted plaintext is written to cache/public/shareName, and any missing folders on
            // that path are created first.
            final File destFile = new File(mContext.getCacheDir(), "public/" + shareName);

            File parentFile = destFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            is = new FileInputStream(open(fileName));
            os = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            // The catch below swallows every failure, so a read error can leave a partial copy
            // with no signal to the caller.
            os.flush();
        } catch (Exception e) {
            // Do nothing
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }
    }

    @Override
    public FileDescriptor open(final String fileName) {
        final String folder = fileName.contains("greetings") ? "greetings" : "voicemails";
        try {
            // decrypt reports failure only through logging; null comes back only when opening the
            // temp file throws.
            decrypt(fileName);
            final File file = new File(getStorageRoot(folder), TMP_FILE);
            // The stream is kept until close, so its descriptor stays open while it is read.
            mOpenStream = new FileInputStream(file);
            // The descriptor belongs to mOpenStream, so it stays valid until close shuts that
            // stream.
            return mOpenStream.getFD();
        } catch (Exception e) {
            ServiceProvider.get(LoggingService.class).log(this, e);
        }
        return null;
    }

    @Override
    public void close(final String fileName) {
        // Always closes the open stream and deletes the shared temp file, whichever name is given.
        try {
            if (mOpenStream != null) mOpenStream.close();
        } catch (IOException e) {
        }
        // Deletes the temp file, so the descriptor returned by open must no longer be read after
        // this call.
        remove(TMP_FILE);
    }

    private void decrypt(String fileName) {
        final String folder = fileName.contains("greetings") ? "greetings" : "voicemails";
        final File srcFile = new File(getStorageRoot(folder), fileName);
        // The output is the shared temp file, so each call replaces the plaintext of the previous
        // file.
        final File destFile = new File(getStorageRoot(folder), TMP_FILE);
        encryptDecrypt(srcFile, destFile, false);
    }

    private boolean encryptDecrypt(final File srcFile, final File destFile, boolean encrypt) {
        boolean result = false;

        // The buffer is sized from the file length, so a 2048-byte file gets a 2048-byte buffer; a
        // missing file has length 0 and yields an empty buffer.
        byte[] fileContent = new byte[(int) srcFile.length()];

        FileInputStream fin = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            //create FileInputStream which obtains input bytes from a file in a file system
            fin = new FileInputStream(srcFile);
            bis = new BufferedInputStream(fin);
            bis.read(fileContent, 0, fileContent.length);

        } catch (Exception e) {
            ServiceProvider.get(CrashLoggingService.class)
                    .logException(e);
            // A read failure is sent to crash logging and returns false without touching destFile.
            return false;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
        }

        try {
            // The flag picks the direction: true encrypts, false decrypts. An empty encryption is a
            // failure, so nothing is written.
            final byte[] output = encrypt ? mSecureStorage.encrypt(fileContent) : mSecureStorage.decrypt(fileContent);
            // Only encryption checks for an empty result, so an empty decryption is still written
            // and reported as success.
            if (encrypt && output.length == 0) return false;
            if (!destFile.exists()) {
                destFile.getParentFile().mkdirs();
                destFile.createNewFile();
            }

            // The stream truncates any existing destFile before it is written.
            fos = new FileOutputStream(destFile);
            fos.write(output);
            // Any failure while writing is logged through LoggingService and leaves result false.
            result = true;
        } catch (Exception e) {
            ServiceProvider.get(LoggingService.class)
                    .log(this, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Copy Folder content from an on device folder to an in app folder
     *
     * @param src      java.io.File  onDevice
     * @param dest     java.io.File in app
     * @param isMoving boolean variable storing whether content should be encrypted (otherwise decrypted)
     * @throws IOException
     */
    private void copyFolder(File src, File dest, boolean isMoving)
            throws IOException {
        if (!src.exists()) {
            // A missing source is not an error, so moving a folder that does not exist copies
            // nothing and succeeds.
            return;
        } else if (src.isDirectory()) {
            //if directory not exists, create it
            if (!dest.exists()) {
                dest.mkdir();
            }
            //list all the directory contents
            String files[] = src.list();
            // The recursion rebuilds the same tree under dest, creating each subfolder before its
            // files are processed.
            for (String file : files) {
                //construct the src and dest file structure
                File srcFile = new File(src, file);
                File destFile = new File(dest, file);
                //recursive copy
                copyFolder(srcFile, destFile, isMoving);
            }

        } else if (!encryptDecrypt(src, dest, isMoving)) {
            // The first file that fails stops the walk; files already copied stay in dest, and
            // moveToApp skips deleting the source.
            throw new IOException("Couldn't copy " + src);
        }
    }

    /**
     * Delete Entire Folder, then its parents as long as they are left empty
     *
     * @param folder java.io.File - Folder to delete
     */
    private void removeRecursive(File folder) {
        if (!folder.exists()) {
            return;
        }

        if (folder.isDirectory()) {
            for (File child : folder.listFiles()) {
                if (child.isDirectory()) {
                    removeRecursive(child);
                } else {
                    child.delete();
                }
            }
        }

        while (true) {
            File parentFile = folder.getParentFile();
            boolean delete = folder.delete();
            // The climb stops once the parent cannot be listed, still has entries, or this delete
            // failed. For example, deleting SIM/voicemails also deletes SIM when it is left empty.
            if (parentFile.listFiles() == null || parentFile.listFiles().length != 0 || !delete) {
                return;
            }
            folder = parentFile;
        }
    }

}
