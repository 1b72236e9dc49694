/*
 * Parses a semicolon-separated sync SMS into its event type and keeps the whole original text.
 * fromString applies the same prefix check as the status parser but requires SYNC, then reads only
 * the ev pair through Event.from.
 */
package co.selrania.omtp.sms.model

data class SyncMessage(
    var body: String? = null,
    var event: Event? = null
) {

    enum class Event(val value: String) {
        NEW_MESSAGE(
            "NM"
        ),
        MAILBOX_UPDATE(
            "MBU"
        ),
        GREETINGS_UPDATE(
            "GU"
        );

        companion object {
            fun from(value: String): Event? {
                // Returns null for any code not listed, so an unknown ev leaves event null.
                return Event.values().firstOrNull {v -> v.value == value}
            }
        }
    }

    companion object {
        fun fromString(body: String): SyncMessage? {
            val parts = body.split(";").dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts[0].startsWith(":")) {
                parts[0] = parts[0].substring(1, parts[0].length)
            }

            val prefixParts = parts[0].split(":")
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            var smsTextParts: Array<String> = emptyArray()

            // For "X:SYNC:ev=NM" the pieces are X, SYNC and ev=NM; any other piece count or type
            // word returns null.
            if(prefixParts.size == 2) {
                parts[0] = prefixParts[1]
                smsTextParts = if(prefixParts[0] == "SYNC") parts else return null
            } else if (prefixParts.size == 3) {
                parts[0] = prefixParts[2]
                smsTextParts = if(prefixParts[1] == "SYNC") parts else return null
            } else {
                return null
            }

            // body stores the unsplit input, not only the pairs.
            val syncMessage = SyncMessage(body = body)
            for (part in smsTextParts) {
                val keyValue =
                    part.split("=").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Only pairs that split into exactly two pieces are read, and every key other than
                // ev is ignored.
                if (keyValue.size == 2) {
                    when (keyValue[0]) {
                        "ev" -> syncMessage.event = Event.from(keyValue[1])
                    }
                }
            }

            return syncMessage
        }
    }

}
