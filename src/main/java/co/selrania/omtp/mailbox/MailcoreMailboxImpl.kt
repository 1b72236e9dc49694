/*
 * Implements a mailbox on top of a mailcore IMAP session and exposes each server action as an
 * RxJava Completable, Single or Observable. connectWith must run first: it stores the
 * configuration and builds the session that every other network method uses. Each network method
 * follows the same path. It logs through the optional error handler, opens a DexterNetwork call
 * and reports the outgoing request, then starts the operation. In the callback it emits unless the
 * subscriber has disposed, turns authentication failures into AuthenticationErrorException, and
 * reports a success or error message. fetchMessages chains a count lookup with a full-range fetch
 * and converts the results with fromImapMessage. The unsynced-message count and latest message
 * live in SharedPreferences, apart from IMAP.
 */
package co.selrania.omtp.mailbox

import co.selrania.omtp.Message as OmtpMessage

import android.content.Context
import android.util.Log

import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.AuthType
import com.libmailcore.ConnectionType.ConnectionTypeClear
import com.libmailcore.ConnectionType.ConnectionTypeTLS
import com.libmailcore.ErrorCode.ErrorAuthentication
import com.libmailcore.IMAPMessage
import com.libmailcore.MessageFlag
import com.libmailcore.IMAPSession
import com.libmailcore.IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindAdd
import com.libmailcore.IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindRemove
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.MessageBuilder
import com.libmailcore.MessageFlag.MessageFlagDeleted
import com.libmailcore.MessageFlag.MessageFlagSeen
import com.libmailcore.MessageHeader
import com.libmailcore.OperationCallback
import com.libmailcore.Range

import dexternetwork.Call
import dexternetwork.DexterNetwork
import dexternetwork.Message

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

// Human-readable descriptions of the mailcore error codes
val detailErrorMessages = arrayOf<String>(
        "The operation succeeded.",
        "A stable connection to the server could not be established.",
        "The server does not support TLS/SSL connections.",
        "Unable to parse response from server.",
        "The certificate for this server is invalid.",
        "Unable to authenticate with the current session's credentials.",
        "IMAP is not enabled for this Gmail account.",
        "Bandwidth limits were exceeded while requesting data from this Gmail account.",
        "Too many simultaneous connections were made to this Gmail account.",
        "MobileMe is no longer an active mail service.",
        "Yahoo!'s servers are currently unavailable.",
        "The requested folder does not exist.  Folder selection failed",
        "An error occurred while renaming the requested folder.",
        "An error occurred while deleting the requested folder.",
        "An error occurred while creating the requested folder.",
        "An error occurred while (un)subscribing to the requested folder.",
        "An error occurred while appending a message to the requested folder.",
        "An error occurred while copying a message to the requested folder.",
        "An error occurred while expunging a message in the requested folder.",
        "An error occurred while fetching messages in the requested folder.",
        "An error occurred during an IDLE operation.",
        "An error occurred while requesting the server's identity.",
        "An error occurred while requesting the server's namespace.",
        "An error occurred while storing flags.",
        "An error occurred while requesting the server's capabilities.",
        "The server does not support STARTTLS connections.",
        "Attempted to send a message with an illegal attachment.",
        "The SMTP storage limit was hit while trying to send a large message.",
        "Sending messages is not allowed on this server.",
        "The current HotMail account cannot connect to WebMail.",
        "An error occurred while sending the message.",
        "Authentication is required for this SMTP server.",
        "An error occurred while fetching a message list on the POP server.",
        "An error occurred while deleting a message on the POP server.",
        "Account check failed because the account is invalid.",
        "File access error",
        "Compression is not available",
        "A sender is required to send message",
        "A recipient is required to send message",
        "An error occurred while performing a No-Op operation.",
        "An application specific password is required",
        "An error when requesting date",
        "No valid server found",
        "Error while running custom command",
        "Cannot send message due to possible spam detected by server",
        "User is over the limit for messages allowed to be sent in a single day",
        "The user needs to log in via the web browser",
        "Credentials with password too simple"
)

/**
 * Fills this message from an IMAP message and returns the same instance, so it can be chained
 * after a constructor as fetchMessages does; header fields become null when the header or part of
 * it is null.
 */
internal fun OmtpMessage.fromImapMessage(message: IMAPMessage): OmtpMessage {
    this.uid = message.uid()
    this.messageId = message.header()?.messageID()
    this.sender = message.header()?.from()?.mailbox()
    this.created = message.header()?.date()?.time
    // Flags form a bitmask and each test masks one bit, so a message that is both seen and deleted
    // sets both booleans.
    this.isSeen = (message.flags() and MessageFlag.MessageFlagSeen) != 0
    this.isDeleted = (message.flags() and MessageFlag.MessageFlagDeleted) != 0
    // Greeting state comes from the custom keyword that createGreeting attaches on append; when
    // there are no custom flags this is false.
    this.isGreetingOn = message.customFlags()?.contains("\$CNS-Greeting-On") ?: false

    // Only the extra headers requested in fetchMessagesByRange are present here; they are kept as
    // name/value pairs in the order the header returns the names.
    val headerNames: List<String> = message.header().allExtraHeadersNames()
    this.headers = headerNames.map { name ->
        Pair(name, message.header().extraHeaderValueForName(name))
    }

    return this
}

/**
 * Open mailbox implementation whose three mutable fields hold the session, the logging hook and
 * the last configuration; they are set through connectWith and setErrorHandler rather than the
 * constructor.
 */
open class MailcoreMailboxImpl : Mailbox {
    companion object {

        /**
         * Name of the private SharedPreferences file used by the four unsynced-message methods;
         * the two keys below hold the count and the latest message.
         */
        private const val PREFS = "mailbox_prefs"
        private const val PREF_UNSYNCED_MESSAGECOUNT = "unsyncedMessages"
        private const val PREF_UNSYNCED_MESSAGE = "latestUnsyncedMessage"
    }

    /**
     * Null until connectWith receives a configuration; every operation method reaches it through a
     * safe call and takes a fallback when it is null.
     */
    var mImapSession: IMAPSession? = null
    /**
     * Every use is a safe call, so with no handler set the methods run without logging or failure
     * callbacks.
     */
    var mErrorHandler: ErrorHandler? = null
    /**
     * Kept even when null, so connect can refuse to start and newCall can describe the missing
     * endpoint.
     */
    var mConfiguration: MailboxConfiguration? = null

    /**
     * Builds a new session on every call instead of updating the old one.
     */
    override fun connectWith(configuration: MailboxConfiguration?) {
        mErrorHandler?.methodCall("connectWith ${configuration?.toString()}")

        mConfiguration = configuration
        // Work started on the previous session is cancelled before that session is dropped or
        // replaced.
        mImapSession?.cancelAllOperations()

        // A null configuration disconnects: both fields end up null, later operations take their
        // no-session fallback, and connect fails with AuthenticationErrorException.
        if (configuration == null) {
            mImapSession = null
            return
        }

        mImapSession = IMAPSession().apply {
            setUsername(configuration.username)
            setPassword(configuration.password)
            setHostname(configuration.hostname)
            setPort(configuration.port)
            // digestMd5 selects SASL DIGEST-MD5; otherwise AuthTypeSASLNone is set and no SASL
            // mechanism is chosen.
            setAuthType(if (configuration.digestMd5) AuthType.AuthTypeSASLDIGESTMD5 else AuthType.AuthTypeSASLNone)
            setConnectionType(if (configuration.tlsConnection) ConnectionTypeTLS else ConnectionTypeClear)
            // certificatePinning drives both lines: the certificate path is set only when pinning
            // is on, and certificate checking is enabled exactly then.
            if (configuration.certificatePinning) setCertificatePath(configuration.certificatesPath)
            setCheckCertificateEnabled(configuration.certificatePinning)
        }
    }

    /**
     * Creates the DexterNetwork socket call that reports one operation's request and reply. The
     * endpoint is "host:port" from the configuration, so hostname "host" and port 993 give
     * "host:993"; with no configuration the templates produce "null:null".
     */
    private fun newCall(name: String): Call? {
        val endpoint = "${mConfiguration?.hostname}:${mConfiguration?.port}"
        val details = StringBuilder().apply {
            // With no stored configuration, the details text is only the fallback sentence.
            mConfiguration?.also {
                append("Username: ${it.username}\n")
                // The password itself is never written: a non-null password shows as "****" and a
                // null one as "null".
                append("Password: ${it.password?.let { "****" }}\n")
                append("AuthType: ${if (it.digestMd5) "AuthTypeSASLDIGESTMD5" else "AuthTypeSASLNone"}\n")
                append("ConnectionType: ${if (it.tlsConnection) "ConnectionTypeTLS" else "ConnectionTypeClear"}\n")
                append("Certificate pinning: ${if (it.certificatePinning) "enabled" else "disabled"}\n")
            } ?: append("No connection configuration known")
        }.toString()
        return DexterNetwork.createSocketCall(endpoint, name, details)
    }

    /**
     * Turns a mailcore exception into an error report, with the exception class name as status,
     * the numeric code in the headers and the stack trace as body.
     */
    private fun MailException.errorMessage(): Message {
        return Message().apply {
            type = "error"
            status = this@errorMessage.javaClass.simpleName
            headers = "Mailcore ErrorCode: ${errorCode()}"
            // The description table is indexed by error code, so a description is added only when
            // the code falls inside it; code 5, for example, adds "Unable to authenticate with the
            // current session's credentials."
            if (errorCode() < detailErrorMessages.size) {
                headers += "\nMailcore ErrorMessage: ${detailErrorMessages[errorCode()]}"
            }
            body = Log.getStackTraceString(this@errorMessage).toByteArray()
        }
    }

    /**
     * Shared reply report for successful operations; callers add a body where they have data, such
     * as the message count.
     */
    private fun successMessage() = Message().apply {
        type = "incoming"
        status = "OK"
    }

    /**
     * Completes once the IMAP connect operation succeeds. Without a stored configuration it fails
     * with AuthenticationErrorException before the session is touched.
     */
    override fun connect() = Completable.create { emitter ->

        if (mConfiguration == null) {
            emitter.onError(AuthenticationErrorException())
            return@create
        }

        // Logged only after the configuration check, so a refused connect leaves no methodCall
        // entry.
        mErrorHandler?.methodCall("connect")

        // Null when no session was built; the trailing elvis then completes the Completable
        // without connecting.
        val connectOperation = mImapSession?.connectOperation()

        mErrorHandler?.log("Connect")
        connectOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Connect succeeded")

                    // Callbacks arrive asynchronously and the subscriber may already have
                    // disposed; in that case nothing is emitted.
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Connect failed: ${ex.message ?: "Unknown"}")

                    if (!emitter.isDisposed) {
                        // Authentication failures become AuthenticationErrorException so callers
                        // can tell bad credentials from other mail errors; every other code is
                        // passed on as the original MailException.
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }
                }
            })
        } ?: emitter.onComplete()

    }

    override fun setErrorHandler(handler: ErrorHandler) {
        // Calls made before a handler is set are not logged.
        mErrorHandler = handler
    }

    /**
     * Sends the custom XCHANGE_TUI_PWD command carrying both pins and completes when the server
     * accepts it.
     */
    override fun setPin(oldPin: String, newPin: String): Completable = Completable.create { emitter ->

        val command = "XCHANGE_TUI_PWD PWD=$newPin OLD_PWD=$oldPin"

        mErrorHandler?.methodCall("setPin")
        mErrorHandler?.log("Set pin")

        val call = newCall("Set pin")

        // The reported copy masks both pins, while the command actually sent carries them in clear
        // form.
        val request = Message().apply {
            type = "outgoing"
            body = "XCHANGE_TUI_PWD PWD=**** OLD_PWD=****".toByteArray()
        }
        DexterNetwork.reportMessage(call, request)

        val setPinOperation = mImapSession?.customCommand(command, true)

        setPinOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Set pin succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    // The success report is sent after the emitter finishes, and it is sent even
                    // if the subscriber had already disposed.
                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Set pin failed")
                    // The handler hears about every failure, including authentication ones,
                    // whether or not the subscriber is still attached.
                    mErrorHandler?.onChangeTuiPwdFailed(ex)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Sends the bare XCLOSE_NUT custom command and reports it the way setPin does; since the
     * command has no arguments, nothing is masked.
     */
    override fun closeNut(): Completable = Completable.create { emitter ->

        mErrorHandler?.methodCall("closeNut")
        mErrorHandler?.log("Close nut")

        val call = newCall("Close nut")

        val outgoing = Message().apply {
            type = "outgoing"
            body = "XCLOSE_NUT".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        val closeNutOperation = mImapSession?.customCommand("XCLOSE_NUT", true)

        closeNutOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Close nut succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Close nut failed")
                    // onCloseNutFailed fires for every failure, including those the subscriber
                    // receives as AuthenticationErrorException.
                    mErrorHandler?.onCloseNutFailed(ex)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Expunges the named folder; the operation is created before the report but does not run until
     * start is called.
     */
    override fun expunge(folder: String) = Completable.create { emitter ->

        mErrorHandler?.methodCall("expunge")
        mErrorHandler?.log("Expunge $folder")

        val expungeOperation = mImapSession?.expungeOperation(folder)

        val call = newCall("Expunge")
        // The outgoing report has no body, so only the call name identifies the action.
        val outgoing = Message().apply {
            type = "outgoing"
        }
        DexterNetwork.reportMessage(call, outgoing)

        expungeOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Expunge succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Expunge failed")
                    // The folder is passed along so the handler knows which expunge failed.
                    mErrorHandler?.onExpungeFailed(ex, folder)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Emits the folder's message count, which fetchMessages uses to decide whether to fetch at
     * all; with no session it succeeds with 0, and fetchMessages then emits nothing.
     */
    fun fetchMailboxInfo(folder: String): Single<Int> = Single.create<Int> { emitter ->

        mErrorHandler?.methodCall("fetchMailboxInfo")
        mErrorHandler?.log("Fetch folder info for $folder")

        val call = newCall("Fetch folder info for $folder")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Folder: $folder".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        val folderInfoOperation = mImapSession?.folderInfoOperation(folder)

        folderInfoOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    // Read from the finished operation inside apply, so this is the count the
                    // server reported for the folder.
                    val messageCount = info().messageCount()
                    mErrorHandler?.log("Folder $folder has $messageCount messages")

                    if (!emitter.isDisposed) {
                        emitter.onSuccess(messageCount)
                    }

                    // The count goes into the success report body, for example "MessageCount: 3".
                    DexterNetwork.reportMessage(call, successMessage().apply {
                        body = "MessageCount: $messageCount".toByteArray()
                    })
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Couldn't fetch messagecount for folder $folder ")
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onSuccess(0)

    }

    /**
     * Fetches every message in the folder in one request, emits them as a single list and then
     * completes; the request is not limited by the count from fetchMailboxInfo.
     */
    fun fetchMessagesByRange(folder: String): Observable<List<IMAPMessage>> = Observable.create<List<IMAPMessage>> { emitter ->

        mErrorHandler?.methodCall("fetchMessagesByRange")
        mErrorHandler?.log("Fetch messages in $folder")

        // These header names are requested from the server and echoed in the report;
        // fromImapMessage later copies whatever values come back into OmtpMessage.headers.
        val extraHeaders = listOf("Content-Duration", "Message-Context", "X-CNS-Greeting-Type")

        val call = newCall("Fetch messages in $folder")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Folder: $folder".toByteArray()
            headers = extraHeaders.joinToString()
        }
        DexterNetwork.reportMessage(call, outgoing)

        // Fetch every message from UID 1 upwards; 1557 is the combined request kind mask
        val messagesOperation = mImapSession?.fetchMessagesByUIDOperation(folder,
                1557,
                IndexSet.indexSetWithRange(Range(1, Range.RangeMax)))

        // Must be set before start so that the fetch includes these headers.
        messagesOperation?.setExtraHeaders(extraHeaders)

        messagesOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {

                    mErrorHandler?.log("Fetch messages in $folder succeeded, received ${messages().size} messages")

                    if (!emitter.isDisposed) {
                        // The whole result is one onNext, so fetchMessages flattens it afterwards;
                        // an empty result is one empty list.
                        emitter.onNext(messages())
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage().apply {
                        headers = "Messages: ${messages().size}\nExtras: ${extraHeaders().joinToString()}"
                        // Each message is serialized with the same fields fromImapMessage
                        // extracts, separated by "---" lines, so the report shows what the app
                        // will receive.
                        body = messages().joinToString(separator = "\n---\n") { message ->
                            StringBuilder().apply {
                                append("uid: ${message.uid()}\n")
                                append("messageId: ${message.header()?.messageID()}\n")
                                append("sender: ${message.header()?.from()?.mailbox()}\n")
                                append("created: ${message.header()?.date()?.time}\n")
                                append("isSeen: ${message.flags() and MessageFlagSeen != 0}\n")
                                append("isDeleted: ${message.flags() and MessageFlagDeleted != 0}\n")
                                append("isGreetingOn: ${message.customFlags()?.contains("\$CNS-Greeting-On") == true}\n")
                                message.header().allExtraHeadersNames().forEach { headerName ->
                                    append("$headerName: ${message.header().extraHeaderValueForName(headerName)}\n")
                                }
                            }.toString()
                        }.toByteArray()
                    })
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Fetch messages in $folder failed, errorCode ${ex.errorCode()}")
                    mErrorHandler?.onFetchMessagesByNumberFailed(ex, folder)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())

                    // The operation is cancelled after the failure has been emitted and reported.
                    cancel()
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Emits one OmtpMessage per server message. A count of 3 triggers fetchMessagesByRange,
     * flatMapIterable flattens its single list of 3, and map turns each item into a fresh
     * OmtpMessage. A count of 0 skips the fetch and completes empty, and an error from either step
     * ends the stream.
     */
    override fun fetchMessages(folder: String): Observable<OmtpMessage> = fetchMailboxInfo(folder)
            .flatMapObservable { messageCount ->
                if (messageCount == 0) {
                    Observable.empty<List<IMAPMessage>>()
                } else {
                    fetchMessagesByRange(folder)
                }
            }
            .flatMapIterable { imapMessages -> imapMessages }
            .map { imapMessage -> OmtpMessage().fromImapMessage(imapMessage) }

    /**
     * Fetches one message's raw data by UID and emits the audio file that MessageParser extracts
     * from it.
     */
    override fun fetchMessageBody(folder: String, uid: Long) = Single.create<ByteArray> { emitter ->

        mErrorHandler?.methodCall("fetchMessageBody")
        mErrorHandler?.log("Fetch single message with id $uid in $folder")

        val fetchMessageOperation = mImapSession?.fetchMessageByUIDOperation(folder, uid)

        val call = newCall("Fetch message body of $uid in $folder")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Uid: $uid\nFolder: $folder".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        // Unlike the other operations, a missing session fails this Single with "No Connection"
        // instead of finishing quietly.
        fetchMessageOperation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Fetch single message with id $uid in $folder succeeded")

                    val data = data()

                    // The raw message is reported before parsing, so the report holds the full
                    // data even when no audio is found.
                    DexterNetwork.reportMessage(call, successMessage().apply {
                        body = data
                    })

                    if (!emitter.isDisposed) {
                        // Parsing runs only for a live subscriber, and disposal is checked again
                        // afterwards because the subscriber may dispose while parsing runs.
                        val parser = MessageParser().apply { read(data) }
                        val audioFile = parser.getAudioFile()
                        if (!emitter.isDisposed) {
                            if (audioFile != null) {
                                emitter.onSuccess(audioFile)
                            } else {
                                // A message without audio is signalled as a NullPointerException
                                // that names the UID and folder, not as an empty result.
                                emitter.onError(NullPointerException("No audiofile found for message with id $uid in $folder"))
                            }
                        }
                    }
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Fetch single message with id $uid in $folder failed")
                    mErrorHandler?.onFetchMessageByUIDFailed(ex, folder, uid)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }

            })
        } ?: emitter.onError(Exception("No Connection"))

    }

    /**
     * The three public flag methods differ only in which system flag they touch and whether it is
     * added or removed.
     */
    override fun addSeenFlag(folder: String, uid: Long) = addFlag(folder, uid, MessageFlagSeen)

    override fun removeSeenFlag(folder: String, uid: Long) = removeFlag(folder, uid, MessageFlagSeen)

    override fun addDeletedFlag(folder: String, uid: Long) = addFlag(folder, uid, MessageFlagDeleted)

    /**
     * Adds one system flag to one message: indexSetWithIndex targets exactly that UID, and the Add
     * kind leaves the message's other flags as they are.
     */
    private fun addFlag(folder: String, uid: Long, flag: Int) = Completable.create { emitter ->

        mErrorHandler?.methodCall("addFlag($folder, $uid, $flag)")
        mErrorHandler?.log("Add flag $flag for message $uid in $folder")

        val call = newCall("Add flag ($folder, $uid, $flag)")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Add flag $flag for message $uid in $folder".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        val operation = mImapSession?.storeFlagsByUIDOperation(folder, IndexSet.indexSetWithIndex(uid), IMAPStoreFlagsRequestKindAdd, flag)

        operation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Add flag succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Add flag failed")
                    // Failures of all four flag methods go to the same onStoreFlagsFailed hook,
                    // which receives only the exception.
                    mErrorHandler?.onStoreFlagsFailed(ex)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Mirror of addFlag using the Remove kind; the message's other flags stay untouched.
     */
    private fun removeFlag(folder: String, uid: Long, flag: Int) = Completable.create { emitter ->

        mErrorHandler?.methodCall("removeFlag($folder, $uid, $flag)")
        mErrorHandler?.log("Remove flag $flag for message $uid in $folder")

        val call = newCall("Remove flag ($folder, $uid, $flag)")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Remove flag $flag for message $uid in $folder".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        val operation = mImapSession?.storeFlagsByUIDOperation(folder, IndexSet.indexSetWithIndex(uid), IMAPStoreFlagsRequestKindRemove, flag)

        operation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Remove flag succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Remove flag failed")
                    mErrorHandler?.onStoreFlagsFailed(ex)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Adds a keyword flag by passing 0 as system flags and the keyword in the custom list, so only
     * that keyword is stored.
     */
    override fun addCustomFlag(folder: String, uid: Long, flag: String) = Completable.create { emitter ->

        mErrorHandler?.methodCall("addCustomFlag($folder, $uid, $flag)")
        mErrorHandler?.log("Add flag $flag for message $uid in $folder")

        val call = newCall("Add custom flag ($folder, $uid, $flag)")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Add custom flag $flag for message $uid in $folder".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        val operation = mImapSession?.storeFlagsByUIDOperation(folder, IndexSet.indexSetWithIndex(uid), IMAPStoreFlagsRequestKindAdd, 0, mutableListOf(flag))

        operation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Add flag succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Add flag failed")
                    mErrorHandler?.onStoreFlagsFailed(ex)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Same as addCustomFlag but removes the keyword.
     */
    override fun removeCustomFlag(folder: String, uid: Long, flag: String) = Completable.create { emitter ->

        mErrorHandler?.methodCall("removeCustomFlag($folder, $uid, $flag)")
        mErrorHandler?.log("Remove flag $flag for message $uid in $folder")

        val call = newCall("Remove custom flag ($folder, $uid, $flag)")
        val outgoing = Message().apply {
            type = "outgoing"
            body = "Remove custom flag $flag for message $uid in $folder".toByteArray()
        }
        DexterNetwork.reportMessage(call, outgoing)

        val operation = mImapSession?.storeFlagsByUIDOperation(folder, IndexSet.indexSetWithIndex(uid), IMAPStoreFlagsRequestKindRemove, 0, mutableListOf(flag))

        operation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Remove flag succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Remove flag failed")
                    mErrorHandler?.onStoreFlagsFailed(ex)
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }


    /**
     * Builds a greeting message around an audio file and appends it to the GREETINGS folder with
     * the greeting keyword; it completes when the server stores the message.
     */
    override fun createGreeting(duration: Int, filepath: String, greetingType: String) = Completable.create { emitter ->

        mErrorHandler?.methodCall("createGreeting")
        mErrorHandler?.log("Create greeting")

        // Sender and recipient are both the session's username, so without a session both
        // mailboxes are set to null.
        val messageHeader = MessageHeader().apply {
            setSender(Address().apply { setMailbox(mImapSession?.username()) })
            setTo(mutableListOf(Address().apply { setMailbox(mImapSession?.username()) }))
            // These extra headers include the three names fetchMessagesByRange requests, so a
            // fetched greeting carries its context, type and duration back.
            setExtraHeader("Message-Context", "x-voice-grtng")
            setExtraHeader("X-CNS-Greeting-Type", greetingType)
            setExtraHeader("Content-Duration", duration.toString())
            setExtraHeader("Sensitivity", "Personal")

            // When the header's message ID is exactly "@localhost", a unique ID is built from the
            // current milliseconds, the duration and a random number; duration 12, for example,
            // gives "<millis>-12-<random>@localhost".
            if (this.messageID() == "@localhost") {
                this.setMessageID("${System.currentTimeMillis()}-${duration}-${Math.random()}@localhost")
            }
        }

        // The text body is empty and the file at filepath is added as the only attachment.
        val message = MessageBuilder().apply {
            setHeader(messageHeader)
            setTextBody("")
            addAttachment(Attachment.attachmentWithContentsOfFile(filepath))
        }

        // data() renders the finished message; these bytes are logged, reported and appended
        // unchanged.
        val appendPayload = message.data()

        mErrorHandler?.log("Message:")
        // The whole rendered message, attachment included, is written to the log.
        mErrorHandler?.log(String(appendPayload, Charsets.UTF_8))

        val call = newCall("Create greeting")
        val outgoing = Message().apply {
            type = "outgoing"
            headers = "\$CNS-Greeting-On"
            body = appendPayload
        }
        DexterNetwork.reportMessage(call, outgoing)

        // Flags of 0 means no system flags; the single keyword is the one fromImapMessage checks
        // to set isGreetingOn.
        val operation = mImapSession?.appendMessageOperation("GREETINGS", appendPayload, 0, mutableListOf("\$CNS-Greeting-On"))

        operation?.apply {
            start(object : OperationCallback {
                override fun succeeded() {
                    mErrorHandler?.log("Create greeting succeeded")

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }

                    DexterNetwork.reportMessage(call, successMessage())
                }

                override fun failed(ex: MailException) {
                    mErrorHandler?.log("Create greeting failed, ${ex.errorCode()}")
                    if (!emitter.isDisposed) {
                        if (ex.errorCode() == ErrorAuthentication) {
                            emitter.onError(AuthenticationErrorException())
                        } else {
                            emitter.onError(ex)
                        }
                    }

                    DexterNetwork.reportMessage(call, ex.errorMessage())
                }
            })
        } ?: emitter.onComplete()

    }

    /**
     * Stores the count and the latest message together; commit writes synchronously and its
     * boolean result is ignored.
     */
    override fun notifyUnsyncedMessagesAvailable(context: Context, unsyncedMessageCount: Int, latestMessage: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(PREF_UNSYNCED_MESSAGECOUNT, unsyncedMessageCount)
                .putString(PREF_UNSYNCED_MESSAGE, latestMessage)
                .commit()
    }

    /**
     * Removes only the count, so the stored latest message stays until it is overwritten.
     */
    override fun clearUnsyncedMessagesCount(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(PREF_UNSYNCED_MESSAGECOUNT)
                .commit()
    }

    /**
     * Returns 0 when nothing is stored or after clearUnsyncedMessagesCount.
     */
    override fun getUnsyncedMessageCount(context: Context): Int {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(PREF_UNSYNCED_MESSAGECOUNT, 0)
    }

    /**
     * Returns null when no message has been stored.
     */
    override fun getLatestUnsyncedMessage(context: Context): String? {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(PREF_UNSYNCED_MESSAGE, null)
    }

}
