/*
 * Optional callbacks the mailbox calls for logging, method tracing and per-operation failures;
 * every method has an empty default, so implementers override only what they need.
 */
package co.selrania.omtp.mailbox

interface ErrorHandler {

    fun log(message: String) {

    }

    fun onExpungeFailed(e: Throwable, folder: String) {

    }

    fun onSearchFailed(e: Throwable, folder: String) {

    }

    fun onFetchMessagesByNumberFailed(e: Throwable, folder: String) {

    }

    fun onFetchMessageByUIDFailed(e: Throwable, folder: String, uid: Long) {

    }

    fun onChangeTuiPwdFailed(e: Throwable) {

    }

    fun onCloseNutFailed(e: Throwable) {

    }

    fun onStoreFlagsFailed(e: Throwable) {

    }

    fun methodCall(message: String) {

    }
}
