package co.selrania.kpnvvm.core.model.service.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.model.database.Voicemail
import co.selrania.kpnvvm.core.model.service.ContactService
import co.selrania.kpnvvm.core.utils.SenderFormatter
import co.selrania.omtp.utils.PendingIntentUtils

import kotlin.jvm.JvmStatic

object VoicemailNotificationBuilder {

    @JvmStatic
    fun getNotificationId(message: Voicemail): Int {
        // NotificationService posts and cancels under this value, so both must keep deriving it
        // the same way.
        return message.uid.toInt()
    }

    @JvmStatic
    fun build(
        context: Context,
        message: Voicemail,
        channelId: String,
        unreadMessagesCount: Int,
        contact: ContactService.ContactLookup?,
        contactImage: Bitmap?,
    ): Notification {

        // Every link for this voicemail is built from this prefix plus the uid.
        val BASE_URI = "${context.getString(R.string.uri_scheme)}://voicemails/"
        val id = getNotificationId(message)
        val listenURI = "${BASE_URI}${message.uid}/listen".toUri()
        val contentURI = "${BASE_URI}${message.uid}/listen".toUri()
        val listenIntent = Intent(Intent.ACTION_VIEW, listenURI)
        val contentIntent = Intent(Intent.ACTION_VIEW, contentURI)

        // The request codes are id * 10 plus an offset, so each voicemail's four PendingIntents
        // stay distinct even where their URIs match. For example, uid 7 gives 70 for listen, 71
        // for call back, 72 for text back and 73 for content.
        val listenPendingIntent = PendingIntent.getActivity(
            context, id * 10,
            listenIntent,
            PendingIntentUtils.defaultFlag() or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val contentPendingIntent = PendingIntent.getActivity(
            context, id * 10 + 3,
            contentIntent,
            PendingIntentUtils.defaultFlag() or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Without a contact, the title comes from SenderFormatter using the voicemail itself.
        val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(contact?.name ?: SenderFormatter.privacyAwareFormat(context, message))
                .setContentText(context.getString(R.string.notification_newmessage_body))
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setColor(context.resources.getColor(R.color.colorPrimary))
                .setWhen(message.created)
                .setNumber(unreadMessagesCount)
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)

        if (contactImage != null) {
            builder.setLargeIcon(contactImage)
        }

        // Add action buttons
        builder.addAction(
            R.drawable.ico_notification_listen,
            context.getString(R.string.notification_newmessage_action_listen),
            listenPendingIntent
        )

        // If the number is not private, you can callback
        if (!SenderFormatter.isPrivateNumber(message)) {
            val callBackURI = "${BASE_URI}${message.uid}/call".toUri()
            // Offset 1 within this voicemail's block of request codes.
            val backCallPendingIntent = PendingIntent.getActivity(
                context, id * 10 + 1,
                Intent(Intent.ACTION_VIEW, callBackURI),
                PendingIntentUtils.defaultFlag() or PendingIntent.FLAG_UPDATE_CURRENT
            )

            builder.addAction(
                R.drawable.ico_notification_call,
                context.getString(R.string.notification_newmessage_action_callback),
                backCallPendingIntent
            )

            val textBackURI = "${BASE_URI}${message.uid}/text".toUri()
            // Offset 2 within this voicemail's block of request codes.
            val textBackPendingIntent = PendingIntent.getActivity(
                context, id * 10 + 2,
                Intent(Intent.ACTION_VIEW, textBackURI),
                PendingIntentUtils.defaultFlag() or PendingIntent.FLAG_UPDATE_CURRENT
            )

            builder.addAction(
                R.drawable.ico_notification_text,
                context.getString(R.string.notification_newmessage_action_textback),
                textBackPendingIntent
            )
        }

        return builder.build()
    }

}
