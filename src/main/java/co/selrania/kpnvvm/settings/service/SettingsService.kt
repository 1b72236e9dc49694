/*
 * Keeps two boolean playback preferences in a private SharedPreferences file and publishes changes
 * to the speaker preference. Every getter reads the file afresh, so it reflects the latest write.
 * The speaker setter saves first and then emits, and emissions are delivered on the main thread.
 * Autoplay has no change stream, so callers must poll its getter.
 */
package co.selrania.kpnvvm.settings.service

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Both keys live in this one private preferences file.
 */
private const val SETTINGS_PREFERENCES = "settings"

private const val KEY_SETTINGS_ALWAYSSPEAKER = "always_play_via_speaker"
private const val KEY_SETTINGS_AUTOPLAY = "auto_play"

class SettingsService(private val context: Context) {

    /**
     * A PublishSubject keeps no last value, so new subscribers must read alwaysSpeakerSetting for
     * the current state.
     */
    private val alwaysSpeakerSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun subscribeToAlwaysSpeakerSetting(): Observable<Boolean> {
        return alwaysSpeakerSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    var alwaysSpeakerSetting: Boolean
        get() = with(context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)) {
            // Returns false when the value was never written.
            return getBoolean(KEY_SETTINGS_ALWAYSSPEAKER, false)
        }
        set(alwaysSpeaker) {
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // subscriber reading the getter on emission sees the new value.
            context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_SETTINGS_ALWAYSSPEAKER, alwaysSpeaker).apply()
            alwaysSpeakerSubject.onNext(alwaysSpeaker)
        }

    var autoPlaySetting: Boolean
        get() = with(context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)) {
            // Defaults to true when unset, unlike the speaker setting.
            return getBoolean(KEY_SETTINGS_AUTOPLAY, true)
        }
        set(autoPlay) {
            // No emission follows this write.
            context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_SETTINGS_AUTOPLAY, autoPlay).apply()
        }
}
