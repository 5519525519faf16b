package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.WebApiTask
import android.content.Context

object ClientRequest : ThreeArgCallback<Any?, Any?, Any?> {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        // A wrong or null argument throws. Only List is checked, not its elements.
        return ApiRequests.client(
            context = t1 as Context,
            callback = t2 as WebApiTask.TaskCallback,
            paramMap = t3 as List<String>
        )
    }
}
