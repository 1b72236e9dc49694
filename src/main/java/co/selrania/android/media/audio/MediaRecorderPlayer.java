package co.selrania.android.media.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

/**
 * Records one AMR file from the microphone and plays it back. While either runs, the progress
 * listener hears the elapsed time on the main thread every {@link #PROGRESS_INTERVAL_MS}.
 */
public class MediaRecorderPlayer {
    private static final String TAG = "MediaRecorderPlayer";
    private static final long PROGRESS_INTERVAL_MS = 100;

    public interface ProgressUpdateListener {
        /**
         * @param currentDuration elapsed ms of the recording or playback
         * @param maxDuration     the recording limit, or the length of the file being played
         */
        void onProgressUpdated(int streamType, long currentDuration, long maxDuration);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressUpdateListener mProgressUpdateListener;
    private MediaPlayer.OnCompletionListener mOnCompleteListener;

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mFilePath;
    private int mStreamType;
    private long mRecordingStart;
    private int mMaxDuration;

    private final Runnable mProgressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mProgressUpdateListener != null) {
                if (mRecorder != null) {
                    mProgressUpdateListener.onProgressUpdated(mStreamType,
                            SystemClock.elapsedRealtime() - mRecordingStart, mMaxDuration);
                } else if (mPlayer != null) {
                    mProgressUpdateListener.onProgressUpdated(mStreamType,
                            mPlayer.getCurrentPosition(), mPlayer.getDuration());
                }
            }
            if (mRecorder != null || mPlayer != null) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MediaRecorderPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setProgressUpdateListener(ProgressUpdateListener listener) {
        mProgressUpdateListener = listener;
    }

    /**
     * Called when playback reaches the end, and when a recording stops at its maximum duration
     * (then with a null player).
     */
    public void setOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompleteListener = listener;
    }

    public boolean isRecording() {
        return mRecorder != null;
    }

    public boolean isPlaying() {
        return mPlayer != null;
    }

    /**
     * Records to the file at filePath (AMR narrowband) until {@link #stopRecording()} or until
     * maxDurationMs has passed.
     */
    @SuppressWarnings("deprecation")
    public void startRecording(int streamType, String filePath, int maxDurationMs) {
        stopRecording();
        stopPlaying();
        mStreamType = streamType;
        mFilePath = filePath;
        mMaxDuration = maxDurationMs;

        MediaRecorder recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new MediaRecorder(mContext) : new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        recorder.setMaxDuration(maxDurationMs);
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && mr == mRecorder) {
                mHandler.post(() -> {
                    stopRecording();
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.onCompletion(null);
                    }
                });
            }
        });
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot record to " + filePath, e);
            recorder.release();
            return;
        }
        mRecorder = recorder;
        mRecordingStart = SystemClock.elapsedRealtime();
        startProgressUpdates();
    }

    public void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was recorded yet; the file is then unusable
            Log.w(TAG, "Recording stopped without data", e);
        }
        recorder.release();
    }

    /**
     * Plays the last recorded file on the given stream.
     */
    public void startPlaying(int streamType) {
        stopRecording();
        stopPlaying();
        mStreamType = streamType;

        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
        player.setOnCompletionListener(mp -> {
            if (mp == mPlayer) {
                // heard while this player is still the current one, so the listener may stop it
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onCompletion(mp);
                }
                stopPlaying();
            }
        });
        try {
            player.setDataSource(mFilePath);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot play " + mFilePath, e);
            player.release();
            return;
        }
        mPlayer = player;
        startProgressUpdates();
    }

    public void stopPlaying() {
        if (mPlayer == null) {
            return;
        }
        MediaPlayer player = mPlayer;
        mPlayer = null;
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }

    /**
     * Stops and releases recorder and player; the listeners hear nothing more.
     */
    public void destroy() {
        stopRecording();
        stopPlaying();
        mHandler.removeCallbacks(mProgressUpdate);
        mProgressUpdateListener = null;
        mOnCompleteListener = null;
    }

    private void startProgressUpdates() {
        mHandler.removeCallbacks(mProgressUpdate);
        mHandler.post(mProgressUpdate);
    }
}
