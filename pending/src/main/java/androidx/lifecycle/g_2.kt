/*
 * Adapts lifecycle events to one of five reactions chosen by the kind code a, which each
 * constructor fixes along with the two captured objects b and c. Kind 0 maps each concrete event
 * to a method of a DefaultLifecycleObserver, then forwards the event to an optional second
 * observer. Kind 1 acts only on ON_START. Kind 2 runs the event's handler list and then the ON_ANY
 * list, both taken from cached data for the observer's class. Kind 3 attaches a holder when the
 * manager is not locked, and any other kind removes a pending Handler callback on ON_DESTROY. The
 * casts in onStateChanged assume that the constructor matching the kind built the object.
 */
package androidx.lifecycle

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import clicks.ClickListener
import pager.AppHelpers
import pager.OnMoreListener
import scheduling.Dispatcher

/**
 * Lifecycle event observer whose reaction to events is selected by [a].
 */
class g_2 : LifecycleEventObserver {
    /**
     * Kind code fixed at construction; onStateChanged branches on it and casts b and c to the
     * types that the matching constructor stored.
     */
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.a = kind
        this.b = primary
        this.c = secondary
    }

    constructor(primary: DefaultLifecycleObserver, secondary: LifecycleEventObserver?) {
        this.a = 0
        this.b = primary
        this.c = secondary
    }

    constructor(primary: v_2) {
        this.a = 2
        this.b = primary
        val cacheData = d_2.c
        val cls = primary.javaClass
        // The map lookup comes first, and cacheData.a(cls, null) is called only when the map holds
        // no entry for this class.
        this.c = cacheData.a[cls] as b_2? ?: cacheData.a(cls, null)
    }

    /**
     * Parameter order is the reverse of field order: the listener goes into b and the helper into
     * c.
     */
    constructor(secondary: AppHelpers, primary: OnMoreListener) {
        this.a = 3
        this.c = secondary
        this.b = primary
    }

    override fun onStateChanged(p0: LifecycleOwner, p1: Lifecycle.Event) {
        when (a) {
            0 -> {
                val fullObserver = b as DefaultLifecycleObserver
                when (p1) {
                    Lifecycle.Event.ON_CREATE -> fullObserver.javaClass
                    Lifecycle.Event.ON_START -> fullObserver.K(p0)
                    Lifecycle.Event.ON_RESUME -> fullObserver.a(p0)
                    Lifecycle.Event.ON_PAUSE -> fullObserver.k(p0)
                    Lifecycle.Event.ON_STOP -> fullObserver.z(p0)
                    Lifecycle.Event.ON_DESTROY -> fullObserver.A(p0)
                    // An ON_ANY delivery throws before the second observer in c sees it.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                val listener = c as LifecycleEventObserver?
                listener?.onStateChanged(p0, p1)
            }
            1 -> {
                if (p1 == Lifecycle.Event.ON_START) {
                    (b as Lifecycle).b(this)
                    (c as Dispatcher).dispatch()
                }
            }
            2 -> {
                val source = c as b_2
                val ann = source.a
                b_2.a(ann[p1] as List<*>?, p0, p1, b)
                // The ON_ANY list is run after the event's own list on every event.
                b_2.a(ann[Lifecycle.Event.ON_ANY] as List<*>?, p0, p1, b)
            }
            3 -> {
                val dispatcher = b as OnMoreListener
                val helper = c as AppHelpers
                // When the manager is locked, nothing happens and the call on the lifecycle is
                // skipped, so later events check the lock again.
                if (!helper.manager.isLocked()) {
                    p0.lifecycle.b(this)
                    val view: View = dispatcher.container as FrameLayout
                    if (view.isAttachedToWindow) {
                        helper.attachHolder(dispatcher)
                    }
                }
            }
            else -> {
                // Only ON_DESTROY reacts; earlier events leave the queued ClickListener on the
                // Handler.
                if (p1 == Lifecycle.Event.ON_DESTROY) {
                    (b as Handler).removeCallbacks((c) as ClickListener)
                    p0.lifecycle.b(this)
                }
            }
        }
    }
}
