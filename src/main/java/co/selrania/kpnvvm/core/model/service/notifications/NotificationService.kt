/*
 * Turns queued work requests into posted notifications, either for a stored voicemail or for a raw
 * sync SMS string. The companion helpers put a voicemail id or the message text into an intent
 * extra and enqueue it. onHandleWork then reads the extra and hands the resolved object to one of
 * two buildNotification overloads. Both overloads create the channel on Android O and later, look
 * up the sender's contact and photo when READ_CONTACTS is granted, and let the matching builder
 * object produce the notification and its id. They then post it and report the event through
 * DexterNetwork. The injected fields are filled in onCreate, before any work is handled.
 */
package co.selrania.kpnvvm.core.model.service.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.JobIntentService

import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.authentication.model.pojo.Sms
import co.selrania.kpnvvm.authentication.model.pojo.SyncSms
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.database.Voicemail
import co.selrania.kpnvvm.core.model.database.VoicemailRepo
import co.selrania.kpnvvm.core.model.pojo.Mailbox
import co.selrania.kpnvvm.core.model.service.ContactService
import co.selrania.kpnvvm.core.utils.PermissionUtil
import co.selrania.kpnvvm.core.utils.SenderFormatter

import dexternetwork.DexterNetwork
import dexternetwork.Message

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class NotificationService : JobIntentService() {
    /**
     * Supplies the unlistened count shown on the notification and records which voicemails have
     * been notified.
     */
    @Inject lateinit var mMailbox: Mailbox
    @Inject lateinit var mVoicemailRepo: VoicemailRepo
    @Inject lateinit var mContactService: ContactService
    /**
     * Assigned in onCreate, so every use goes through a safe call.
     */
    private var mNotificationManager: NotificationManager? = null

    override fun onCreate() {
        super.onCreate()

        // Must run before any work is handled; the lateinit fields above would throw if read
        // before injection.
        ApplicationController.getInjectorFrom(this).inject(this)

        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onHandleWork(intent: Intent) {
        // The id extra takes priority, so an intent carrying both extras is treated as a voicemail
        // and its sync message is ignored.
        val id = intent.getStringExtra(ID)
        if (id != null) {
            val voicemail = mVoicemailRepo.findById(id)
            // A voicemail no longer in the repository, for example deleted after enqueueing,
            // produces no notification.
            if (voicemail != null) {
                buildNotification(voicemail)
            }
        } else {
            val syncMessage = intent.getStringExtra(SYNCMESSAGE)
            if (syncMessage != null) {
                // The parser may return other Sms kinds; only a SyncSms leads to a notification.
                val sms = Sms.parse(syncMessage)
                if (sms is SyncSms) {
                    buildNotification(sms)
                }
            }
        }
    }

    private fun buildNotification(voicemail: Voicemail) {
        // Below Android O the number stays 1; from O on it is the mailbox's local unlistened
        // count.
        var unreadVoicemailsCount = 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotificationChannel()
            unreadVoicemailsCount = mMailbox.localUnlistenedVoicemailsCount
        }

        var contact: ContactService.ContactLookup? = null
        var contactImage: Bitmap? = null
        // Any lookup failure is swallowed, so the notification still shows, titled with the
        // formatted sender instead of a contact name.
        try {
            contact = getContact(SenderFormatter.getDecodedSender(voicemail))
        } catch (ignored: Exception) {
        }
        if (contact != null) {
            contactImage = getContactImage(this, contact.contactId)
        }

        // Build notification
        val id = VoicemailNotificationBuilder.getNotificationId(voicemail)
        val n = VoicemailNotificationBuilder.build(this, voicemail, GROUP_NEW_VOICEMAIL, unreadVoicemailsCount, contact, contactImage)
        // From Android N, posting is skipped when the user has turned off notifications for the
        // app; earlier versions always post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mNotificationManager?.areNotificationsEnabled() == true) {
                mNotificationManager?.notify(id, n)
            }
        } else {
            mNotificationManager?.notify(id, n)
        }
        // Runs whether or not the notify call above was made.
        mMailbox.markAsNotified(voicemail)

        // Report
        val call = DexterNetwork.createGenericCall("Notification", "")
        // The report carries the same id the notification was posted under.
        DexterNetwork.reportMessage(call, Message().apply {
            type = "outgoing"
            body = ("Show voicemail notification for id $id").toByteArray()
        })
    }

    /**
     * Follows the same steps as the voicemail overload, but does not mark anything as notified.
     * Its builder returns a nullable Notification, so each post is guarded against null.
     */
    private fun buildNotification(syncmessage: SyncSms) {
        var unreadVoicemailsCount = 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotificationChannel()
            unreadVoicemailsCount = mMailbox.localUnlistenedVoicemailsCount
        }

        var contact: ContactService.ContactLookup? = null
        var contactImage: Bitmap? = null
        try {
            contact = getContact(syncmessage.sender)
        } catch (ignored: Exception) {
        }
        if (contact != null) {
            contactImage = getContactImage(this, contact.contactId)
        }

        // Build notification
        val id = SyncMessageNotificationBuilder.getNotificationId(syncmessage)
        val n = SyncMessageNotificationBuilder.build(this, syncmessage, GROUP_NEW_VOICEMAIL, unreadVoicemailsCount, contact, contactImage)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mNotificationManager?.areNotificationsEnabled() == true && n != null) {
                mNotificationManager?.notify(id, n)
            }
        } else if (n != null) {
            mNotificationManager?.notify(id, n)
        }

        // Report
        val call = DexterNetwork.createGenericCall("Notification", "")
        DexterNetwork.reportMessage(call, Message().apply {
            type = "outgoing"
            body = ("Show SMS notification for id $id").toByteArray()
        })
    }

    /**
     * Creates the channel only on the first call; afterwards the lookup finds it and nothing is
     * changed. Android keeps a channel's settings fixed once it is created, so edits here only
     * affect fresh installs.
     */
    private fun buildNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (notificationManager.getNotificationChannel(GROUP_NEW_VOICEMAIL) == null) {
                val notificationChannel = NotificationChannel(GROUP_NEW_VOICEMAIL, getString(R.string.core_notificationchannel_newvoicemail_name), NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = resources.getColor(R.color.colorPrimary)
                notificationChannel.enableVibration(true)
                notificationChannel.setShowBadge(true)
                // VISIBILITY_SECRET hides these notifications on a secure lock screen.
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Returns null without READ_CONTACTS. The sender is normalised by SenderFormatter before the
     * lookup, and exceptions from the lookup propagate to the callers, which catch them.
     */
    @Throws(Exception::class)
    fun getContact(sender: String): ContactService.ContactLookup? {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            return null
        }

        return mContactService.lookupContact(this, SenderFormatter.format(sender))
    }

    /**
     * The permission is checked against this service, while the picture lookup uses the given
     * context.
     */
    fun getContactImage(context: Context, contactId: Long): Bitmap? {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            return null
        }

        return mContactService.getFullContactPicture(context, contactId)
    }

    companion object {
        /**
         * The channel id, which is also passed to the builders as their channelId.
         */
        private const val GROUP_NEW_VOICEMAIL = "new-voicemail"
        private const val SYNCMESSAGE = "syncmessage"
        private const val ID = "id"


        /**
         * Only the id travels in the intent, so the voicemail must already be in the repository
         * when the work runs. JobIntentService expects one job id per service class, which is why
         * both enqueue helpers use 1.
         */
        @JvmStatic
        fun buildNotification(context: Context, voicemail: Voicemail) {
            val intent = Intent(context, NotificationService::class.java)
            intent.putExtra(ID, voicemail.id)
            enqueueWork(context, NotificationService::class.java, 1, intent)
        }

        @JvmStatic
        fun buildNotification(context: Context, syncmessage: String) {
            val intent = Intent(context, NotificationService::class.java)
            intent.putExtra(SYNCMESSAGE, syncmessage)
            enqueueWork(context, NotificationService::class.java, 1, intent)
        }

        @JvmStatic
        fun cancelNotification(context: Context, voicemail: Voicemail) {
            // Uses the same id the voicemail builder derives, so it targets the notification
            // posted for that voicemail, without starting the service.
            val id = VoicemailNotificationBuilder.getNotificationId(voicemail)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(id)
        }
    }

}
