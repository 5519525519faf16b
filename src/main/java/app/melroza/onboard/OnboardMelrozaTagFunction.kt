/*
 * Exposes ApiRequests.onboardMelrozaTag as a three-argument callback object, so code that holds
 * only a ThreeArgCallback can start the onboarding tag request through one shared instance.
 */
package app.melroza.onboard

import android.content.Context
import app.api.ApiRequests
import app.callback.ThreeArgCallback
import app.interceptor.RequestCallback
import kotlin.jvm.internal.FunctionReferenceImpl

class OnboardMelrozaTagFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), ThreeArgCallback {

    /**
     * Casts each untyped argument to the request's parameter type. An argument of the wrong type
     * throws ClassCastException, while the List cast checks only that p3 is a List.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any =
        ApiRequests.onboardMelrozaTag(p1 as Context, p2 as RequestCallback, p3 as List<Nothing>)

    companion object {
        // Shared instance; the arity 3 and descriptor must stay in step with
        // ApiRequests.onboardMelrozaTag.
        @JvmField
        val instance = OnboardMelrozaTagFunction(
            3,
            ApiRequests::class.java,
            "onboardMelrozaTag",
            "onboardMelrozaTag(Landroid/content/Context;Lnet/Zenrorex/ws/common/WebApiTask\$TaskCallback;Ljava/util/List;)Lnet/Zenrorex/ws/common/WebApiTask;",
            0
        )
    }
}
