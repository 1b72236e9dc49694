/*
 * Contract for a voicemail mailbox: configure, then connect, then fetch, flag, expunge and append
 * messages as Rx streams, plus an unsynced-message count kept through an Android Context.
 */
package co.selrania.omtp.mailbox

import android.content.Context

import co.selrania.omtp.Message

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface Mailbox {
    /**
     * A null configuration leaves no session, and in the mailcore implementation most later
     * operations then complete without contacting a server.
     */
    fun connectWith(configuration: MailboxConfiguration?)
    fun connect(): Completable
    fun fetchMessages(folder: String): Observable<Message>
    fun fetchMessageBody(folder: String, uid: Long): Single<ByteArray>
    fun addSeenFlag(folder: String, uid: Long): Completable
    fun addDeletedFlag(folder: String, uid: Long): Completable
    fun expunge(folder: String): Completable
    fun addCustomFlag(folder: String, uid: Long, flag: String): Completable
    fun removeCustomFlag(folder: String, uid: Long, flag: String): Completable
    fun removeSeenFlag(folder: String, uid: Long): Completable
    fun closeNut(): Completable
    fun getUnsyncedMessageCount(context: Context): Int
    fun getLatestUnsyncedMessage(context: Context): String?
    fun clearUnsyncedMessagesCount(context: Context)
    fun notifyUnsyncedMessagesAvailable(context: Context, unsyncedMessageCount: Int, latestMessage: String)
    fun setPin(oldPin: String, newPin: String): Completable
    fun createGreeting(duration: Int, filepath: String, greetingType: String): Completable
    /**
     * The default does nothing, so implementations may ignore the handler.
     */
    fun setErrorHandler(handler: ErrorHandler) {

    }
}
