/*
 * A Message subclass that adds an optional audioFile string.
 */
package co.selrania.omtp.mailbox

import co.selrania.omtp.Message

open class TestMessage : Message() {
    var audioFile: String? = null
}
