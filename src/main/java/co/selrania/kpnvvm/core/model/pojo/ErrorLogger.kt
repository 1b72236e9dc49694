/*
 * Turns failures reported through the mailbox ErrorHandler callbacks into typed exceptions and
 * sends each one to both the logging service and the crash logging service. Every operation
 * callback first asks onCertificatePinningFailed whether to stop, so connection and certificate
 * problems are either dropped or reported once as a pinning failure instead of as the operation's
 * own exception. All messages are built by wrapMessage, which reads the activation field at report
 * time, so setting activation before errors arrive lets reports name the server. Only the original
 * message text is carried over; the second constructor argument is always null.
 */
package co.selrania.kpnvvm.core.model.pojo

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.kpnvvm.core.model.exceptions.CertificatePinningFailedException
import co.selrania.kpnvvm.core.model.exceptions.ChangeTuiPwdFailedException
import co.selrania.kpnvvm.core.model.exceptions.CloseNutFailedException
import co.selrania.kpnvvm.core.model.exceptions.ExpungeFailedException
import co.selrania.kpnvvm.core.model.exceptions.FetchMessageByUIDFailedException
import co.selrania.kpnvvm.core.model.exceptions.FetchMessagesByNumberFailedException
import co.selrania.kpnvvm.core.model.exceptions.SearchFailedException
import co.selrania.kpnvvm.core.model.exceptions.StoreFlagsFailedException
import co.selrania.omtp.mailbox.ErrorHandler

class ErrorLogger : ErrorHandler {
    /**
     * Read on every report rather than captured, so a later assignment changes the host named in
     * subsequent messages; null yields "unknown host".
     */
    var activation: Activation? = null

    /**
     * Example: hostname "h" and message "timeout" give "Error while connected to h caused by:
     * timeout"; a null message is rendered by the string template as "null".
     */
    private fun wrapMessage(e: Throwable): String {
        val host = activation?.hostname
        return "Error while connected to ${host ?: "unknown host"} caused by: ${e.message}"
    }

    override fun onSearchFailed(e: Throwable, folder: String) {
        if (onCertificatePinningFailed(e)) return

        // The folder follows a semicolon, e.g. "...caused by: timeout; folder=INBOX".
        val ex = SearchFailedException("${wrapMessage(e)}; folder=$folder", null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    override fun onFetchMessageByUIDFailed(e: Throwable, folder: String, messageId: Long) {
        if (onCertificatePinningFailed(e)) return

        // Unlike the other folder callbacks, this format uses " in folder X for message N" with no
        // semicolon.
        val ex = FetchMessageByUIDFailedException("${wrapMessage(e)} in folder $folder for message $messageId", null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    override fun onFetchMessagesByNumberFailed(e: Throwable, folder: String) {
        if (onCertificatePinningFailed(e)) return

        val ex = FetchMessagesByNumberFailedException("${wrapMessage(e)}; folder=$folder", null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    override fun onStoreFlagsFailed(e: Throwable) {
        if (onCertificatePinningFailed(e)) return

        // No operation context is available here, so the report carries only the host and the
        // original message.
        val ex = StoreFlagsFailedException(wrapMessage(e), null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    override fun onChangeTuiPwdFailed(e: Throwable) {
        if (onCertificatePinningFailed(e)) return

        val ex = ChangeTuiPwdFailedException(wrapMessage(e), null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    override fun onCloseNutFailed(e: Throwable) {
        if (onCertificatePinningFailed(e)) return

        val ex = CloseNutFailedException(wrapMessage(e), null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    override fun onExpungeFailed(e: Throwable, folder: String) {
        if (onCertificatePinningFailed(e)) return

        val ex = ExpungeFailedException("${wrapMessage(e)}; folder=$folder", null)

        ServiceProvider.get(LoggingService::class.java).log(this, ex)
        ServiceProvider.get(CrashLoggingService::class.java).logException(ex)
    }

    /**
     * Method-call notifications are ignored and nothing is logged for them.
     */
    override fun methodCall(message: String) {
    }

    /**
     * Returns true when the caller must skip its own report. A message containing the
     * stable-connection text is dropped without any logging, while one containing the
     * invalid-certificate text is logged once as a pinning failure. Anything else, including a
     * null message, returns false. The connection text is checked first, so a message containing
     * both texts is dropped.
     */
    private fun onCertificatePinningFailed(e: Throwable): Boolean {
        if (e.message?.contains("A stable connection to the server could not be established") == true) {
            return true
        }

        if (e.message?.contains("The certificate for this server is invalid") == true) {
            val ex = CertificatePinningFailedException(wrapMessage(e), null)

            ServiceProvider.get(LoggingService::class.java).log(this, ex)
            ServiceProvider.get(CrashLoggingService::class.java).logException(ex)

            return true
        }

        return false
    }
}
