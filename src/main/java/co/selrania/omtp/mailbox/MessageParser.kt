/*
 * Splits a raw multipart message on its boundary, then reads header lines and a base64 AMR audio
 * body from the resulting pieces. Call read first: it turns CRLF into LF, takes the boundary from
 * the first line containing "boundary=", and splits the text on "--boundary" into pieces.
 * getHeaders parses key/value lines from the first piece. getAudioFile takes the last piece
 * mentioning audio/amr, keeps the text after its last blank line, and base64-decodes it.
 */
package co.selrania.omtp.mailbox

import android.util.Base64
import java.util.regex.Pattern

class MessageParser {

    var boundary: String? = null
        private set
    var pieces: Array<String>? = null
        private set
    private var mRawMessage = ""

    fun read(data: ByteArray) {
        // The bytes are decoded with the platform default charset.
        read(String(data))
    }

    fun read(data: String) {
        // Normalising line endings lets the later splits on "\n" and "\n\n" find lines and
        // blank-line separators.
        mRawMessage = data.replace("\r\n", "\n")
        boundary = findBoundaryInMessage(mRawMessage)
        if (boundary != null) {
            val split = Regex(Pattern.quote("--$boundary"))
            // The text before the first delimiter stays as pieces[0], which getHeaders reads; only
            // trailing empty pieces are dropped.
            pieces = split.split(mRawMessage).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            pieces = emptyArray()
        }
    }

    fun getAudioFile(): ByteArray? {
        // The !! throws if read has not been called yet.
        val amrAttachment = findAmrAttachment(pieces!!) ?: return null
        val amrBody = findAmrBodyInAttachment(amrAttachment) ?: return null

        return try {
            // Any decoding exception yields null instead of propagating.
            Base64.decode(amrBody, Base64.NO_PADDING)
        } catch (e: Exception) {
            null
        }
    }

    fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        if (pieces != null && pieces!!.isNotEmpty()) {
            val headerPiece = pieces!![0].trim { it <= ' ' }
            val lines = headerPiece.split("\n").dropLastWhile { it.isEmpty() }

            for (line in lines) {
                // A limit of 2 keeps later colons in the value, so "Date: 10:30" gives "Date" and
                // "10:30".
                val parts = line.split(":", limit = 2)
                if (parts.size == 2) {
                    headers[parts[0].trim { it <= ' ' }] = parts[1].trim { it <= ' ' }
                }
            }
        }
        return headers
    }

    internal fun findBoundaryInMessage(rawMessage: String): String? {
        val lines = rawMessage.split("\n").dropLastWhile { it.isEmpty() }
        for (line in lines) {
            if (line.contains("boundary=")) {
                val parts = line.split(";").dropLastWhile { it.isEmpty() }
                for (part in parts) {
                    if (part.contains("boundary=")) {
                        // For example, ` boundary="abc"` becomes `abc` once the quotes are removed
                        // below.
                        var boundaryWithQuotes = part.replace("boundary=", "").trim { it <= ' ' } // Possibly with quotes
                        if (boundaryWithQuotes.startsWith("\"") && boundaryWithQuotes.endsWith("\"")) {
                            boundaryWithQuotes = boundaryWithQuotes.substring(1, boundaryWithQuotes.length - 1) // Remove first and last quotes
                        }
                        return boundaryWithQuotes
                    }
                }
            }
        }
        return null
    }

    fun findAmrAttachment(pieces: Array<String>?): String? {
        val attachments = ArrayList<String>()
        if (pieces != null) {
            for (piece in pieces) {
                if (piece.contains("audio/amr")) {
                    attachments.add(piece.trim { it <= ' ' })
                }
            }
        }
        // When several pieces match, the last one wins.
        return attachments.lastOrNull()
    }

    fun findAmrBodyInAttachment(amrAttachment: String): String? {
        // The body is taken as the text after the last blank line, which comes after the part's
        // headers.
        val bodyParts = amrAttachment.split("\n\n").dropLastWhile { it.isEmpty() }
        return bodyParts.lastOrNull()?.trim { it <= ' ' }
    }
}
