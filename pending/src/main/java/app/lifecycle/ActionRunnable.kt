/*
 * Holds one of three jobs in a single Runnable, picked by the constructor used. Each constructor
 * stores a tag in private and its arguments in context, thiz and contexts, and run() switches on
 * that tag and casts the stored objects back. Tag 0 works on a SwipeDismissBehavior and its view,
 * tag 1 on two w1_2 objects, and tag 2 makes a call on a y_2 with an n_2.
 */
package app.lifecycle

import android.view.View
import androidx.fragment.app.k1_2
import androidx.fragment.app.w1_2
import androidx.lifecycle.n_2
import androidx.lifecycle.y_2
import app.collection.ElementMap
import com.google.android.material.behavior.SwipeDismissBehavior

class ActionRunnable : Runnable {
    final val private: Int
    val context: Any
    val thiz: Any
    /**
     * Meaning depends on the tag: for tag 0, whether to hide the view once settling stops; for tag
     * 1, which stored object's c is used; for tag 2, whether the call already ran.
     */
    var contexts: Boolean = false

    constructor(lifecycle: y_2, event: n_2) {
        this.private = 2
        this.context = lifecycle
        this.thiz = event
    }

    constructor(behavior: SwipeDismissBehavior, view: View, dismissAction: Boolean) {
        this.private = 0
        this.context = view
        this.thiz = behavior
        this.contexts = dismissAction
    }

    constructor(first: w1_2, second: w1_2, fromResume: Boolean, contract: ElementMap) {
        this.private = 1
        this.context = first
        this.thiz = second
        this.contexts = fromResume
    }

    override fun run() {
        when (private) {
            0 -> {
                val view = context as View
                val dismiss = thiz as SwipeDismissBehavior
                if(dismiss.a?.continueSettling() == true) {
                    // Reposts itself each animation frame while continueSettling returns true; a
                    // null a ends the loop, because the safe call yields null.
                    view.postOnAnimation(this);
                } else if(contexts) {
                    dismiss.b?.hideView(view)
                }
            }
            1 -> {
                val first = (context as w1_2).c
                val second = (thiz as w1_2).c
                val impl = k1_2.a
                if(contexts) {
                    second.getEnterTransitionCallback();
                } else {
                    first.getEnterTransitionCallback();
                }

            }
            else -> {
                if(!contexts) {
                    (context as y_2).e(thiz as n_2)
                    // Makes later run() calls do nothing, so e runs at most once per instance.
                    contexts = true
                }
            }
        }
    }
}
