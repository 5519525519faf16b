package app.launch

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.dispatch4.ResponseHandler
import com.google.android.gms.common.internal.p_2
import java.util.LinkedList
import navigation.LaunchInterceptor
import navigation.LaunchListener
import playservices.PlayServicesAvailability
import playservices.PlayServicesHolder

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
        (callbacks as LaunchInterceptor?)?.beforeLaunch(launchIntent)
        (activity as ComponentActivity).startActivity(launchIntent)
        (listener as LaunchListener?)?.onLaunched()
    }

    /**
     *
     * start next activity
     */
    fun launchWith(launcher: ActivityResultLauncher<Intent>) {
        val launchIntent = intent as Intent
        (callbacks as LaunchInterceptor?)?.beforeLaunch(launchIntent)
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

    fun dispatch(launcher: ActivityResultLauncher<Intent>) = launchWith(launcher)

    companion object{
        // Each call adds another set of views to the layout. The button is added only when a
        // resolution intent exists.
        @JvmStatic
        fun showPlayServicesError(layout: FrameLayout) {
            val availability = PlayServicesHolder.instance
            val context = layout.context
            val nRet = availability.checkAvailability(context, PlayServicesAvailability.versionCode)
            val sTitle = p_2.c(context, nRet)
            sTitle.let {
                p_2.b(context, nRet).also { s ->
                    val pLayout = LinearLayout(layout.context)
                    pLayout.orientation = LinearLayout.VERTICAL
                    pLayout.layoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    layout.addView(pLayout)
                    pLayout.addView(
                        TextView(layout.context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT)
                            text = sTitle
                        })
                    val pi = availability.resolutionIntent(context, null, nRet)
                    pi?.let {
                        pLayout.addView(
                            Button(context).apply {
                                id = android.R.id.button1
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT)
                                text = s
                                setOnClickListener(ArticleHolder(0, context, pi))
                            })
                    }
                }
            }
        }
    }
}
