/*
 * Casts its untyped arguments to Context, RequestCallback and List<String> and returns
 * ApiRequests.searchRecomFair's result. A null or mistyped argument makes a cast throw.
 */
package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.RequestCallback
import android.content.Context

object SearchRecommendFairRequest : ThreeArgCallback {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        return ApiRequests.searchRecomFair(
            t1 as Context,
            t2 as RequestCallback,
            t3 as List<String>
        )
    }
}
