package app.callbacks2

import app.callback.ZeroArgCallback
import app.dispatch4.ResponseHandler
import app.lambda.StringUtils
import app.util3.AppUtils2
import java.io.File
import java.math.BigInteger
import kotlin.jvm.internal.Lambda
import net.Zenrorex.activity.guide.fragment.DandoriFragment

/**
 * switchId selects the branch and payload is cast to the type that branch expects, so a mismatched
 * pair throws ClassCastException on invoke.
 */
class DeferredTaskFunction(val switchId: Int, val payload: Any?) : Lambda<Any?>(0), ZeroArgCallback {

    override fun invoke(): Any? {
        return when (switchId) {
            3 -> (payload as DandoriFragment).requireActivity().viewModelStore
            // The served DataStore, coroutine and version classes do their own work: only
            // the app's kind is kept.
            else -> throw UnsupportedOperationException("kind $switchId")
        }
    }
}
