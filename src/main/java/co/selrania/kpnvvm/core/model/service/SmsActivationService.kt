/*
 * Activates and deactivates the service by SMS and turns the status SMS that arrives later into
 * the result of a Maybe. activate stores the emitter of its Maybe, and notifyActivationResponse
 * completes or fails that emitter and then clears it. Subscribing to deactivate sets a flag so
 * that the next response is consumed as the deactivation reply instead of resolving a pending
 * activation. Sending and observing are both done on the Android main thread.
 */
package co.selrania.kpnvvm.core.model.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.kpnvvm.core.app.Constants
import co.selrania.omtp.sms.SmsMessaging
import co.selrania.omtp.sms.model.StatusMessage
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmsActivationService(
        private val context: Context,
        private val smsMessaging: SmsMessaging
) : ActivationService {

    private var requestedDeactivation = false

    /**
     * Holds only the latest activate subscription; subscribing again replaces it, and the earlier
     * subscriber then never receives a response.
     */
    private var activationEmitter: MaybeEmitter<StatusMessage>? = null

    override fun activate(): Maybe<StatusMessage> {
        return Maybe.create<StatusMessage> { emitter ->

            activationEmitter = emitter

            // No real SMS is sent here: a canned status string is broadcast locally under the
            // received-SMS action so that the rest of the flow can run without a network.
            if (Constants.DEBUG_FORCE_MOCK_SERVER) {
                // Simulate the incoming activation status SMS with a local broadcast.
                val intent = Intent("co.selrania.kpnvvm.SMS_RECEIVED")
                        .putExtra("message", "//VVM:STATUS:st=N;rc=0;srv=vvm-mock.example;tui=32400000000;dn=15244;ipt=1143;u=testuser;pw=password;g_len=60;pw_len=4-4")

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } else {
                smsMessaging.emitActivate(context)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : CompletableObserver {
                            override fun onSubscribe(d: Disposable) {
                            }

                            // Only send failures reach the Maybe; a successful send leaves it
                            // pending until notifyActivationResponse is called.
                            override fun onError(e: Throwable) {
                                if (!emitter.isDisposed) {
                                    emitter.onError(e)
                                }
                            }

                            override fun onComplete() {
                            }

                        })
            }
        }
    }

    override fun deactivate(): Completable {
        return smsMessaging.emitDeactivate(context)
                .doOnSubscribe { requestedDeactivation = true }
                .doOnError { requestedDeactivation = false }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun notifyActivationResponse(sms: StatusMessage?) {
        // The first response after a sent deactivation request is swallowed, and any pending
        // activation emitter is left in place.
        if (requestedDeactivation) {
            requestedDeactivation = false
            return
        }

        // The local copy allows the smart cast to non-null on this mutable property.
        val activationEmitter = this.activationEmitter
        if (activationEmitter != null && !activationEmitter.isDisposed) {

            if (sms != null) {
                activationEmitter.onSuccess(sms)
                activationEmitter.onComplete()
            } else {
                // A missing status message fails the pending activation instead of completing it
                // empty.
                activationEmitter.onError(NullPointerException())
            }

        }

        // Cleared on every path past the deactivation check, so a second response finds nothing to
        // resolve.
        this.activationEmitter = null
    }
}
