/*
 * Supplies the default PendingIntent flag, which adds immutability only on API level S or newer.
 */
package co.selrania.omtp.utils

import android.app.PendingIntent
import android.os.Build

class PendingIntentUtils {

    companion object {
        @JvmStatic
        fun defaultFlag(): Int {
            // Below S this returns 0, so no flag bits are added.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        }
    }
}
