/*
 * Forwards the arguments, cast to Context, RequestCallback and List<String>, to
 * ApiRequests.fetchClientNewArrival and returns its result. A null or mistyped argument makes a
 * cast throw.
 */
package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.RequestCallback
import android.content.Context

object ClientNewArrivalRequest : ThreeArgCallback {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        return ApiRequests.fetchClientNewArrival(
            t1 as Context,
            t2 as RequestCallback,
            t3 as List<String>
        )
    }
}
