package co.selrania.kpnvvm.core.utils

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.model.database.Voicemail
import co.selrania.kpnvvm.core.model.service.SecureStorage
import kotlin.jvm.JvmStatic

/**
 * The sender is stored encrypted and converted to a base64 string. In order to restore it, we need to base64 decode it
 * and decrypt the raw bytes. For this reason, we have a separate storage object which needs to be set to allow
 * correct encoding and decoding.
 */
object SenderFormatter {

    @JvmStatic
    var secureStorage: SecureStorage? = null

    @JvmStatic
    fun getDecodedSender(message: Voicemail): String {
        return if (!TextUtils.isEmpty(message.decodedSender)) {
            message.decodedSender!!
        } else {
            // The result is cached on the message so later calls skip decryption; an empty cached
            // value is decoded again.
            val decoded = decodeSender(message.encodedSender)
            message.decodedSender = decoded
            return decoded
        }
    }

    @JvmStatic
    fun decodeSender(sender: String): String {
        return try {
            // With no storage set, or when Base64 decoding or decryption fails, the placeholder is
            // returned instead of throwing.
            val decrypted = secureStorage?.decrypt(Base64.decode(sender.toByteArray(), Base64.NO_WRAP))
            // The placeholder starts with "unknown", so isPrivateNumber treats it as a private
            // number.
            if (decrypted == null || decrypted.isEmpty()) "unknown@sender.example"
            else return String(decrypted)
        } catch (e: Exception) {
            "unknown@sender.example"
        }
    }

    @JvmStatic
    fun encodeSender(sender: String): String {
        // With no storage set, an empty byte array is encoded in place of the sender.
        val encrypted = secureStorage?.encrypt(sender.toByteArray()) ?: "".toByteArray()
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    // The part before the first '@' is used as the number. In case the sender contains no '@', the entire sender
    // string is used.
    @JvmStatic
    fun format(message: Voicemail): String {
        return format(getDecodedSender(message))
    }

    @JvmStatic
    fun format(sender: String): String {
        var formattedSender = sender

        if (sender.contains("@")) {
            var lhs = sender.split("@")
            while (lhs.last().isEmpty()) {
                lhs = lhs.dropLast(1)
            }
            // Example: "123@host" gives "123", which then becomes "+123".
            formattedSender = lhs.first()
        }

        // Senders already starting with "+" or "0" are kept as they are; anything else gets a "+"
        // prefix.
        if (!formattedSender.startsWith("+") && !formattedSender.startsWith("0")) {
            formattedSender = "+$formattedSender"
        }
        return formattedSender
    }

    @JvmStatic
    fun privacyAwareFormat(context: Context, message: Voicemail): String {
        val sender = getDecodedSender(message)
        return privacyAwareFormat(context, sender)
    }

    @JvmStatic
    fun privacyAwareFormat(context: Context, sender: String): String {
        // The private check runs on the raw decoded sender, before any "+" prefix is added.
        return if (isPrivateNumber(sender)) {
            context.getString(R.string.core_txt_privatenumber)
        } else {
            format(sender)
        }
    }

    @JvmStatic
    fun isPrivateNumber(message: Voicemail): Boolean {
        return isPrivateNumber(getDecodedSender(message))
    }

    @JvmStatic
    fun isPrivateNumber(sender: String): Boolean {
        // The check ignores case, and a blank sender also counts as private.
        return sender.lowercase().startsWith("unknown") || sender.trim().isEmpty()
    }
}
