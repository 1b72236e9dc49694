/*
 * Adds Activity extensions that report a non-fatal problem to both the logging and crash-logging
 * services obtained from ServiceProvider.
 */
@file:JvmName("HibernationSettingsKt")

package co.selrania.kpnvvm.entry.model

import android.app.Activity
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService

fun Activity.logNonFatalError(errorMessage: String) {
    // Wraps the plain message in an Exception so it follows the same reporting path.
    logNonFatalException(Exception(errorMessage))
}

fun Activity.logNonFatalException(exception: Exception) {
    ServiceProvider.get(LoggingService::class.java).log(this, exception)
    ServiceProvider.get(CrashLoggingService::class.java).logException(exception)
}
