package survey

import app.interceptor.RequestCallback

/**
 * The callback of a request whose outcome the screen does not wait for (the onboarding's cluster
 * answers): the answers are sent once, best effort, and every outcome is ignored.
 */
class FooterHolder : RequestCallback {
    override fun onError(code: Int) {
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
    }
}
