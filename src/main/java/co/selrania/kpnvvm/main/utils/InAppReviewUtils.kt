/*
 * Runs the Play in-app review flow in two asynchronous steps: it first requests a ReviewInfo, then
 * launches the review with it from the given activity. The callback receives true only when both
 * steps succeed. A failure in either step reports false and logs the task's exception, if any, as
 * non-fatal.
 */
package co.selrania.kpnvvm.main.utils

import android.app.Activity
import co.selrania.kpnvvm.entry.model.logNonFatalException
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewUtils(private val activity: Activity) {
    fun requestReviewFlow(reviewCallback: (isSuccessful: Boolean) -> Unit) {
        // Create manager instance.
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The listener runs when the task completes, so requestReviewFlow returns before the
        // callback is invoked.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object.
                val reviewInfo = task.result
                // Show the in-app review flow after we got the ReviewInfo object.
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    if (it.isSuccessful) {
                        reviewCallback.invoke(true)
                    } else {
                        reviewCallback.invoke(false)
                        it.exception?.let { exception ->
                            activity.logNonFatalException(exception)
                        }
                    }
                }
            } else {
                reviewCallback.invoke(false)
                task.exception?.let { exception ->
                    activity.logNonFatalException(exception)
                }
            }
        }
    }
}
