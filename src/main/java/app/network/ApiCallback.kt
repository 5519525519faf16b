package app.network

import app.dispatch5.TaggedDelegate
import app.interceptor.RequestCallback

/**
 * Hands one request's outcome on; [kind] 26 (the fair condition modal's hit count) gives the
 * result to the [TaggedDelegate] in [target].
 */
class ApiCallback(val kind: Int, val target: Any?) : RequestCallback {
    /** A failed count leaves the result button at the "--" it showed while counting. */
    override fun onError(code: Int) {
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        (target as TaggedDelegate).onSuccess(result)
    }
}
