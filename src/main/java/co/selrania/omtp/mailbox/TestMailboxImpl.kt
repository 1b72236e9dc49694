/*
 * In-memory Mailbox that serves a fixed set of voicemail and greeting messages, kept by folder
 * name in the shared messages map, so callers can use the interface without a server. The
 * constructor fills INBOX and GREETINGS. The flag methods, expunge and createGreeting then change
 * those same Message objects and lists, and fetchMessages returns snapshots of them. Most
 * Completable and Observable results do their work on a new Thread after a 200 ms sleep, so
 * callers see completion arrive asynchronously. fetchMessageBody instead reads its asset at once
 * on the caller's thread, and the unsynced-count methods only store and return two fields.
 */
package co.selrania.omtp.mailbox

import android.content.Context
import android.os.SystemClock
import co.selrania.omtp.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Mock Mailbox
 */
class TestMailboxImpl(val mContext: Context) : Mailbox {

    /**
     * Set by setErrorHandler. Only fetchMessageBody reports through it, and while it is null that
     * call is not recorded.
     */
    private var logger: ErrorHandler? = null

    /**
     * This is a constant true, so every hasMessages check in the methods below passes.
     */
    val hasMessages = true
    /**
     * Maps a folder name to that folder's messages. The lists are changed in place, so their order
     * reflects insertions and removals. Only expunge and fetchMessages lock on this map.
     */
    val messages = hashMapOf<String, ArrayList<Message>>()
    /**
     * Stored by notifyUnsyncedMessagesAvailable and returned unchanged by
     * getLatestUnsyncedMessage; it stays null until the first notification.
     */
    private var latestUnsyncedMessage: String? = null
    private var unsyncedMessageCount: Int = 0

    init {
        // Builds the three fixed INBOX entries in a local list, then registers it along with an
        // empty GREETINGS list. The local name shadows the field, which is why this.messages is
        // used below.
        run {
            val messages = ArrayList<Message>()
            with(TestMessage()) {
                uid = 1
                messageId = "1"
                sender = "0470000091@mail.example"
                created = 1499644800000 // 10 july 2017
                isSeen = false
                headers = listOf(Pair("Content-Duration", 4.toString()))
                audioFile = "audio.amr"

                messages.add(this)
            }
            with(TestMessage()) {
                uid = 2
                messageId = "2"
                sender = "0470000091@mail.example"
                created = 1499644900000 // 10 july 2017
                isSeen = true
                headers = listOf(Pair("Content-Duration", 6.toString()))
                audioFile = "audio.amr"

                messages.add(this)
            }
            with(TestMessage()) {
                uid = 3
                messageId = "3"
                sender = "unknown@mail.example"
                created = 1499644900000 // 10 july 2017
                isSeen = true
                headers = listOf(Pair("Content-Duration", 6.toString()))
                audioFile = "audio.amr"

                messages.add(this)
            }
            this.messages.put("INBOX", messages)
            this.messages.put("GREETINGS", ArrayList<Message>())
        }

        for (i in 1..15) {
            messages["INBOX"]?.apply {
                with(TestMessage()) {
                    uid = 10 + i.toLong()
                    messageId = uid.toString()
                    sender = "04700000$uid@mail.example"
                    created = 1499644800000 + uid * 10000 // 10 july 2017
                    isSeen = i < 10
                    headers = listOf(Pair("Content-Duration", (10 + uid).toString()))
                    audioFile = "audio.amr"

                    add(this)
                }
            }
        }
        // Adds a final unseen INBOX entry with uid 26, giving 19 INBOX messages in total.
        messages["INBOX"]?.apply {
            with(TestMessage()) {
                uid = 26
                messageId = uid.toString()
                sender = "0480000000@mail.example"
                created = 1499644800000 + uid * 10000 // 10 july 2017
                isSeen = false
                headers = listOf(Pair("Content-Duration", (10 + uid).toString()))
                audioFile = "audio.amr"

                add(this)
            }
        }

        // Adds two normal greetings with uids 11 and 12. Only the first is switched on, and it
        // reports duration "0"; the second reports "22".
        for (i in 1..2) {
            messages["GREETINGS"]?.apply {
                with(TestMessage()) {
                    uid = 10 + i.toLong()
                    messageId = uid.toString()
                    sender = "0470000001@mail.example"
                    created = 1499644800000 + uid * 10000 // 10 july 2017
                    isGreetingOn = i == 1
                    headers = listOf(Pair("X-CNS-Greeting-Type", "normal-greeting"), Pair("Content-Duration", if (i == 1) 0.toString() else (10 + uid).toString()))
                    audioFile = "audio.amr"

                    add(this)
                }
            }
        }
        // Adds one voice signature with uid 5, switched off, with duration "15". GREETINGS ends
        // with three entries, listed in insertion order rather than uid order.
        messages["GREETINGS"]?.apply {
            with(TestMessage()) {
                uid = 5
                messageId = uid.toString()
                sender = "0470000001@mail.example"
                created = 1499644800000 + uid * 10000 // 10 july 2017
                isGreetingOn = false
                headers = listOf(Pair("X-CNS-Greeting-Type", "voice-signature"), Pair("Content-Duration", (10 + uid).toString()))
                audioFile = "audio.amr"

                add(this)
            }
        }
    }

    override fun setErrorHandler(handler: ErrorHandler) {
        logger = handler
    }

    override fun connect(): Completable {
        // Completes from a background thread after 200 ms and keeps no connection state. The
        // subscriber sees completion on that thread unless it observes on another scheduler.
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                it.onComplete()
            }.start()
        }
    }

    /**
     * Has no effect; the configuration is ignored.
     */
    override fun connectWith(configuration: MailboxConfiguration?) {

    }

    /**
     * Ignores both pins and always completes after the delay.
     */
    override fun setPin(oldPin: String, newPin: String): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                it.onComplete()
            }.start()
        }
    }

    override fun closeNut(): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                it.onComplete()
            }.start()
        }
    }

    /**
     * Removes the entries whose isDeleted flag was set by addDeletedFlag. An unknown folder is
     * skipped, and the Completable still completes.
     */
    override fun expunge(folder: String): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                if (hasMessages) {

                    synchronized(messages) {
                        messages.get(folder)?.apply {
                            removeAll { it.isDeleted }
                        }
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    /**
     * Emits a copy of the folder's list once and flatMapIterable turns it into one emission per
     * message. An unknown folder completes with no items.
     */
    override fun fetchMessages(folder: String) =
            Observable.create<ArrayList<Message>> {
                Thread {
                    SystemClock.sleep(200)
                    if (hasMessages && messages.containsKey(folder)) {
                        // Copies the list under the lock so that later edits by other methods do
                        // not change what the subscriber iterates. The !! holds because
                        // containsKey was checked just before.
                        it.onNext(synchronized(messages) { ArrayList(messages[folder]!!) })
                    }
                    it.onComplete()
                }.start()
            }.flatMapIterable { it }


    /**
     * Runs synchronously, so the bytes are read before the Single is returned rather than at
     * subscription.
     */
    override fun fetchMessageBody(folder: String, uid: Long): Single<ByteArray> {
        logger?.methodCall("fetchMessageBody($folder, $uid)")

        // Finds the first message with this uid. Only TestMessage carries audioFile, so greetings
        // added by createGreeting, which are plain Message objects, give null here.
        val filename = (messages[folder]?.firstOrNull { it.uid == uid } as? TestMessage)?.audioFile
        return (if (hasMessages && messages.containsKey(folder) && filename != null) {
            Single.just(mContext.resources.assets.open(filename).use { it.readBytes() })
        } else {
            // An unknown folder, an unknown uid or a missing audio file all give an empty byte
            // array.
            Single.just(byteArrayOf())
        })
    }

    /**
     * Updates every message in the folder with the given uid; an unknown folder or uid changes
     * nothing and the call still completes. filter builds a new list, but its elements are the
     * stored objects, so later fetches see the change.
     */
    override fun addSeenFlag(folder: String, uid: Long): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                if (hasMessages) {
                    messages[folder]?.filter {
                        it.uid == uid
                    }?.forEach {
                        it.isSeen = true
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    override fun removeSeenFlag(folder: String, uid: Long): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                if (hasMessages) {
                    messages[folder]?.filter {
                        it.uid == uid
                    }?.forEach {
                        it.isSeen = false
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    override fun addDeletedFlag(folder: String, uid: Long): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                if (hasMessages) {
                    messages[folder]?.filter {
                        it.uid == uid
                    }?.forEach {
                        it.isDeleted = true
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    /**
     * The flag argument is not read. Any custom flag switches isGreetingOn on for the matching
     * messages, and removeCustomFlag below switches it off.
     */
    override fun addCustomFlag(folder: String, uid: Long, flag: String): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                if (hasMessages) {
                    messages[folder]?.filter {
                        it.uid == uid
                    }?.forEach {
                        it.isGreetingOn = true
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    override fun removeCustomFlag(folder: String, uid: Long, flag: String): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                if (hasMessages) {
                    messages[folder]?.filter {
                        it.uid == uid
                    }?.forEach {
                        it.isGreetingOn = false
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    override fun createGreeting(duration: Int, filepath: String, greetingType: String): Completable {
        return Completable.create {
            Thread {
                SystemClock.sleep(200)
                // Creates GREETINGS if it is missing, so the add below always has a list.
                if (!messages.containsKey("GREETINGS")) {
                    messages["GREETINGS"] = ArrayList()
                }

                messages["GREETINGS"]?.apply {
                    with(Message()) {
                        // The new uid is one above the highest uid in GREETINGS, or 1 if the
                        // folder is empty. With the seeded uids 5, 11 and 12, the first new
                        // greeting gets 13.
                        val uid = messages["GREETINGS"]?.map { it.uid }?.sorted()?.lastOrNull()?.let { it + 1 } ?: 1L
                        this.uid = uid
                        messageId = uid.toString()
                        sender = "local"
                        created = System.currentTimeMillis()
                        headers = listOf(Pair("X-CNS-Greeting-Type", greetingType), Pair("Content-Duration", duration.toString()))
                        // The new greeting is switched on, but other greetings of the same type
                        // are not switched off.
                        isGreetingOn = true

                        this@apply.add(this)
                    }
                    // After adding, removes the oldest entry by created for this type once there
                    // are more than two normal greetings or more than one voice signature. For
                    // example, seeded greetings 11 and 12 plus a new one make three, so uid 11 is
                    // dropped. At most one entry is removed per call, and other types are never
                    // trimmed.
                    filter {
                        it.header("X-CNS-Greeting-Type") == greetingType
                    }.sortedBy { it.created }.let {
                        if (greetingType == "normal-greeting" && it.size > 2) {
                            this.remove(it[0])
                        } else if (greetingType == "voice-signature" && it.size > 1) {
                            this.remove(it[0])
                        }
                    }
                }
                it.onComplete()
            }.start()
        }
    }

    /**
     * Stores both values as given. The context is not used here or in the three methods below.
     */
    override fun notifyUnsyncedMessagesAvailable(context: Context, unsyncedMessageCount: Int, latestMessage: String) {
        latestUnsyncedMessage = latestMessage
        this.unsyncedMessageCount = unsyncedMessageCount
    }

    /**
     * Resets only the count and keeps the latest message text.
     */
    override fun clearUnsyncedMessagesCount(context: Context) {
        unsyncedMessageCount = 0
    }

    override fun getUnsyncedMessageCount(context: Context) = unsyncedMessageCount

    override fun getLatestUnsyncedMessage(context: Context) = latestUnsyncedMessage

}
