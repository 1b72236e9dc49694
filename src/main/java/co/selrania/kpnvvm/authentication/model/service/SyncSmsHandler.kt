/*
 * Runs mailbox syncs in WorkManager, triggered by sync SMS bodies, once the device has a network
 * connection. scheduleWhenNetwork stores the body in the work's input data and enqueues unique
 * one-shot work. startWork injects the mailbox, reads the body back and picks a voicemail or
 * greetings sync from its event. It completes the returned future when the Rx stream finishes. The
 * running stream's Disposable is kept in a shared field, so that both cancelling the future and
 * onStopped can dispose it.
 */
package co.selrania.kpnvvm.authentication.model.service

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.pojo.Mailbox
import co.selrania.kpnvvm.core.utils.DebugLogging
import co.selrania.kpnvvm.core.utils.RetryWithDelay
import co.selrania.omtp.sms.model.SyncMessage

import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Input-data key that links the body written by scheduleWhenNetwork to the body read in startWork.
 */
private const val BODY = "body"

class SyncSmsHandler(
    appContext: Context,
    private val params: WorkerParameters
) : ListenableWorker(appContext, params) {
    companion object {
        @JvmStatic
        fun scheduleWhenNetwork(context: Context, body: String) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(SyncSmsHandler::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(BODY, body)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .build()

            // The unique name contains the whole body, so with KEEP a second identical body is
            // dropped while the first is still pending or running. Bodies that differ, even by one
            // character, are enqueued as separate work.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("sync-data-$body", ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    @Inject
    lateinit var mailbox: Mailbox

    private var subscription: Disposable? = null

    override fun startWork(): ListenableFuture<Result> {
        // Injection must happen before the future's block runs, because the sync methods use the
        // lateinit mailbox.
        ApplicationController.getInjectorFrom(applicationContext).inject(this)

        return CallbackToFutureAdapter.getFuture { callback ->
            val body = params.inputData.getString(BODY)
            val context = applicationContext

            // If input data has no body, the work fails straight away and no cancellation listener
            // is registered.
            if (body == null) {
                callback.set(Result.failure())

                return@getFuture null
            }

            // When the future is cancelled, any in-flight sync stream is disposed, with the
            // listener running on the main thread.
            callback.addCancellationListener(
                Runnable { subscription?.dispose() },
                ContextCompat.getMainExecutor(context)
            )

            // If the body does not parse (fromString returns null) or has any other event, the
            // work fails without syncing.
            when (SyncMessage.fromString(body)?.event) {
                SyncMessage.Event.NEW_MESSAGE -> onNewMessage(context, callback)
                SyncMessage.Event.MAILBOX_UPDATE -> onMailboxUpdated(context, callback)
                SyncMessage.Event.GREETINGS_UPDATE -> onGreetingsUpdated(context, callback)
                else -> callback.set(Result.failure())
            }
        }
    }

    override fun onStopped() {
        super.onStopped()

        // subscription is null when no sync has started or the last one completed, so the call is
        // skipped in those cases.
        subscription?.dispose()
    }

    /**
     * New-message and mailbox-update events both run the same full voicemail sync.
     */
    private fun onNewMessage(context: Context, callback: CallbackToFutureAdapter.Completer<Result>) {
        syncVoicemails(context, callback)
    }

    private fun onMailboxUpdated(context: Context, callback: CallbackToFutureAdapter.Completer<Result>) {
        syncVoicemails(context, callback)
    }

    private fun onGreetingsUpdated(context: Context, callback: CallbackToFutureAdapter.Completer<Result>) {
        syncGreetings(context, callback)
    }

    private fun syncVoicemails(context: Context, callback: CallbackToFutureAdapter.Completer<Result>) {
        mailbox.syncAllVoicemails()
            .toObservable<Any>()
            .retryWhen(RetryWithDelay(5, 5000))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable is stored so that cancellation or onStopped can stop this
                    // stream.
                    subscription = d
                }

                override fun onNext(o: Any) {}

                override fun onError(e: Throwable) {
                    // Failure returns the input data as output. No Result.retry is returned here,
                    // so retries happen only inside the Rx chain.
                    callback.set(Result.failure(params.inputData))
                    DebugLogging.showToast(context, "Error: " + e.message)
                }

                override fun onComplete() {
                    // The future is completed before the toast and the notification publishing
                    // run. Clearing subscription afterwards means a later stop has nothing left to
                    // dispose.
                    callback.set(Result.success(params.inputData))
                    DebugLogging.showToast(context, "Voicemails sync done")
                    mailbox.publishNotifications(context, true)
                    subscription = null
                }
            })
    }

    /**
     * Greetings sync follows the same completion and disposal pattern as syncVoicemails, but
     * publishes no notifications.
     */
    private fun syncGreetings(context: Context, callback: CallbackToFutureAdapter.Completer<Result>) {
        mailbox.syncAllGreetings()
            .toObservable<Any>()
            .retryWhen(RetryWithDelay(5, 5000))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }

                override fun onNext(o: Any) {}

                override fun onError(e: Throwable) {
                    callback.set(Result.failure(params.inputData))
                    DebugLogging.showToast(context, "Error syncing greetings: " + e.message)
                }

                override fun onComplete() {
                    callback.set(Result.success(params.inputData))
                    DebugLogging.showToast(context, "Greetings sync done")
                    subscription = null
                }
            })
    }
}
