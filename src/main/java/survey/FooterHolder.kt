package survey

import app.core.prefs.cluster.ClusterPreferences
import app.interceptor.RequestCallback
import net.Zenrorex.dto.ws.ClusterResults

/**
 * The callback of a request whose outcome the screen does not wait for (the onboarding's cluster
 * answers): the answers are sent once, best effort; the cluster they point to is kept, as the
 * onboarding's other cluster callback keeps it, and a failure is ignored.
 */
class FooterHolder : RequestCallback {
    override fun onError(code: Int) {
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        (result as? ClusterResults)?.clusterCd?.let { ClusterPreferences.saveClusterCd(it) }
    }
}
