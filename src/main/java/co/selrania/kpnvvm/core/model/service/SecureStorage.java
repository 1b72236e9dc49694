/*
 * Keeps one 256-bit AES key for the app, stored in the files directory wrapped by an RSA key pair
 * held in the Android Keystore under a fixed alias. On first use, load() creates the pair and the
 * key; later it unwraps the stored key. load() must run before encrypt() or decrypt(), which fail
 * until then because the key is empty. Failures are logged and swallowed, with encrypt() and
 * decrypt() returning empty arrays.
 */
package co.selrania.kpnvvm.core.model.service;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class SecureStorage {
	/**
	 * RSA modulus size in bits, so each wrapped block is 384 bytes.
	 */
	private static final int KEYSIZE = 3072;
	private static final String ALIAS = "RsaKeyAlias";
	private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
	private static final String ENCRYPTION = "AES/CBC/PKCS5Padding";
	/**
	 * File in getFilesDir() holding the RSA-wrapped AES key.
	 */
	private static final String KEYFILE = ".index.amr";

	private Context mContext;
	private KeyStore mKeyStore;
	/**
	 * Stays empty until load() succeeds.
	 */
	private byte[] mAesKey = new byte[0];

	public SecureStorage(Context context) {
		mContext = context;
		try {
			mKeyStore = KeyStore.getInstance("AndroidKeyStore");
			// Loading with null initializes the Android Keystore. If this fails, mKeyStore stays
			// null and load() returns at once.
			mKeyStore.load(null);
		} catch (Exception e) {
			log(e);
		}
	}

	public void load() {
		if (mKeyStore == null) return;

		try {
			// The key pair is created only when the alias is absent, and later runs reuse it.
			if (!mKeyStore.containsAlias(ALIAS)) {
				Calendar start = Calendar.getInstance();
				Date startDate = start.getTime();
				// The certificate runs from now until 30 years later.
				start.add(Calendar.YEAR, 30);
				Date endDate = start.getTime();

				KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
				kpg.initialize(new KeyPairGeneratorSpec.Builder(mContext)
						.setAlias(ALIAS)
						.setKeySize(KEYSIZE)
						.setStartDate(startDate)
						.setEndDate(endDate)
						.setSerialNumber(BigInteger.valueOf(1))
						.setSubject(new X500Principal("CN=" + ALIAS))
						.build());
				kpg.generateKeyPair();
			}
		} catch (Exception e) {
			log(e);
		}

		try {
			byte[] aesKey;
			byte[] encryptedAesKey = loadKey();
			// An absent key file reads as an empty array, meaning first run: a fresh key is
			// wrapped and stored. Otherwise the stored key is unwrapped.
			if (encryptedAesKey.length == 0) {
				// Create new AESkey
				aesKey = generateNewKey();
				// Encrypt using RSA
				byte[] encryptedKey = rsaEncrypt(aesKey);
				// Store
				storeKey(encryptedKey);
			} else {
				// Unwrap
				aesKey = rsaDecrypt(encryptedAesKey);
			}
			// Assigned only after every step succeeds, so a failure leaves the previous key in
			// place.
			mAesKey = aesKey;
		} catch (Exception e) {
			log(e);
		}
	}

	private byte[] generateNewKey() {
		// 32 bytes gives an AES-256 key.
		byte[] key = new byte[32];
		SecureRandom r = new SecureRandom();
		r.nextBytes(key);
		return key;
	}

	private void storeKey(byte[] key) throws Exception {
		File file = new File(mContext.getFilesDir(), KEYFILE);
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			// Overwrites any existing key file.
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(key);
			bos.flush();
		} finally {
			if (bos != null) bos.close();
			if (fos != null) fos.close();
		}
	}

	private byte[] loadKey() throws Exception {
		File file = new File(mContext.getFilesDir(), KEYFILE);
		if (!file.exists()) {
			return new byte[0];
		} else {
			// The array is sized from the file length and filled by one read call.
			byte[] key = new byte[(int) file.length()];
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			try {
				fis = new FileInputStream(file);
				bis = new BufferedInputStream(fis);
				bis.read(key, 0, key.length);
			} finally {
				if (bis != null) bis.close();
				if (fis != null) fis.close();
			}
			return key;
		}
	}

	private byte[] rsaEncrypt(byte[] secret) throws Exception{
		KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(ALIAS, null);
		Cipher rsaCipher = Cipher.getInstance(RSA_MODE);
		rsaCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getPrivateKey());
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, rsaCipher);
		cipherOutputStream.write(secret);
		// close() finishes the cipher, so the buffer holds the full block only after it.
		cipherOutputStream.close();
		return byteArrayOutputStream.toByteArray();
	}

	private byte[] rsaDecrypt(byte[] encrypted) throws Exception {
		KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(ALIAS, null);
		Cipher rsaCipher = Cipher.getInstance(RSA_MODE);
		rsaCipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
		CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encrypted), rsaCipher);
		ArrayList<Byte> values = new ArrayList<>();
		int nextByte;
		// Bytes are read one at a time until the stream ends, then copied from the list into an
		// array.
		while ((nextByte = cipherInputStream.read()) != -1) {
			values.add((byte)nextByte);
		}

		byte[] bytes = new byte[values.size()];
		for(int i = 0; i < bytes.length; i++) {
			bytes[i] = values.get(i);
		}
		return bytes;
	}

	public byte[] encrypt(byte[] plain) {
		try {
			Cipher cipher = Cipher.getInstance(ENCRYPTION);
			// The IV is the first 16 bytes of the key, so the same input always gives the same
			// output. SecureSimpleDataStore relies on this to look up stored names.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(mAesKey, ENCRYPTION), new IvParameterSpec(mAesKey, 0, 16));
			return cipher.doFinal(plain);
		} catch (Exception e) {
			log(e);
			// Any failure, including an empty key before load(), is logged and gives an empty
			// array.
			return new byte[0];
		}
	}

	public byte[] decrypt(byte[] cipher) {
		try {
			Cipher cip = Cipher.getInstance(ENCRYPTION);
			// Uses the same key-derived IV as encrypt(), so it reverses that output.
			cip.init(Cipher.DECRYPT_MODE, new SecretKeySpec(mAesKey, ENCRYPTION), new IvParameterSpec(mAesKey, 0, 16));
			return cip.doFinal(cipher);
		} catch (Exception e) {
			log(e);
			return new byte[0];
		}
	}

	private void log(Throwable throwable) {
		if (throwable != null) {
			ServiceProvider.get(LoggingService.class).log(this, throwable);
			ServiceProvider.get(CrashLoggingService.class).logException(throwable);
		}
	}
}
