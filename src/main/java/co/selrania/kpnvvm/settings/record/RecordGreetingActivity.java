/*
 * Records, plays back and submits a spoken greeting or voice signature through one round button
 * whose role depends on the flags mRecording, mPlaying and mHasRecording. A click goes through
 * onBtnClick to onRecordClick, onStopClick or onPlayClick. Those methods drive a
 * MediaRecorderPlayer that writes to the single unsaved-recording file, and they swap the mic,
 * stop and play icons. Progress callbacks update the timer and, while recording, mCurrentDuration;
 * its rounded seconds are later sent to the mailbox with the greeting type. Remove tears down the
 * player and the file and runs init again, and each button action is reported to analytics by
 * greeting type and entry view.
 */
package co.selrania.kpnvvm.settings.record;

import android.Manifest;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.selrania.android.media.audio.AudioUtils;
import co.selrania.android.media.audio.MediaRecorderPlayer;
import co.selrania.android.navigation.Navigator;
import co.selrania.android.ui.text.SpannableStringBuilder;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.DebugLogging;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.SettingsActivityGreetingsRecordBinding;
import co.selrania.kpnvvm.main.view.snackbar.ErrorActionSnackBar;
import co.selrania.visual.analytics.VoicemailAnalytics;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import javax.inject.Inject;

public class RecordGreetingActivity extends CoreActivity {

    /**
     * Intent keys: EXTRA_TYPE carries the greeting type string and EXTRA_VIEW one of the
     * GreetingsView values.
     */
    public static final String EXTRA_TYPE    = "type";
    public static final String EXTRA_VIEW    = "view";

    private SettingsActivityGreetingsRecordBinding mBinding;

    @Inject
    VoicemailAnalytics  mVoicemailAnalytics;
    @Inject
    Mailbox             mMailbox;
    @Inject
    VoicemailClient     mVoicemailClient;
    @Inject
    Navigator           mNavigator;

    /**
     * "voice-signature" selects the voice-signature texts, limit and analytics; any other value,
     * null included, is handled as a regular greeting.
     */
    private String  mGreetingType;
    @GreetingsRecorder.GreetingsView
    private int     mGreetingView;
    /**
     * Limit in seconds, shown in the subtitle and passed to the recorder in milliseconds.
     */
    private int     mMaxDuration;
    /**
     * Milliseconds recorded so far. It is written only while recording, so playback progress does
     * not change it; onRemoveClick resets it to 0.
     */
    private long    mCurrentDuration;

    /**
     * mRecording and mPlaying mark an active recording or playback. mHasRecording marks that a
     * take exists, which turns the main button from record/stop into play/stop.
     */
    private boolean             mRecording      = false;
    private boolean             mPlaying        = false;
    private boolean             mHasRecording   = false;
    private MediaRecorderPlayer mMediaRecorderPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first, because the analytics, client and mailbox fields are read
        // just below.
        ApplicationController.getInjectorFrom(this).inject(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.settings_activity_greetings_record);
        ButterKnife.bind(this);

        mGreetingType = getIntent().getStringExtra(EXTRA_TYPE);
        // A missing view extra falls back to SETTINGS. This value picks the settings analytics
        // calls and the settings branch taken after a successful save.
        mGreetingView = getIntent().getIntExtra(EXTRA_VIEW, GreetingsRecorder.GreetingsView.SETTINGS);

        Activation activation = mVoicemailClient.getActivation();

        if (isVoiceSignature()) {
            // Without an activation the limit falls back to 10 seconds for a voice signature and
            // 20 seconds for a greeting.
            mMaxDuration = activation != null ? activation.getVoiceSignatureLength() : 10;
            mBinding.txtTitle.setText(R.string.greetings_record_voicesignature_title);
            mBinding.txtBody.setText(R.string.greetings_record_voicesignature_body);
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordName();
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordName();
            }
        } else {
            mMaxDuration = activation != null ? activation.getGreetingLength() : 20;
            mBinding.txtTitle.setText(R.string.greetings_record_title);
            mBinding.txtBody.setText(R.string.greetings_record_body);
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecord();
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecord();
            }
        }

        setSupportActionBar(mBinding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // INVISIBLE rather than GONE keeps the button laid out, so its height is known when
        // onStopClick slides it in from below.
        mBinding.btnContinue.setVisibility(View.INVISIBLE);

        init();
    }

    private boolean isVoiceSignature() {
        return "voice-signature".equals(mGreetingType);
    }

    @Override
    protected void onDestroy() {
        // The recorder and player go with the screen, and so does a play-back's music solo.
        if (mMediaRecorderPlayer.isPlaying()) {
            AudioUtils.setStreamSolo(this, AudioManager.STREAM_MUSIC, false);
        }
        mMediaRecorderPlayer.destroy();
        super.onDestroy();
    }

    /**
     * Builds a new MediaRecorderPlayer with its listeners, then resets the button and flags to the
     * record-ready state. onRemoveClick destroys the previous player before calling this again.
     */
    private void init() {
        mBinding.txtTimer.setText("00:00");
        mBinding.txtDurationSubtitle.setText(getString(R.string.greetings_record_maxduration, mMaxDuration));

        mMediaRecorderPlayer = new MediaRecorderPlayer(this);
        mMediaRecorderPlayer.setProgressUpdateListener(new MediaRecorderPlayer.ProgressUpdateListener() {
            @Override
            public void onProgressUpdated(int streamType, final long currentDuration, long maxDuration) {
                // The update is posted to the timer view so that the text and mCurrentDuration
                // change on the UI thread.
                mBinding.txtTimer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Updates that arrive after recording or playback has stopped are dropped,
                        // so they cannot overwrite the 00:00 set by onStopClick.
                        if (!mMediaRecorderPlayer.isRecording() && !mMediaRecorderPlayer.isPlaying()) {
                            return;
                        }

                        // Whole seconds, rounded down: 7600 ms shows as 00:07 and 12300 ms as
                        // 00:12, with the seconds digits drawn in black.
                        final int seconds = (int) Math.floor((currentDuration / 1000f));
                        if (mMediaRecorderPlayer.isRecording()) {
                            mCurrentDuration = currentDuration;
                        }

                        final RecordGreetingActivity context = RecordGreetingActivity.this;
                        if (seconds == 0) {
                            mBinding.txtTimer.setText("00:00");
                        } else if (seconds < 10) {
                            mBinding.txtTimer.setText(new SpannableStringBuilder(context)
                                    .append("00:0")
                                    .appendWithColor(Color.BLACK, "" + seconds)
                                    .build());
                        } else {
                            mBinding.txtTimer.setText(new SpannableStringBuilder(context)
                                    .append("00:")
                                    .appendWithColor(Color.BLACK, "" + seconds)
                                    .build());
                        }
                    }
                });
            }
        });
        mMediaRecorderPlayer.setOnCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The completion callback is moved onto the UI thread. onStopClick then resets the
                // button, timer and flags as if stop had been pressed.
                RecordGreetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onStopClick();
                    }
                });
            }
        });

        AnimatedVectorDrawableCompat animation = AnimatedVectorDrawableCompat.create(this, R.drawable.anim_mic_to_stop);
        mBinding.btnRecord.setImageDrawable(animation);
        mBinding.btnRecord.setVisibility(View.VISIBLE);
        // The selected background marks the idle state; it is cleared while recording or playing.
        mBinding.btnBackground.setSelected(true);

        mHasRecording = false;
        mRecording = false;
        mPlaying = false;
    }

    /**
     * Before a take exists the main button toggles record and stop; afterwards it toggles play and
     * stop. Recording again needs onRemoveClick, through init, to clear mHasRecording.
     */
    @OnClick(R.id.btnBackground)
    void onBtnClick() {
        if (!mHasRecording) {
            if (mRecording) {
                onStopClick();
            } else {
                onRecordClick();
            }
        } else {
            if (mPlaying) {
                onStopClick();
            } else {
                onPlayClick();
            }
        }
    }

    /**
     * Start recording
     */
    void onRecordClick() {
        // Without the microphone permission, the permission is requested first. On grant this
        // method runs again and takes the else branch; a denial or an error leaves the screen
        // unchanged.
        if (!PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribeWith(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                onRecordClick();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (isVoiceSignature()) {
                if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                    mVoicemailAnalytics.trackSettingsGreetingRecordNameAction(VoicemailAnalytics.SettingsGreetingRecordNameActionDetailbutton.RECORD);
                } else {
                    mVoicemailAnalytics.trackFirstLaunchGreetingRecordNameAction(VoicemailAnalytics.FirstLaunchGreetingRecordNameActionDetailbutton.RECORD);
                }
            } else {
                if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                    mVoicemailAnalytics.trackSettingsGreetingRecordAction(VoicemailAnalytics.SettingsGreetingRecordActionDetailbutton.RECORD);
                } else {
                    mVoicemailAnalytics.trackFirstLaunchGreetingRecordAction(VoicemailAnalytics.FirstLaunchGreetingRecordActionDetailbutton.RECORD);
                }
            }

            // The previous unsaved file is removed before recording into the same path.
            deleteCurrentRecording();

            mBinding.btnRecord.setVisibility(View.GONE);
            AnimatedVectorDrawableCompat animation = AnimatedVectorDrawableCompat.create(this, R.drawable.anim_mic_to_stop);
            mBinding.btnStop.setImageDrawable(animation);
            mBinding.btnStop.setVisibility(View.VISIBLE);
            mBinding.btnBackground.setSelected(false);
            animation.start();

            // mRecording is set before starting, so onStopClick still treats the screen as
            // recording even when the player no longer reports recording.
            mRecording = true;
            // The limit is passed in milliseconds: 20 seconds becomes 20000.
            mMediaRecorderPlayer.startRecording(AudioManager.STREAM_MUSIC, GreetingsRecorder.getUnsavedRecordingFilepath(this), mMaxDuration * 1000);
        }
    }

    /**
     * A missing file and any exception are ignored, so this can be called before recording, on
     * remove and after saving.
     */
    private void deleteCurrentRecording() {
        final String recordingFilepath = GreetingsRecorder.getUnsavedRecordingFilepath(this);
        try {
            File current = new File(recordingFilepath);
            //noinspection ResultOfMethodCallIgnored
            current.delete();
        } catch (Exception e) {
            //Do nothing
        }
    }

    /**
     * Stop playing or recording
     */
    void onStopClick() {
        if (isVoiceSignature()) {
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordNameAction(VoicemailAnalytics.SettingsGreetingRecordNameActionDetailbutton.STOP);
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordNameAction(VoicemailAnalytics.FirstLaunchGreetingRecordNameActionDetailbutton.STOP);
            }
        } else {
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordAction(VoicemailAnalytics.SettingsGreetingRecordActionDetailbutton.STOP);
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordAction(VoicemailAnalytics.FirstLaunchGreetingRecordActionDetailbutton.STOP);
            }
        }

        // Either flag means a take was in progress. stopRecording is called only while the player
        // still records, but the take is marked as existing in both cases.
        if (mMediaRecorderPlayer.isRecording() || mRecording) {
            /**
             * Stop Recording
             */
            if (mMediaRecorderPlayer.isRecording()) {
                mMediaRecorderPlayer.stopRecording();
            }
            mRecording = false;
            mHasRecording = true;

            mBinding.btnRemove.setVisibility(View.VISIBLE);

            // The subtitle rounds to the nearest second, unlike the timer: 9600 ms gives the
            // 10-second text while the timer last showed 00:09.
            final int seconds = Math.round(mCurrentDuration / 1000f);
            mBinding.txtDurationSubtitle.setText(getResources().getQuantityString(R.plurals.greetings_personal_duration_seconds, seconds, seconds));
        }

        if (mMediaRecorderPlayer.isPlaying()) {
            /**
             * Stop Playing
             */
            mMediaRecorderPlayer.stopPlaying();
            // Releases the music-stream solo taken in onPlayClick.
            AudioUtils.setStreamSolo(this, AudioManager.STREAM_MUSIC, false);
        }

        mBinding.txtTimer.setText("00:00");

        mBinding.btnStop.setVisibility(View.GONE);

        AnimatedVectorDrawableCompat animation = AnimatedVectorDrawableCompat.create(this, R.drawable.anim_stop_to_play);
        mBinding.btnPlay.setImageDrawable(animation);
        mBinding.btnPlay.setVisibility(View.VISIBLE);
        mBinding.btnBackground.setSelected(true);
        animation.start();

        setContinueEnabled(true);
        // The continue button slides in only on its first appearance. It starts one height below
        // its place and animates up to an offset of 0.
        if (mBinding.btnContinue.getVisibility() != View.VISIBLE) {
            mBinding.btnContinue.setVisibility(View.VISIBLE);
            final int height = mBinding.btnContinue.getHeight();
            mBinding.btnContinue.setTranslationY(height);
            mBinding.btnContinue.animate().translationY(0);
        }

        mPlaying = false;
    }

    /**
     * Start playing
     */
    void onPlayClick() {
        if (isVoiceSignature()) {
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordNameAction(VoicemailAnalytics.SettingsGreetingRecordNameActionDetailbutton.AFSPELEN);
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordNameAction(VoicemailAnalytics.FirstLaunchGreetingRecordNameActionDetailbutton.AFSPELEN);
            }
        } else {
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordAction(VoicemailAnalytics.SettingsGreetingRecordActionDetailbutton.AFSPELEN);
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordAction(VoicemailAnalytics.FirstLaunchGreetingRecordActionDetailbutton.AFSPELEN);
            }
        }

        mBinding.btnPlay.setVisibility(View.GONE);
        mBinding.btnStop.setVisibility(View.VISIBLE);
        mBinding.btnBackground.setSelected(false);

        AnimatedVectorDrawableCompat animation = AnimatedVectorDrawableCompat.create(this, R.drawable.anim_play_to_stop);
        mBinding.btnStop.setImageDrawable(animation);
        mBinding.btnStop.setVisibility(View.VISIBLE);
        animation.start();

        // The music stream is soloed before playback starts. onStopClick, onRemoveClick and
        // onDestroy release it.
        AudioUtils.setStreamSolo(this, AudioManager.STREAM_MUSIC, true);
        mMediaRecorderPlayer.startPlaying(AudioManager.STREAM_MUSIC);

        mPlaying = true;
    }

    @OnClick(R.id.btnRemove)
    void onRemoveClick() {
        // Stops whatever is active and destroys the player before its file is deleted. init then
        // creates a new player and resets the flags.
        if (mMediaRecorderPlayer.isRecording()) {
            mMediaRecorderPlayer.stopRecording();
        }
        if (mMediaRecorderPlayer.isPlaying()) {
            mMediaRecorderPlayer.stopPlaying();
            AudioUtils.setStreamSolo(this, AudioManager.STREAM_MUSIC, false);
        }
        mMediaRecorderPlayer.destroy();

        deleteCurrentRecording();

        init();

        mBinding.btnRemove.setVisibility(View.GONE);
        mBinding.btnStop.setVisibility(View.GONE);
        mBinding.btnPlay.setVisibility(View.GONE);
        mBinding.btnRecord.setVisibility(View.VISIBLE);

        // Continue slides down by its own height, then it is hidden and its offset is reset to 0,
        // so the next slide-in from onStopClick starts from its normal place.
        final int height = mBinding.btnContinue.getHeight();
        mBinding.btnContinue.animate().translationY(height).withEndAction(new Runnable() {
            @Override
            public void run() {
                mBinding.btnContinue.setVisibility(View.INVISIBLE);
                mBinding.btnContinue.setTranslationY(0);
            }
        });

        mCurrentDuration = 0;
    }

    @OnClick(R.id.btnContinue)
    void onContinueClick() {
        if (isVoiceSignature()) {
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordNameAction(VoicemailAnalytics.SettingsGreetingRecordNameActionDetailbutton.KIES_BEGROETING);
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordNameAction(VoicemailAnalytics.FirstLaunchGreetingRecordNameActionDetailbutton.KIES_BEGROETING);
            }
        } else {
            if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                mVoicemailAnalytics.trackSettingsGreetingRecordAction(VoicemailAnalytics.SettingsGreetingRecordActionDetailbutton.KIES_BEGROETING);
            } else {
                mVoicemailAnalytics.trackFirstLaunchGreetingRecordAction(VoicemailAnalytics.FirstLaunchGreetingRecordActionDetailbutton.KIES_BEGROETING);
            }
        }

        // The recorded length is sent as rounded seconds together with the greeting type; for
        // example, 14500 ms becomes 15.
        mMailbox.createAndActivateGreeting(Math.round(mCurrentDuration / 1000f), mGreetingType).subscribeWith(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Continue is disabled while the request runs, which blocks a second submit.
                setContinueEnabled(false);
            }

            @Override
            public void onComplete() {
                // In the settings view, a voice signature goes to onOpenGreetings and any other
                // type to onOpenPersonalGreetings; the entry view goes to onOpenVoicemailList.
                // After that the unsaved file is deleted and the screen closes.
                if (mGreetingView == GreetingsRecorder.GreetingsView.SETTINGS) {
                    if ("voice-signature".equals(mGreetingType)) {
                        onOpenGreetings(true);
                    } else {
                        onOpenPersonalGreetings(true);
                    }
                } else {
                    onOpenVoicemailList(mNavigator);
                }
                deleteCurrentRecording();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure, continue is enabled again and a snack bar offers a retry, which
                // calls onContinueClick again with the same duration and type.
                setContinueEnabled(true);
                onCreateFailed();
                DebugLogging.showToast(RecordGreetingActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Disabled means not clickable with a neutral_6 background; enabled restores clicks and the
     * accent background.
     */
    public void setContinueEnabled(boolean enabled) {
        mBinding.btnContinue.setClickable(enabled);
        if (enabled) {
            mBinding.btnContinue.setBackgroundResource(R.drawable.btn_accent);
        } else {
            mBinding.btnContinue.setBackgroundColor(getResources().getColor(R.color.neutral_6));
        }
    }

    private void onCreateFailed() {
        ErrorActionSnackBar snackBar = new ErrorActionSnackBar(this, R.string.greetings_record_error_failed_title);
        snackBar.onTryAgain(() -> {
            onContinueClick();
            return null;
        });
        snackBar.show();
    }
}
