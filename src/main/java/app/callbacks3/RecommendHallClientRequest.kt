/*
 * Casts its untyped arguments to Context, RequestCallback and List<String>, then returns
 * ApiRequests.recommendHallClient's result. A null or mistyped argument makes a cast throw.
 */
package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.RequestCallback
import android.content.Context

object RecommendHallClientRequest : ThreeArgCallback {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        return ApiRequests.recommendHallClient(
            t1 as Context,
            t2 as RequestCallback,
            t3 as List<String>
        )
    }
}
