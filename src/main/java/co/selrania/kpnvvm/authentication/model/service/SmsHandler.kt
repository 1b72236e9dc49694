/*
 * Turns OMTP SMS into mailbox actions. A sync message updates the mailbox's unsynced count. When
 * that count is non-zero, it may post a notification and then queues a background sync that waits
 * for network through SyncSmsHandler. A status message replaces the stored activation, reconnects
 * the mailbox and reports the response. If a working activation is being replaced by another
 * working one, it also starts a full sync at once with retries. Dependencies are injected during
 * construction, so every method can use them.
 */
package co.selrania.kpnvvm.authentication.model.service

import android.content.Context

import co.selrania.kpnvvm.authentication.model.pojo.Sms
import co.selrania.kpnvvm.authentication.model.pojo.SyncSms
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.database.VoicemailRepo
import co.selrania.kpnvvm.core.model.pojo.Activation
import co.selrania.kpnvvm.core.model.pojo.Mailbox
import co.selrania.kpnvvm.core.model.service.SimSerialProvider
import co.selrania.kpnvvm.core.model.service.VoicemailClient
import co.selrania.kpnvvm.core.model.service.notifications.NotificationService
import co.selrania.kpnvvm.core.utils.DebugLogging
import co.selrania.kpnvvm.core.utils.RetryWithDelay
import co.selrania.omtp.sms.model.StatusMessage
import co.selrania.omtp.sms.model.SyncMessage

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SmsHandler(private val context: Context) {
    companion object {
        private const val TAG = "SmsHandler"
    }

    @Inject
    lateinit var mailbox: Mailbox

    @Inject
    lateinit var voicemailClient: VoicemailClient

    @Inject
    lateinit var voicemailRepo: VoicemailRepo

    @Inject
    lateinit var simSerialProvider: SimSerialProvider

    /**
     * The fields are lateinit, so any access before this injection would throw
     * UninitializedPropertyAccessException.
     */
    init {
        ApplicationController.getInjectorFrom(context).inject(this)
    }

    fun onReceiveSyncMessage(message: SyncMessage, allowNotification: Boolean = true) {
        // Messages with no event are ignored, and a null body is skipped as well.
        if (message.event == null) {
            return
        }
        message.body?.let { onReceiveSyncMessage(it, allowNotification) }
    }

    private fun onReceiveSyncMessage(smsBody: String, allowNotification: Boolean) {
        val sms = Sms.parse(smsBody)
        if (sms is SyncSms) {
            val remoteMessagesCount = sms.count
            // The mailbox gets the count even when it is zero. Only the scheduling below depends
            // on the count being non-zero.
            this.mailbox.notifyUnsyncedMessagesAvailable(remoteMessagesCount, smsBody)

            if (remoteMessagesCount != 0) {
                // Only NEW_MESSAGE events raise a notification. Mailbox updates, and the sync
                // started from status handling (which passes false), schedule silently.
                if (allowNotification && sms.event === SyncSms.Event.NEW_MESSAGE) {
                    NotificationService.buildNotification(context, smsBody)
                }
                SyncSmsHandler.scheduleWhenNetwork(context, smsBody)
            }
        }
    }

    fun onReceiveStatusMessage(message: StatusMessage) {
        DebugLogging.log(TAG, "Received status sms")
        // This is read before clearActivation so that it reflects the activation that existed
        // before this status message.
        val hadActivation = voicemailClient.hasActivation()
        val activation = Activation(message, simSerialProvider.getSerialNumber(context))
        voicemailClient.clearActivation()
        voicemailClient.setActivation(activation)
        mailbox.reconnect(activation)
        voicemailClient.notifyActivationResponse(message)
        DebugLogging.showToast(context, "Saved activation info")

        // This path does not run on a first activation (hadActivation false) or when the new
        // status carries no activation. The synthetic "//VVM:SYNC:ev=MBU" body goes through the
        // same parsing path as a received sync SMS, with notifications turned off.
        if (hadActivation && activation.hasActivation()) {
            // fetch complete mailbox
            onReceiveSyncMessage(SyncMessage("//VVM:SYNC:ev=MBU", SyncMessage.Event.MAILBOX_UPDATE), false)

            // On error the stream is resubscribed as RetryWithDelay(5, 5000) directs. The
            // Disposable from onSubscribe is not kept, so this sync cannot be cancelled from here.
            mailbox.syncAllVoicemails()
                .toObservable<Any>()
                .retryWhen(
                    RetryWithDelay(
                        5,
                        5000
                    )
                ).subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(o: Any) {}

                    override fun onError(e: Throwable) {
                        DebugLogging.showToast(context, "Error: " + e.message)
                    }

                    override fun onComplete() {
                        DebugLogging.showToast(context, "Voicemails sync done")
                        mailbox.publishNotifications(context, true)
                    }
                })
        }
    }
}
