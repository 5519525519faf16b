package app.launch

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.dispatch4.ResponseHandler
import java.util.LinkedList
import app.launch2.IntentConsumer
import navigation.LaunchListener

/**
 * Fields are untyped and change role with the constructor: activity holds a ComponentActivity or a
 * Bundle, and callbacks holds a LaunchInterceptor or a LinkedList of PendingStep.
 */
abstract class ActivityLauncher {
    @JvmField
    var intent: Any? = null
    // Holds the source activity, or the saved state bundle
    @JvmField
    var activity: Any? = null
    @JvmField
    var callbacks: Any? = null

    @JvmField
    var listener: Any? = null

    // Launch call sites also set the intent consumer under these names.
    @JvmField
    var callback: Any? = null

    @JvmField
    var onActivity: Any? = null

    @JvmField
    var intentConsumer: Any? = null

    // The result callback a call site attaches to this launch.
    @JvmField
    var resultCallback: Any? = null

    private fun consumer(): IntentConsumer? =
        ((callbacks as? IntentConsumer) ?: callback ?: onActivity ?: intentConsumer) as IntentConsumer?

    constructor() {
        // The same listener is cast to LaunchListener after launches and to ResponseHandler in
        // enqueue.
        listener = ResponseHandler(this)
    }

    /**
     *
     * start next activity
     */
    fun startActivityNow() {
        // The interceptor sees the intent before the start, and the listener is told only after
        // startActivity returns.
        val launchIntent = intent as Intent
        consumer()?.accept2(launchIntent)
        (activity as ComponentActivity).startActivity(launchIntent)
        (listener as LaunchListener?)?.onLaunched()
    }

    /**
     *
     * start next activity
     */
    fun launchWith(launcher: ActivityResultLauncher<Intent>) {
        val launchIntent = intent as Intent
        consumer()?.accept2(launchIntent)
        launcher.launch(launchIntent)
        (listener as LaunchListener?)?.onLaunched()


    }

    constructor(intent: Intent, srcActivity: ComponentActivity) {
        this.intent = intent
        activity = srcActivity
    }

    /**
     * 指定した値以上の要求を全て削除
     *
     */
    fun trimStack(i: Int) {
        // Removal works from the tail and stops at the first lower stage. Stages [3, 1, 4] with i
        // = 2 leave [3, 1]. Throws if no queue exists yet.
        val list = callbacks as LinkedList<PendingStep>?
        while (!list!!.isEmpty() && list.last.stage() >= i) {
            list.removeLast()
        }
    }

    fun enqueue(bundle: Bundle?, j: PendingStep) {
        // Once an intent is set, steps run at once and are never queued.
        if (intent != null) {
            j.execute()
            return
        }
        if (callbacks == null) {
            callbacks = LinkedList<PendingStep>()
        }
        (callbacks as LinkedList<PendingStep>).add(j)
        // Bundles from successive calls merge into one; a later key overwrites an earlier one.
        if (bundle != null) {
            val b = activity as Bundle?
            if (b == null) {
                // Copied so that later putAll calls do not change the caller's bundle.
                activity = bundle.clone()  as Bundle
            } else {
                b.putAll(bundle)
            }
        }
        dispatch(listener as ResponseHandler)
    }

    /** Runs the queued steps once the deferred target exists; plain screen launchers queue none. */
    open fun dispatch(target: ResponseHandler) {
    }

    // The call sites name the start in several ways.
    fun start() = startActivityNow()

    fun launch() = startActivityNow()

    fun execute() = startActivityNow()

    fun show() = startActivityNow()

    fun open() = startActivityNow()

    fun launch(launcher: ActivityResultLauncher<Intent>) = launchWith(launcher)

    /** Java activities hold their launchers raw; every one of them was registered for an Intent. */
    @Suppress("UNCHECKED_CAST")
    fun startWith(launcher: ActivityResultLauncher<*>) = launchWith(launcher as ActivityResultLauncher<Intent>)

    fun startForResult(launcher: ActivityResultLauncher<Intent>) = launchWith(launcher)

    fun dispatch(launcher: ActivityResultLauncher<Intent>) = launchWith(launcher)
}
