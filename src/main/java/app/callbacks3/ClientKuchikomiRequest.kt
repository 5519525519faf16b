/*
 * Casts the three arguments to Context, RequestCallback and List<String> and calls
 * ApiRequests.fetchClientKuchikomi with them plus a fixed false, returning its result.
 */
package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.RequestCallback
import android.content.Context

object ClientKuchikomiRequest : ThreeArgCallback {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        return ApiRequests.fetchClientKuchikomi(
            t1 as Context,
            t2 as RequestCallback,
            t3 as List<String>,
            false,
        )
    }
}
