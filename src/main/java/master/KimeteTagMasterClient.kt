package master

import app.interceptor.HttpRequest
import app.interceptor.RequestCallback

/**
 * The hall list's one melroza (kimete) tag master request: the running request, the callback it
 * reports to, and the source (application) it is sent with.
 */
class KimeteTagMasterClient(val source: Any?) : RequestCallback {
    var request: HttpRequest? = null
    var callback: RequestCallback? = null

    override fun onStart2() {
        callback?.onStart2()
    }

    override fun onSuccess(result: Any?) {
        request = null
        callback?.onSuccess(result)
    }

    override fun onError(code: Int) {
        request = null
        callback?.onError(code)
    }
}
