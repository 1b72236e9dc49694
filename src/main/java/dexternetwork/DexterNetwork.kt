package dexternetwork

/**
 * The network inspector in its release form: it hands out calls and accepts every report, and
 * never throws.
 */
object DexterNetwork {

    @JvmStatic
    fun createSmsCall(endpoint: String, name: String?): Call = Call()

    @JvmStatic
    fun createSocketCall(endpoint: String, name: String, details: String): Call? =
        Call()

    @JvmStatic
    fun createGenericCall(name: String, details: String): Call = Call()

    @JvmStatic
    fun reportMessage(call: Call?, message: Message) {
    }
}
