/*
 * Casts the arguments to Context, RequestCallback and List<String>, forwards them to
 * ApiRequests.faqClient and returns its result. A mistyped argument makes a cast throw.
 */
package app.callbacks3

import android.content.Context
import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.RequestCallback

object FaqClientRequest : ThreeArgCallback {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        return ApiRequests.faqClient(
            t1 as Context,
            t2 as RequestCallback,
            t3 as List<String>
        )
    }
}
