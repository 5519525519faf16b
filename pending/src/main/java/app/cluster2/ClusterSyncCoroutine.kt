package app.cluster2

import agent.Agent
import app.cluster.ClusterManager
import clusterapi.CollectionOptions
import host.HostRef
import kotlinx.coroutines.cancelAndJoin
import net.Zenrorex.activity.web.MemberRegisterCallback
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.exception.ZexyApiException
import sync.ClientBinding
import sync.Throttler

public suspend fun syncClusters(
    binder: ClientBinding,
    throttler: Throttler,
    communities: List<Any>?
) {
    val unwrapped = binder.owner as ClusterManager
    // Handles only API errors and cancellation; other exceptions escape and skip the job
    // cancellation.
    fun Throwable.onTerminate() {
        // A registered client triggers a fresh token request and is cleared; state resets to 0
        // regardless.
        unwrapped.clusterClient?.let { registeredCluster ->
            val activity = (registeredCluster.target as HostRef).host as MemberRegisterWebviewActivity
            with(activity) {
                dismissProgressDialog()
                showProgress()
                Agent.requestToken(applicationContext, MemberRegisterCallback(this, 1))
            }
            unwrapped.clusterClient = null
        }
        unwrapped.state = 0
    }

    try {
        // A null communities list throws here, outside the caught types.
        val results = throttler.router.collector.client.fetchClusters(communities!!, CollectionOptions)
        binder.applyResults(results)
    } catch (e: ZexyApiException.ZexyApiErrorException) {
        e.onTerminate()
    } catch (e: ZexyApiException.ZexyApiCancelledException) {
        e.onTerminate()
    }

    // Stop the pending job and wait until it has finished.
    throttler.job?.cancelAndJoin()
}
