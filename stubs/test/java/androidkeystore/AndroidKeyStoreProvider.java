// Stand-in for the device's "AndroidKeyStore" JCA provider: RSA key pairs with self-signed certificates, kept per alias.
package androidkeystore;

import android.security.KeyPairGeneratorSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/** Installed with install() before the app is created; like a new device, it starts empty. */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    // sha256WithRSAEncryption, 1.2.840.113549.1.1.11
    private static final byte[] SHA256_WITH_RSA = {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};

    private static final Map<String, Entry> sEntries = new ConcurrentHashMap<>();

    private static final class Entry {
        final PrivateKey key;
        final Certificate certificate;
        final Date created = new Date();

        Entry(PrivateKey key, Certificate certificate) {
            this.key = key;
            this.certificate = certificate;
        }
    }

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Stand-in for the device's AndroidKeyStore");
        put("KeyStore." + NAME, Store.class.getName());
        // Only RSA key pairs and the key store are registered. The device's provider also
        // generates EC key pairs and secret keys.
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Puts this provider, empty, in place of any earlier one of the name. */
    public static void install() {
        sEntries.clear();
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyPairGeneratorSpec mSpec;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only KeyPairGeneratorSpec is accepted here. On newer devices the AndroidKeyStore
            // generator also accepts KeyGenParameterSpec.
            if (!(params instanceof KeyPairGeneratorSpec)) throw new InvalidAlgorithmParameterException("KeyPairGeneratorSpec needed");
            mSpec = (KeyPairGeneratorSpec) params;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("initialize with a KeyPairGeneratorSpec");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
                rsa.initialize(mSpec.getKeySize() > 0 ? mSpec.getKeySize() : 2048);
                // These are ordinary software RSA keys, so the private key's encoding can be read.
                // On the device, an AndroidKeyStore private key gives no encoding.
                KeyPair pair = rsa.generateKeyPair();
                sEntries.put(mSpec.getKeystoreAlias(), new Entry(pair.getPrivate(), selfSigned(pair)));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** An X.509 v3 certificate of the pair, signed by itself, built as DER. */
        private Certificate selfSigned(KeyPair pair) throws Exception {
            byte[] algorithm = der(0x30, der(0x06, SHA256_WITH_RSA), new byte[]{0x05, 0x00});
            byte[] name = mSpec.getSubjectDN().getEncoded();
            byte[] tbs = der(0x30,
                    der(0xa0, der(0x02, new byte[]{2})),
                    der(0x02, mSpec.getSerialNumber().toByteArray()),
                    algorithm,
                    name,
                    der(0x30, time(mSpec.getStartDate()), time(mSpec.getEndDate())),
                    name,
                    pair.getPublic().getEncoded());
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(pair.getPrivate());
            signature.update(tbs);
            byte[] certificate = der(0x30, tbs, algorithm, der(0x03, new byte[]{0}, signature.sign()));
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate));
        }

        private static byte[] time(Date date) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTime(date);
            boolean utcTime = utc.get(Calendar.YEAR) < 2050;
            SimpleDateFormat format = new SimpleDateFormat(utcTime ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
            format.setTimeZone(utc.getTimeZone());
            return der(utcTime ? 0x17 : 0x18, format.format(date).getBytes());
        }

        private static byte[] der(int tag, byte[]... parts) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (byte[] part : parts) content.write(part, 0, part.length);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(tag);
            int length = content.size();
            if (length < 0x80) {
                out.write(length);
            } else {
                byte[] bytes = BigInteger.valueOf(length).toByteArray();
                int skip = bytes[0] == 0 ? 1 : 0;
                out.write(0x80 | (bytes.length - skip));
                out.write(bytes, skip, bytes.length - skip);
            }
            out.write(content.toByteArray(), 0, length);
            return out.toByteArray();
        }
    }

    public static final class Store extends KeyStoreSpi {
        /** The private key and its certificate; no password, as on the device. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Entry entry = sEntries.get(alias);
            return entry == null ? null : new KeyStore.PrivateKeyEntry(entry.key, new Certificate[]{entry.certificate});
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = sEntries.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = sEntries.get(alias);
            return entry == null ? null : new Certificate[]{entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = sEntries.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = sEntries.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // This stub refuses every imported key or certificate, while the device's
            // AndroidKeyStore accepts a private key entry with its chain, or a certificate entry.
            throw new KeyStoreException("Keys come from the AndroidKeyStore KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys come from the AndroidKeyStore KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Keys come from the AndroidKeyStore KeyPairGenerator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            sEntries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(sEntries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return sEntries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return sEntries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return sEntries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : sEntries.entrySet()) {
                if (entry.getValue().certificate.equals(cert)) return entry.getKey();
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The entries live in this process only");
        }

        /**
         * The stream and password are ignored in this stub; the device's AndroidKeyStore throws
         * IllegalArgumentException when the stream is not null.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
