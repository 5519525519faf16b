/*
 * Fetches clusters for the given communities through the API client reached via the throttler's
 * owner, then hands the result to the binder. If either of two API exceptions is thrown, it resets
 * the cluster manager and, when a registration screen is waiting, restarts its token request. In
 * every path that does not throw, the throttler's pending job is then cancelled and awaited.
 */
package app.cluster2

import app.adapters.MultiListenerAdapter as ClientBinding
import app.adapters.SessionHelper as Throttler
import app.api.ApiClient
import app.api.WeddingUtils
import app.binding.ClientBindingCollector
import app.cluster.ClusterManager
import app.dispatch4.TaskRouter
import kotlinx.coroutines.cancelAndJoin
import net.Zenrorex.activity.web.MemberRegisterCallback
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.exception.ZexyApiException

public suspend fun syncClusters(
    binder: ClientBinding,
    throttler: Throttler,
    communities: List<*>?
) {
    val unwrapped = binder.target as ClusterManager
    // Local helper shared by both catch blocks; it never reads the exception it extends.
    fun Throwable.onTerminate() {
        unwrapped.refreshListener?.let { registeredCluster ->
            val activity = registeredCluster.target as MemberRegisterWebviewActivity
            with(activity) {
                dismissProgressDialog()
                showProgress()
                WeddingUtils.requestWithToken(applicationContext, MemberRegisterCallback(this, 1))
            }
            // Clearing the listener means only the first failure after a registration restarts the
            // request.
            unwrapped.refreshListener = null
        }
        // The state is reset whether or not a listener was registered.
        unwrapped.state = 0
    }

    try {
        val collector = (throttler.owner as TaskRouter).target as ClientBindingCollector
        // A null communities list throws NullPointerException, which neither catch handles, so the
        // job cancellation below is skipped.
        val results = (collector.client as ApiClient).fetchClusters(communities!!)
        binder.applyClusterResult(results)
    } catch (e: ZexyApiException.ZexyApiErrorException) {
        e.onTerminate()
    } catch (e: ZexyApiException.ZexyApiCancelledException) {
        e.onTerminate()
    }

    // Stop the pending job and wait until it has finished.
    throttler.job?.cancelAndJoin()
}
