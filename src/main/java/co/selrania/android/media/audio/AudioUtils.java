package co.selrania.android.media.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Volume and focus of the audio streams, through the system AudioManager.
 */
public final class AudioUtils {
    private static final AudioManager.OnAudioFocusChangeListener sSoloListener = focusChange -> {
    };

    private AudioUtils() {
    }

    public static int getVolume(Context context, int streamType) {
        return audioManager(context).getStreamVolume(streamType);
    }

    public static int getMaxStreamVolume(Context context, int streamType) {
        return audioManager(context).getStreamMaxVolume(streamType);
    }

    public static void setVolume(Context context, int streamType, int volume) {
        audioManager(context).setStreamVolume(streamType, volume, 0);
    }

    /**
     * While solo, the stream holds exclusive audio focus, so other apps pause or stay silent;
     * turning solo off gives the focus back.
     */
    @SuppressWarnings("deprecation")
    public static void setStreamSolo(Context context, int streamType, boolean solo) {
        AudioManager audioManager = audioManager(context);
        if (solo) {
            audioManager.requestAudioFocus(sSoloListener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        } else {
            audioManager.abandonAudioFocus(sSoloListener);
        }
    }

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
