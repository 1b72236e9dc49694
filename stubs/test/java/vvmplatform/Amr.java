package vvmplatform;

import java.nio.charset.StandardCharsets;

/**
 * Makes the AMR audio of the stand-in platform's voicemails and greetings: an AMR-NB file
 * ("#!AMR\n" magic) of 20 ms frames in the 4.75 kbit/s mode, a header byte and 12 zero bytes
 * each, 50 to the second.
 */
final class Amr {
    private static final byte[] MAGIC = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
    private static final int FRAME = 13;

    private Amr() {
    }

    static byte[] silence(int seconds) {
        int frames = Math.max(1, seconds) * 50;
        byte[] amr = new byte[MAGIC.length + frames * FRAME];
        System.arraycopy(MAGIC, 0, amr, 0, MAGIC.length);
        for (int i = 0; i < frames; i++) {
            // frame type 0 (MR475) in bits 6..3, quality bit set
            amr[MAGIC.length + i * FRAME] = 0x04;
        }
        return amr;
    }
}
