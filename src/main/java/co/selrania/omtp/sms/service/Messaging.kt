package co.selrania.omtp.sms.service

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.telephony.SmsManager

import androidx.core.content.ContextCompat

import java.util.UUID

/**
 * Builds one SMS: a text [body] or binary [data] to a port, addressed [to] a number. It is sent
 * [byApp] through SmsManager, or handed [byComposer] to the SMS app for the user to send.
 */
class Messaging private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun with(context: Context): Messaging = Messaging(context)
    }

    private var to: String = ""
    private var body: String? = null
    private var port: Short = 0
    private var data: ByteArray? = null

    fun data(port: Short, data: ByteArray): Messaging {
        this.port = port
        this.data = data
        return this
    }

    fun body(body: String): Messaging {
        this.body = body
        return this
    }

    fun to(to: String): Messaging {
        this.to = to
        return this
    }

    fun byApp(): AppSender = AppSender()

    fun byComposer(): Composer = Composer()

    /**
     * Sends the data, or else the body, with SmsManager (needs SEND_SMS). The sent report decides:
     * RESULT_OK calls onSent, any other result code calls onFailed with that code.
     */
    inner class AppSender internal constructor() {
        private var onSent: ((to: String, body: String?) -> Unit)? = null
        private var onFailed: ((to: String, body: String?, reason: Int) -> Unit)? = null

        fun onSent(callback: (to: String, body: String?) -> Unit): AppSender {
            onSent = callback
            return this
        }

        fun onFailed(callback: (to: String, body: String?, reason: Int) -> Unit): AppSender {
            onFailed = callback
            return this
        }

        fun send() {
            val appContext = context.applicationContext
            val action = "co.selrania.omtp.sms.SENT." + UUID.randomUUID()
            val text = data?.let { String(it) } ?: body
            ContextCompat.registerReceiver(appContext, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    appContext.unregisterReceiver(this)
                    if (resultCode == Activity.RESULT_OK) {
                        onSent?.invoke(to, text)
                    } else {
                        onFailed?.invoke(to, text, resultCode)
                    }
                }
            }, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
            val sentIntent = PendingIntent.getBroadcast(
                appContext, 0, Intent(action).setPackage(appContext.packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )

            @Suppress("DEPRECATION")
            val smsManager = SmsManager.getDefault()
            val data = data
            if (data != null) {
                smsManager.sendDataMessage(to, null, port, data, sentIntent, null)
            } else {
                smsManager.sendTextMessage(to, null, body, sentIntent, null)
            }
        }
    }

    /**
     * Opens the SMS app on a new message to the number, with the body filled in.
     */
    inner class Composer internal constructor() {
        fun start(context: Context) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", to, null))
            body?.let { intent.putExtra("sms_body", it) }
            context.startActivity(intent)
        }
    }
}
