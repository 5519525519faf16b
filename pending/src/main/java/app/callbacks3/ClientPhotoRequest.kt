package app.callbacks3

import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.WebApiTask
import android.content.Context

object ClientPhotoRequest : ThreeArgCallback<Any?, Any?, Any?> {
    override fun invoke(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): Any {
        // Only List is checked at runtime, so non-String elements fail later. A wrong type throws.
        return ApiRequests.clientPhoto(
            context = t1 as Context,
            callback = t2 as WebApiTask.TaskCallback,
            paramMap = t3 as List<String>
        )
    }
}
