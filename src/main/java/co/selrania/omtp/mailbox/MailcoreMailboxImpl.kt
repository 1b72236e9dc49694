package co.selrania.omtp.mailbox

import co.selrania.omtp.Message

import com.libmailcore.IMAPMessage
import com.libmailcore.MessageFlag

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

internal fun Message.fromImapMessage(message: IMAPMessage): Message {
    this.uid = message.uid()
    this.messageId = message.header()?.messageID()
    this.sender = message.header()?.from()?.mailbox()
    this.created = message.header()?.date()?.time
    this.isSeen = (message.flags() and MessageFlag.MessageFlagSeen) != 0
    this.isDeleted = (message.flags() and MessageFlag.MessageFlagDeleted) != 0
    this.isGreetingOn = message.customFlags()?.contains("\$CNS-Greeting-On") ?: false

    val headerNames: List<String> = message.header().allExtraHeadersNames()
    this.headers = headerNames.map { name ->
        Pair(name, message.header().extraHeaderValueForName(name))
    }

    return this
}
