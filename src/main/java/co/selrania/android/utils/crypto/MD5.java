/*
 * Computes the MD5 hex digest of a string.
 */
package co.selrania.android.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private MD5() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of value.
     */
    public static String hash(String value) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // b & 0xFF widens the signed byte to the range 0 to 255, so -1 prints as ff. %02x pads
            // single digits, so 10 prints as 0a.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
