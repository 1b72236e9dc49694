package co.selrania.omtp.sms.service

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.telephony.SmsManager

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.omtp.sms.SmsMessaging
import co.selrania.omtp.sms.model.StatusMessage
import co.selrania.omtp.sms.model.SyncMessage

import dexternetwork.DexterNetwork
import dexternetwork.Message

import io.reactivex.Completable

const val INTENT_FILTER = "co.selrania.kpnvvm.SMS_RECEIVED"

class SmsMessagingImpl(context: Context) : BroadcastReceiver(), SmsMessaging {

    var onReceiveStatus: ((StatusMessage) -> Unit)? = null
    var onReceiveSync: ((SyncMessage) -> Unit)? = null

    init {
        // Only in-process broadcasts with this action reach onReceive, because the receiver is
        // registered with LocalBroadcastManager rather than the system.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter(INTENT_FILTER))
    }

    /**
     * Tell the VVM service we want to activate voice mail
     */
    override fun emitActivate(context: Context): Completable {
        return sendDataSmsMessage(context, "Activate:pv=13;ct=6;pt=1;//VVM:", "Activate")
    }

    /**
     * Tell the VVM service we want to deactivate voice mail
     */
    override fun emitDeactivate(context: Context): Completable {
        return sendDataSmsMessage(context, "Deactivate:pv=13;ct=6", "Deactivate")
    }


    /**
     * Send data messages via a data SMS
     *
     * @param context a context to use
     * @param data content to send
     * @param name optional: for logging
     */
    fun sendDataSmsMessage(
        context: Context,
        data: String,
        name: String? = null
    ): Completable {

        // Nothing is checked or sent until subscription, and each new subscription sends the SMS
        // again.
        return Completable.create { emitter ->
            // check if permission is granted
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (!emitter.isDisposed) {
                    emitter.onError(SecurityException("Missing permission ${Manifest.permission.SEND_SMS}"))
                }
                // Returning here skips both the outgoing report and the send.
                return@create
            }

            // Create an SMS call for logging purposes
            val port: Short = 1
            val destNum = "122"
            // The outgoing report is made before sending, so it exists even when sending later
            // fails.
            val smsCall = DexterNetwork.createSmsCall("$destNum:$port", name)
            DexterNetwork.reportMessage(smsCall, Message().apply {
                type = "outgoing"
                body = data.toByteArray()
            })


            // And now, let's send the message!
            Messaging.with(context).data(port, data.toByteArray()).to(destNum).byApp()
                .onSent { _, _ ->
                    if (!emitter.isDisposed) {
                        // The Completable completes on the sent callback, not on delivery.
                        emitter.onComplete()
                    }

                }.onFailed { _, problemBody, problemReason ->
                    val problem =
                        "Sending deactivation sms failed: ${reasonIntToString(problemReason)}"
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception(problem))
                    }
                    DexterNetwork.reportMessage(smsCall, Message().apply {
                        type = "error"
                        // A null failure body is reported as an empty byte array.
                        body = problemBody?.toByteArray() ?: ByteArray(0)
                        status = reasonIntToString(problemReason)
                    })
                }.send()
        }
    }

    /**
     * Unlisted codes keep their number, so a code of 7 gives "Other (7)".
     */
    private fun reasonIntToString(reason: Int): String {
        return when (reason) {
            SmsManager.RESULT_ERROR_GENERIC_FAILURE -> "RESULT_ERROR_GENERIC_FAILURE"
            SmsManager.RESULT_ERROR_RADIO_OFF -> "RESULT_ERROR_RADIO_OFF"
            SmsManager.RESULT_ERROR_NULL_PDU -> "RESULT_ERROR_NULL_PDU"
            SmsManager.RESULT_ERROR_NO_SERVICE -> "RESULT_ERROR_NO_SERVICE"
            else -> "Other ($reason)"
        }
    }

    /**
     * When we receive messages, convert them into one of the models (StatusMessage or SyncMessage)
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing "message" extra returns before any callback or report.
        val message = intent?.getStringExtra("message") ?: return
        var logFlow: String? = null
        // STATUS parsing is tried first; SYNC is tried only when StatusMessage.fromString returns
        // null. The let block always yields Unit, so a missing callback never causes a fallthrough
        // to SYNC.
        StatusMessage.fromString(message)?.let {
            onReceiveStatus?.invoke(it)
            logFlow = "STATUS"
        } ?: SyncMessage.fromString(message)?.let {
            onReceiveSync?.invoke(it)
            logFlow = "SYNC"
        }

        // This report is sent for every message with the extra, even if neither parser matched;
        // logFlow is then null.
        DexterNetwork.reportMessage(DexterNetwork.createSmsCall("", logFlow), Message().apply {
            type = "incoming"
            body = message.toByteArray()
        })
    }

    /**
     * Set the callback for received STATUS messages
     * @param callback receives the [StatusMessage]
     */
    override fun onReceiveStatus(callback: (StatusMessage) -> Unit) {
        onReceiveStatus = callback
    }

    /**
     * Set the callback for received SYNC messages
     * @param callback receives the [SyncMessage]
     */
    override fun onReceiveSync(callback: (SyncMessage) -> Unit) {
        onReceiveSync = callback
    }
}
