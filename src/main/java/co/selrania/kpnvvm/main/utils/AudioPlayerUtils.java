/*
 * Wraps MediaPlayer's asynchronous preparation in an RxJava Completable that completes when the
 * player reports it is prepared. It fails with a timeout after 5 seconds, and it both subscribes
 * and delivers on the Android main thread.
 */
package co.selrania.kpnvvm.main.utils;

import android.media.MediaPlayer;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AudioPlayerUtils {


    public static Completable prepare(final MediaPlayer mediaPlayer) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {
                // The listener is set before prepareAsync so the prepared event cannot be missed;
                // it replaces any prepared listener already on the player.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        emitter.onComplete();
                    }
                });
                mediaPlayer.prepareAsync();
            }
        }).timeout(5, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
