/*
 * A LinearLayout that plays a voicemail message's audio file with MediaPlayer on the voice-call
 * stream, with a play/pause button, a speaker toggle, a seek bar and progress text. bind() must
 * run first: it stores the message, applies the always-speaker setting and subscribes to it, and
 * subscribes to a BehaviorSubject of the playing flag that holds a proximity wake lock and sensor
 * listener while playing. play() creates and prepares the player on first use, opening the file
 * through FileStore; pause() keeps the player for resuming. stop() releases the player, closes the
 * file and marks the voicemail seen once playback has started. updateModes() follows each change
 * of the playing or speaker state so the audio mode, speakerphone and audio focus match it.
 */
package co.selrania.kpnvvm.main.view.mailbox

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import co.selrania.android.media.audio.AudioUtils
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.android.ui.widget.NoveSeekBar
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.database.Message
import co.selrania.kpnvvm.core.model.database.Voicemail
import co.selrania.kpnvvm.core.model.pojo.Mailbox
import co.selrania.kpnvvm.core.model.service.ContactService
import co.selrania.kpnvvm.core.model.service.FileStore
import co.selrania.kpnvvm.main.utils.AudioPlayerUtils
import co.selrania.kpnvvm.settings.service.SettingsService
import co.selrania.visual.analytics.VoicemailAnalytics

import io.reactivex.CompletableObserver
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

open class AudioPlayerLayout : LinearLayout, SeekBar.OnSeekBarChangeListener {

  protected var contact: ContactService.ContactLookup? = null
      private set

  /**
   * The setter pushes every assigned value into mPlayingSubject, even an unchanged one, so the
   * proximity subscription reacts to each play, pause and reset.
   */
  var isPlaying: Boolean = false
    private set(playing) {
      field = playing
      mPlayingSubject.onNext(playing)
    }

  var isSpeakerOn: Boolean = false
    private set

  @Inject lateinit var mFileStore: dagger.Lazy<FileStore>
  @Inject lateinit var mSettingsService: SettingsService
  @Inject lateinit var mVoicemailAnalytics: dagger.Lazy<VoicemailAnalytics>
  @Inject lateinit var mMailbox: dagger.Lazy<Mailbox>
  private val txtProgressDuration: TextView? by lazy { findViewById<TextView>(R.id.txt_progress_duration) }
  private val txtProgress: TextView? by lazy { findViewById<TextView>(R.id.txt_progress) }
  private val seekbar: NoveSeekBar? by lazy { findViewById<NoveSeekBar>(R.id.seekbar) }
  private val btnSpeaker: ImageButton? by lazy { findViewById<ImageButton>(R.id.btn_speaker) }
  private val btnPlayPause: ImageButton? by lazy { findViewById<ImageButton>(R.id.btn_playpause) }

  /**
   * Seeded with isPlaying, which is false at construction, so a new subscriber in
   * initializeProximityListeners receives the current state at once.
   */
  private val mPlayingSubject = BehaviorSubject.createDefault(isPlaying)

  private var mPlayer: MediaPlayer? = null
  private var mMessage: Message? = null
  private var mFlagAsSeen: Boolean = false
  private var mProximityWakeLock: PowerManager.WakeLock? = null
  private var mAudioManager: AudioManager? = null
  private var mPlayerDisposable: CompositeDisposable? = null
  private var mPlaybackDelayDisposable: Disposable? = null
  private var mAlwaysSpeakerDisposable: Disposable? = null
  private var mPlayingDisposable: Disposable? = null
  private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
  private var mProximitySensor: Sensor? = null
  /**
   * True while the user drags the thumb, so setProgress leaves the seek bar alone instead of
   * pulling it back every 25 ms.
   */
  private var mSeeking: Boolean = false

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
      attrs,
      defStyleAttr) {
    init(context, attrs)
  }

  /**
   * Injection is skipped in the layout editor's preview, where isInEditMode is true; the
   * AudioManager comes from the application context.
   */
  private fun init(context: Context, attrs: AttributeSet?) {
    if (!isInEditMode) {
      ApplicationController.getInjectorFrom(context).inject(this)
    }
    mAudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }

  /**
   * Disposing mPlayingDisposable runs its doOnDispose block, which releases the wake lock and
   * unregisters the proximity listener.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stop()
    if (mAlwaysSpeakerDisposable != null && !mAlwaysSpeakerDisposable!!.isDisposed) {
      mAlwaysSpeakerDisposable!!.dispose()
    }
    if (mPlayingDisposable != null && !mPlayingDisposable!!.isDisposed) {
      mPlayingDisposable!!.dispose()
    }
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)

    if (changedView == this && (visibility == View.GONE || visibility == View.INVISIBLE)) {
      stop()
    }
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)

    // Stop playback when the window is hidden
    if (visibility != VISIBLE) {
      stop()
    }
  }

  /**
   * Order matters: reset() sets isPlaying to false, and the proximity subscription made afterwards
   * gets that current value from the BehaviorSubject. The duration text set here is later replaced
   * by the player's own duration in onPlaybackStarted.
   */
  open fun bind(message: Message, contact: ContactService.ContactLookup?) {
    mMessage = message
    this.contact = contact
    isSpeakerOn = mSettingsService.alwaysSpeakerSetting
    setSpeaker(isSpeakerOn)

    subscribeToSettingsChanges()

    // Cleared so that a newly bound message is only marked seen after its own playback starts, or
    // after a subclass calls flagAsSeen.
    mFlagAsSeen = false
    reset()

    txtProgressDuration?.text = message.duration.format()

    initializeProximityListeners()
  }

  protected fun flagAsSeen(flagAsSeen: Boolean) {
    mFlagAsSeen = flagAsSeen
  }

  /**
   * Auto-play waits one second on a timer. The timer's disposable is kept so that reset() or a
   * manual play() can cancel it before it fires. shouldAutoPlay returns false here, so only
   * subclasses enable it.
   */
  fun onOpen(allowAutoPlay: Boolean) {
    // Reset the progress display
    setProgress(0)
    val message = mMessage
    if (message != null && allowAutoPlay) {
      if (shouldAutoPlay(message)) {
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
              override fun onSubscribe(d: Disposable) {
                mPlaybackDelayDisposable = d
              }

              override fun onNext(o: Any) {
              }

              override fun onError(e: Throwable) {
                ServiceProvider.get(LoggingService::class.java).log(this@AudioPlayerLayout, e)
              }

              override fun onComplete() {
                play()
              }
            })
      }
    }
  }

  /**
   * Subclasses override this to decide per message whether onOpen starts playback by itself.
   */
  protected open fun shouldAutoPlay(message: Message): Boolean {
    return false
  }

  fun onClose(triggerFlags: Boolean) {
    if (triggerFlags) {
      stop()
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    ButterKnife.bind(this)
    seekbar?.setOnSeekBarChangeListener(this)
  }

  protected open fun togglePlayPause() {
    if (!isPlaying) {
      play()
    } else {
      pause()
    }
  }

  /**
   * The previous subscription is disposed so that repeated bind() calls keep only one observer.
   * Values go through setSpeakerState, which ignores any that equal the current state.
   */
  private fun subscribeToSettingsChanges() {
    mAlwaysSpeakerDisposable?.dispose()
    mAlwaysSpeakerDisposable = mSettingsService.subscribeToAlwaysSpeakerSetting()
        .subscribeWith(object : DisposableObserver<Boolean>() {
          override fun onNext(alwaysSpeaker: Boolean) {
            setSpeakerState(alwaysSpeaker)
          }

          override fun onError(e: Throwable) {
          }

          override fun onComplete() {
          }
        })
  }

  /**
   * Only a real change is applied, and updateModes follows so that the speakerphone switches at
   * once if audio is playing.
   */
  private fun setSpeakerState(speaker: Boolean) {
    if (speaker != this.isSpeakerOn) {
      isSpeakerOn = speaker
      setSpeaker(speaker)
      updateModes()
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    mSeeking = true
  }

  /**
   * The seek bar's max is the player's duration in milliseconds, so its progress can be passed
   * straight to seekTo.
   */
  override fun onStopTrackingTouch(seekBar: SeekBar) {
    mSeeking = false
    try {
      val player = mPlayer
      player?.seekTo(seekBar.progress)
    } catch (e: Exception) {
      // Sometimes the player is in a weird state, catch that error if it happens
    }
  }

  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
  }


  @OnClick(R.id.btn_playpause) internal fun onPlayPauseClick() {
    togglePlayPause()
  }


  protected open fun toggleSpeakerState() {
    isSpeakerOn = !isSpeakerOn
    setSpeaker(isSpeakerOn)
    updateModes()
  }

  @OnClick(R.id.btn_speaker) internal fun onSpeakerClick() {
    toggleSpeakerState()
  }

  /**
   * Voice-call stream volume captured the first time the speaker turns on; -1 means not yet
   * captured. It is never cleared, so later toggles restore this first value.
   */
  private var mOriginalVolume = -1
  /**
   * The content description names the action the button will perform next. Turning the speaker on
   * raises the stream to its maximum: with an original of 3 and a max of 5, it is set to 5, and
   * turning it off sets it back to 3.
   */
  private fun setSpeaker(on: Boolean) {
    btnSpeaker?.contentDescription = resources.getString(if (on)
      R.string.main_detail_btn_speaker_off
    else
      R.string.main_detail_btn_speaker_on)
    btnSpeaker?.setImageResource(if (on) R.drawable.btn_speaker else R.drawable.ico_vm_callsound)

    if (on) {
      if (mOriginalVolume == -1) {
        mOriginalVolume = AudioUtils.getVolume(context, SPEAKER_STREAM)
      }

      if (sMaxVolume == -1) {
        sMaxVolume = AudioUtils.getMaxStreamVolume(context, SPEAKER_STREAM)
      }

      if (mOriginalVolume != sMaxVolume) {
        AudioUtils.setVolume(context, SPEAKER_STREAM, sMaxVolume)
      }
    } else {
      if (mOriginalVolume != -1) {
        AudioUtils.setVolume(context, SPEAKER_STREAM, mOriginalVolume)
      }
    }
  }

  /**
   * Any pending subscriptions (prepare and the progress ticker) are disposed, and the composite is
   * replaced because a disposed CompositeDisposable would dispose anything added to it later.
   */
  fun reset() {
    btnPlayPause?.setImageResource(R.drawable.ico_vm_active)
    btnPlayPause?.contentDescription = resources.getString(R.string.main_detail_btn_play)
    isPlaying = false
    if (mPlayerDisposable != null && mPlayerDisposable!!.size() != 0) {
      ServiceProvider.get(LoggingService::class.java).log(this, "reset.dispose() prepare")
      mPlayerDisposable?.dispose()
      mPlayerDisposable?.clear()
    }

    mPlayerDisposable = CompositeDisposable()

    if (mPlaybackDelayDisposable != null) {
      ServiceProvider.get(LoggingService::class.java).log(this, "reset.dispose() playback")
      mPlaybackDelayDisposable?.dispose()
      mPlaybackDelayDisposable = null
    }
    // Runs while the player still exists, so the progress shows its last position; it shows 0 when
    // there is no player.
    updateSeekbar()

    // Releasing and nulling the player makes the next play() build and prepare a new one.
    val player = mPlayer
    if (player != null) {
      player.stop()
      player.reset()
      player.release()
      mPlayer = null
    }
  }

  /**
   * Closes the file that play() opened through FileStore, using the message's filename as the key.
   */
  private fun closeFile() {
    val message = mMessage
    if (message != null) {
      mFileStore.get().close(message.filename)
    }
  }

  /**
   * reset() runs before updateModes so that isPlaying is already false: the mode returns to
   * normal, the speakerphone goes off and audio focus is abandoned.
   */
  fun stop() {
    // Stop bluetooth SCO routing when playback stops
    if (mAudioManager?.isBluetoothScoOn == true) {
      mAudioManager?.stopBluetoothSco()
    }

    ServiceProvider.get(LoggingService::class.java).log(this, "stop()")

    reset()
    updateModes()
    closeFile()

    if (mFlagAsSeen) {
      markMessageAsSeen()
      markUIAsSeen(true)
    }
  }

  /**
   * Only Voicemail messages that are not yet seen are handled. The message is marked locally and
   * in the UI first, and then the flags update is started.
   */
  protected fun markMessageAsSeen() {
    val voicemail = mMessage as? Voicemail ?: return
    if (!voicemail.isSeen) {
      mMailbox.get().markAsSeen(voicemail)
      markUIAsSeen(true)
      mMailbox.get().updateFlags(voicemail).subscribe(object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }
      })
    }
  }

  /**
   * Read and unread styles are applied only when the grandparent is a VoicemailLayout; otherwise
   * nothing changes.
   */
  protected fun markUIAsSeen(seen: Boolean) {
    // The voicemail layout is the grandparent of this player
    val grandParent: ViewParent? = parent?.parent
    if (grandParent is VoicemailLayout) {
      if (seen) {
        grandParent.applyReadStyle()
      } else {
        grandParent.applyUnreadStyle()
      }
    }
  }

  /**
   * The player is paused but not released, so the next play() takes the resume branch. Disposing
   * the composite stops the 25 ms progress ticker.
   */
  internal fun pause() {
    mAudioManager?.abandonAudioFocus(mAudioFocusChangeListener)

    btnPlayPause?.setImageResource(R.drawable.ico_vm_active)
    btnPlayPause?.contentDescription = resources.getString(R.string.main_detail_btn_play)
    isPlaying = false
    updateModes()

    if (mPlayerDisposable != null) {
      ServiceProvider.get(LoggingService::class.java).log(this, "pause.dispose()")
      mPlayerDisposable?.dispose()
      mPlayerDisposable?.clear()
    }
    mPlayerDisposable = CompositeDisposable()
    val player: MediaPlayer = mPlayer ?: return
    player.pause()
  }

  /**
   * Expects mMessage to be bound. The message is marked as a corrupt download, and stop() then
   * tears the player down.
   */
  protected fun onPlaybackError(throwable: Throwable) {
    mMailbox.get().markAsCorruptDownload(mMessage!!)
    stop()
  }

  /**
   * isPlaying is set before the player is ready, so the wake lock and proximity sensor engage at
   * once. A new player gets its stream type before its data source. Preparation is asynchronous,
   * and its disposable joins mPlayerDisposable so that pause or reset can cancel it. A failure
   * from opening the file or setting the source goes to onPlaybackError, and the progress is
   * zeroed.
   */
  internal fun play() {
    isPlaying = true

    // Start bluetooth SCO when a Bluetooth headset is connected
    if (mAudioManager?.isBluetoothA2dpOn() == true) {
      mAudioManager?.startBluetoothSco()
    }

    if (mPlayer == null) {
      mPlayer = MediaPlayer()
      mPlayer!!.reset()

      try {
        mPlayer!!.setAudioStreamType(SPEAKER_STREAM)
        val fileDescriptor = mFileStore.get().open(mMessage!!.filename)
        mPlayer!!.setDataSource(fileDescriptor)
        // Finishing the file runs stop(), which releases this player and may mark the message
        // seen.
        mPlayer!!.setOnCompletionListener { stop() }

        AudioPlayerUtils.prepare(mPlayer).subscribe(object : CompletableObserver {
          override fun onSubscribe(d: Disposable) {
            mPlayerDisposable!!.add(d)
          }

          override fun onComplete() {
            mPlayer!!.start()
            onPlaybackStarted()
            updateModes()
          }

          override fun onError(e: Throwable) {
            onPlaybackError(e)
          }
        })
      } catch (e: IllegalArgumentException) {
        onPlaybackError(e)
        setProgress(0)
      } catch (e: Exception) {
        onPlaybackError(e)
        setProgress(0)
      }

    } else {
      // Resumes a player that was kept by pause().
      mPlayer!!.start()
      onPlaybackStarted()
      updateModes()
    }

    // Cancels a pending auto-play timer so that it cannot call play() again after a manual start.
    if (mPlaybackDelayDisposable != null) {
      ServiceProvider.get(LoggingService::class.java).log(this, "play.dispose()")
      mPlaybackDelayDisposable?.dispose()
    }
  }

  /**
   * For example, playing with the speaker on gives MODE_IN_COMMUNICATION and speakerphone on,
   * while a paused player gives MODE_NORMAL and speakerphone off. The old focus listener is
   * abandoned before a fresh one requests focus for both the music and voice-call streams.
   */
  private fun updateModes() {
    val playing = isPlaying
    // The stream is STREAM_VOICE_CALL, so communication mode is used while playing. The
    // speakerphone is on only while playing with the speaker enabled.
    mAudioManager?.mode = if (playing)
      AudioManager.MODE_IN_COMMUNICATION
    else
      AudioManager.MODE_NORMAL
    mAudioManager?.isSpeakerphoneOn = this.isSpeakerOn && isPlaying

    mAudioManager?.abandonAudioFocus(mAudioFocusChangeListener)
    if (playing) {
      val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        // Kept per listener instance, and each updateModes call while playing makes a new
        // instance.
        private var mFetchedLoss = false
        override fun onAudioFocusChange(focusChange: Int) {
          ServiceProvider.get(LoggingService::class.java).log("AudioPlayerLayout", "FocusChange: " + focusChange)
          if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mFetchedLoss = false
          }
          // After one loss, further focus changes are ignored until focus is gained again, so
          // stop() runs only once per loss.
          if (mFetchedLoss) {
            return
          }
          when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
              mFetchedLoss = true
              stop()
            }
          }
        }
      }
      mAudioFocusChangeListener = audioFocusChangeListener
      mAudioManager!!.requestAudioFocus(audioFocusChangeListener,
          AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN)
      mAudioManager!!.requestAudioFocus(audioFocusChangeListener,
          SPEAKER_STREAM,
          AudioManager.AUDIOFOCUS_GAIN)
    }
  }

  /**
   * Setting mFlagAsSeen makes a later stop() mark the message seen. The seek bar max is in
   * milliseconds and the text in rounded seconds: 12600 ms shows 13. The 25 ms ticker lives in
   * mPlayerDisposable, so pause and reset stop it.
   */
  private fun onPlaybackStarted() {
    mFlagAsSeen = true

    btnPlayPause?.setImageResource(R.drawable.ico_vm_pause)
    btnPlayPause?.contentDescription = resources.getString(R.string.main_detail_btn_pause)


    val duration = mPlayer!!.duration

    seekbar?.max = duration
    txtProgressDuration?.text = Math.round(duration / 1000.0f).format()

    mPlayerDisposable!!.add(Flowable.interval(25, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ seekbar!!.post { updateSeekbar() } }) { t: Throwable? -> })
  }


  private fun updateSeekbar() {
    val player = mPlayer
    // Falls back to 0 when there is no player.
    val progressMillis = player?.currentPosition ?: 0
    setProgress(progressMillis)
  }

  /**
   * The seek bar takes milliseconds; the text takes truncated whole seconds, so 12999 ms shows 12.
   */
  private fun setProgress(progressMillis: Int) {
    if (!mSeeking) {
      seekbar?.progress = progressMillis
    }
    txtProgress?.text = (progressMillis / 1000).format()
  }

  /**
   * Replaces any earlier subscription. Disposing it releases the wake lock and the sensor
   * listener, whatever state playback is in.
   */
  private fun initializeProximityListeners() {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // We acquire and release a wake lock when we start/stop playing an audio file
    mPlayingDisposable?.dispose()
    mPlayingDisposable = mPlayingSubject
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnDispose {
          // Always release the wake lock and the sensor when we dispose of this object
          if (mProximityWakeLock?.isHeld == true) {
            mProximityWakeLock!!.release()
          }
          sensorManager.unregisterListener(mProximitySensorEventListener)
        }
        .subscribeWith(object : DisposableObserver<Boolean>() {
          override fun onNext(playing: Boolean) {
            if (playing) {
              acquireProximityWakeLock()
              registerProximitySensorListener()
            } else {
              if (mProximityWakeLock?.isHeld == true) {
                mProximityWakeLock!!.release()
              }
              sensorManager.unregisterListener(mProximitySensorEventListener)
            }
          }

          // The lock is created only once, and only if the device supports the proximity
          // screen-off level; without that support it stays null and nothing is acquired.
          private fun acquireProximityWakeLock() {
            if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) && mProximityWakeLock == null) {
              mProximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                  "voicemail:audioplayerproximitywakelock")
            }

            if (mProximityWakeLock?.isHeld == false) {
              mProximityWakeLock!!.acquire()
            }
          }

          // The sensor is stored in mProximitySensor because the event listener reads its maximum
          // range.
          private fun registerProximitySensorListener() {
            mProximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            sensorManager.registerListener(mProximitySensorEventListener,
                mProximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL)
          }

          override fun onError(e: Throwable) {
            ServiceProvider.get(LoggingService::class.java).log(this, e)
          }

          override fun onComplete() {
          }
        })
  }

  /**
   * A reading below the sensor's maximum range counts as near. When near, the speaker state is
   * remembered and the speaker is switched off; when far again, it is restored only if it had been
   * on. For example, speaker on, phone to ear: speaker off; phone away: speaker back on.
   */
  private val mProximitySensorEventListener = object : SensorEventListener {
    private var mProximityNear: Boolean = false
    private var mProximitySpeaker: Boolean = false

    override fun onSensorChanged(event: SensorEvent) {
      if (event.values[0] < mProximitySensor!!.maximumRange) {
        mProximitySpeaker = isSpeakerOn
        if (isSpeakerOn) {
          setSpeakerState(false)
        }
        mProximityNear = true
      } else {
        if (mProximityNear && mProximitySpeaker) {
          setSpeakerState(true)
        }
        mProximityNear = false
      }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
  }

  companion object {
    /**
     * All playback, volume changes and focus requests use the voice-call stream.
     */
    private val SPEAKER_STREAM = AudioManager.STREAM_VOICE_CALL
    /**
     * Shared by every instance and read from the system once; -1 means not yet read.
     */
    private var sMaxVolume = -1
  }

}
