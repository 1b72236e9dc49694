package dexternetwork

/**
 * One report on a call: type is "outgoing", "incoming" or "error".
 */
class Message {
    var type: String = ""
    var status: String = ""
    var headers: String = ""
    var body: ByteArray = ByteArray(0)
}
