/*
 * Mutable record of one voicemail message's metadata, filled field by field by fromImapMessage,
 * with a header lookup and a debug string.
 */
package co.selrania.omtp

open class Message {
    var uid: Long = 0
    var messageId: String? = null
    var sender: String? = null
    /**
     * Null when the source header has no date.
     */
    var created: Long? = 0
    var isSeen: Boolean = false
    var isDeleted: Boolean = false
    var isGreetingOn: Boolean = false
    var headers: List<Pair<String, String>> = listOf()

    /**
     * Exact, case-sensitive match; the first pair wins when keys repeat, and a missing header
     * gives null.
     */
    fun header(key: String): String? {
        return headers.firstOrNull {
            it.first == key
        }?.second
    }

    override fun toString(): String {
        var output = ""
        output += "uid=$uid, "
        output += "messageId=$messageId, "
        output += "sender=$sender, "
        output += "created=$created, "
        output += "isSeen=$isSeen, "
        output += "isDeleted=$isDeleted, "
        output += "isGreetingOn=$isGreetingOn, "

        for ((key, value) in headers) {
            output += "$key=$value, "
        }

        return "Message($output)"
    }
}
