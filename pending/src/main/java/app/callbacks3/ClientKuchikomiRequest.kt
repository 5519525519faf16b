package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.WebApiTask
import android.content.Context

object ClientKuchikomiRequest : ThreeArgCallback<Any?, Any?, Any?> {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        // The fourth argument is always false here. t3's element type is not checked at runtime.
        return ApiRequests.clientKuchikomi(
            context = t1 as Context,
            callback = t2 as WebApiTask.TaskCallback,
            paramMap = t3 as List<String>,
            false,
        )
    }
}
