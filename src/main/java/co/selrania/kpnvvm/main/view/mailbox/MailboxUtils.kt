/*
 * Formats a count of seconds as minutes and zero-padded seconds, so 125 becomes "2:05".
 */
@file:JvmName("MailboxUtils")

package co.selrania.kpnvvm.main.view.mailbox

fun Int.format(): String {
    val minutes = this / 60
    val seconds = this % 60
    val builder = StringBuilder()
    builder.append(minutes).append(':')
    if (seconds < 10) {
        builder.append('0')
    }
    builder.append(seconds)
    return builder.toString()
}
