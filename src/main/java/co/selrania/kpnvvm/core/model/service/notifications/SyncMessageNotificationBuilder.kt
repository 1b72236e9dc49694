/*
 * Builds the notification for a sync SMS, whose single tap opens the app's voicemail list through
 * a URI built from the app's own scheme. The notification id comes from the message id when it
 * parses as an Int, and from a clock-based fallback otherwise.
 */
package co.selrania.kpnvvm.core.model.service.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.app.NotificationCompat

import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.authentication.model.pojo.SyncSms
import co.selrania.kpnvvm.core.model.service.ContactService
import co.selrania.kpnvvm.core.utils.SenderFormatter
import co.selrania.omtp.utils.PendingIntentUtils

import kotlin.jvm.JvmStatic

object SyncMessageNotificationBuilder {
    /**
     * Computed once, when the object is first used, from the current time truncated to Int. Every
     * message with a non-numeric id shares this value, so a later such notification replaces the
     * earlier one.
     */
    private var generatedId = System.currentTimeMillis().toInt()

    @JvmStatic
    fun getNotificationId(message: SyncSms): Int {
        try {
            // For example, an id of "42" gives 42, while "abc" throws NumberFormatException and
            // falls back to generatedId.
            return message.id.toInt()
        } catch (e: Exception) {
            return generatedId
        }
    }

    @JvmStatic
    fun build(context: Context, message: SyncSms, channelId: String, unreadMessagesCount: Int, contact: ContactService.ContactLookup?, contactImage: Bitmap?): Notification? {
        val uri = context.getString(R.string.uri_scheme) + "://voicemails"
        val id = getNotificationId(message)
        // The request code id * 10 follows the voicemail builder's scheme. FLAG_UPDATE_CURRENT
        // updates any matching existing PendingIntent instead of creating another one.
        val listenIntent = PendingIntent.getActivity(
            context,
            id * 10,
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
            PendingIntentUtils.defaultFlag() or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The title falls back to a privacy-aware rendering of the raw sender when no contact was
        // found.
        val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(contact?.name ?: SenderFormatter.privacyAwareFormat(context, message.sender))
                .setContentText(context.getString(R.string.notification_newmessage_body))
                .setContentIntent(listenIntent)
                .setAutoCancel(true)
                .setColor(context.resources.getColor(R.color.colorPrimary))
                .setNumber(unreadMessagesCount)
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)

        if (contactImage != null) {
            builder.setLargeIcon(contactImage)
        }

        return builder.build()
    }
}
