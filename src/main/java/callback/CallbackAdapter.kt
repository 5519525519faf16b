package callback

import app.interceptor.RequestCallback
import app.lifecycle3.Lifecycle

/**
 * Turns a request's outcome into calls on [target] by [kind]. Kind 27, the customer-info
 * registration: success calls finish and an error calls onRefresh on the Lifecycle, so the
 * questionnaire moves on either way; a null target ignores the outcome.
 */
class CallbackAdapter(val kind: Int, val target: Any?) : RequestCallback {

    override fun onError(code: Int) {
        if (kind == 27) {
            (target as Lifecycle?)?.onRefresh()
        }
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        if (kind == 27) {
            (target as Lifecycle?)?.finish()
        }
    }
}
