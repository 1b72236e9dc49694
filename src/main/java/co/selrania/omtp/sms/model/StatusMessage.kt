/*
 * Parses a semicolon-separated status SMS body into a mutable holder of server, port, credentials,
 * subscriber status and return code. fromString checks the prefix, then walks the key=value pairs,
 * mapping status letters and return-code numbers through the nested enums' from lookups. A field
 * changes only when its key appears and its value parses, so callers must null-check the nullable
 * fields. Unrecognized keys and malformed pairs are ignored.
 */
package co.selrania.omtp.sms.model

class StatusMessage {
    var server: String? = null
    var tui: String? = null
    /**
     * Stays 0 unless an ipt value parses as an integer.
     */
    var port = 0
    var user: String? = null
    var password: String? = null
    /**
     * Kept when g_len is absent or not an integer; voiceSignatureLength keeps its value the same
     * way for vs_len.
     */
    var greetingLength = 20
    var voiceSignatureLength = 10
    var subscriberStatus: SubscriberStatus? = null
    var returnCode: ReturnCode? = null

    enum class ReturnCode(val value: Int) {
        SUCCESS(
            0
        ),
        SYSTEM_ERROR(
            1
        ),
        SUBSCRIBER_ERROR(
            2
        ),
        MAILBOX_UNKNOWN(
            3
        ),
        VVM_NOT_ACTIVATED(
            4
        ),
        VVM_NOT_PROVISIONED(
            5
        ),
        VVM_CLIENT_UNKNOWN(
            6
        ),
        VVM_MAILBOX_NOT_INIT(
            7
        );

        companion object {
            /**
             * Linear search by numeric code; any number not listed, such as 9, gives null.
             */
            fun from(value: Int): ReturnCode? {
                return values().firstOrNull { v -> v.value == value }
            }
        }
    }

    enum class SubscriberStatus(val value: String) {
        NEW(
            "N"
        ),
        READY(
            "R"
        ),
        PROVISIONED(
            "P"
        ),
        UNKNOWN(
            "U"
        ),
        BLOCKED(
            "B"
        );

        companion object {
            /**
             * Exact, case-sensitive match on the letter, so "r" or "RR" give null.
             */
            fun from(value: String): SubscriberStatus? {
                return values().firstOrNull {v -> v.value == value}
            }
        }
    }

    companion object {
        fun fromString(body: String): StatusMessage? {
            // Trailing empty pieces are dropped, so a body ending in ';' adds no empty pair.
            val parts = body.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // A leading colon is stripped so it does not create an empty first prefix piece.
            if (parts[0].startsWith(":")) {
                parts[0] = parts[0].substring(1, parts[0].length)
            }

            val prefixParts = parts[0].split(":".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            var smsTextParts: Array<String> = emptyArray()

            // The first segment holds the prefix joined to the first pair. For "X:STATUS:st=R" the
            // pieces are X, STATUS and st=R, so the type word must sit just before the pair. The
            // pair then replaces the segment, so the loop reads it like any other.
            if(prefixParts.size == 2) {
                parts[0] = prefixParts[1]
                smsTextParts = if(prefixParts[0] == "STATUS") parts else return null
            } else if (prefixParts.size == 3) {
                parts[0] = prefixParts[2]
                smsTextParts = if(prefixParts[1] == "STATUS") parts else return null
            } else {
                return null
            }

            val statusMessage = StatusMessage()
            for (part in smsTextParts) {
                val keyValue =
                    part.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Only exact key=value pairs count. "u=" becomes one piece once trailing empties
                // drop, and "pw=a=b" becomes three, so both are skipped. A repeated key overwrites
                // the earlier value.
                if (keyValue.size == 2) {
                    when (keyValue[0]) {
                        "st" -> statusMessage.subscriberStatus =
                            SubscriberStatus.from(keyValue[1])
                        "u" -> statusMessage.user = keyValue[1]
                        "pw" -> statusMessage.password = keyValue[1]
                        "ipt" -> statusMessage.port =
                            keyValue[1].toIntOrNull() ?: statusMessage.port
                        "rc" -> statusMessage.returnCode =
                            keyValue[1].toIntOrNull()?.let { ReturnCode.from(it) }
                        "srv" -> if (keyValue[1].contains(":")) {
                            val serverParts = keyValue[1]
                                .split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            // For "1:host" the second piece, host, is kept; "host:" loses its
                            // empty tail and also keeps host.
                            if (serverParts.size > 1) {
                                statusMessage.server = serverParts[1]
                            } else {
                                statusMessage.server = serverParts[0]
                            }
                        } else {
                            statusMessage.server = keyValue[1]
                        }
                        "tui" -> statusMessage.tui = keyValue[1]
                        "g_len" -> statusMessage.greetingLength = keyValue[1].toIntOrNull() ?: statusMessage.greetingLength
                        "vs_len" -> statusMessage.voiceSignatureLength =
                            keyValue[1].toIntOrNull() ?: statusMessage.voiceSignatureLength
                    }
                }
            }

            // Returned even when no pair matched, leaving every field at its default.
            return statusMessage
        }
    }
}
