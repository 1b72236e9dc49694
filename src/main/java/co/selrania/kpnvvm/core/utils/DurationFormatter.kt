/*
 * Formats a count of seconds as a short minutes-and-seconds label.
 */
@file:JvmName("DurationFormatter")

package co.selrania.kpnvvm.core.utils

import kotlin.math.floor

fun format(seconds: Int): String {
    if (seconds < 60)
        return "${seconds}s"

    // For 125, minutes is 2 and the remainder is 5, giving "2m 5s".
    val minutes: Int = floor(seconds / 60.0).toInt()
    val remainingSeconds: Int = seconds - minutes * 60

    return if (remainingSeconds == 0) "${minutes}m" else "${minutes}m ${remainingSeconds}s"
}
