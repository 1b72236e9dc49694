/*
 * Contract for SMS-based activation and deactivation, which return Completable results, plus
 * callbacks for incoming status and sync messages.
 */
package co.selrania.omtp.sms

import android.content.Context
import co.selrania.omtp.sms.model.StatusMessage
import co.selrania.omtp.sms.model.SyncMessage
import io.reactivex.Completable

interface SmsMessaging {

    fun emitActivate(context: Context): Completable
    fun emitDeactivate(context: Context): Completable
    fun onReceiveStatus(callback: (message: StatusMessage) -> Unit)
    fun onReceiveSync(callback: (message: SyncMessage) -> Unit)
}
