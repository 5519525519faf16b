package app.helpers

import android.view.View
import android.view.ViewGroup

/** Yields [view] itself, then every view below it when it is a [ViewGroup]. */
fun walkViewTree(view: View): Sequence<View> = sequence {
    // A plain View yields a one-element sequence.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(ViewOrArrayIterator(0, view)))
    }
}
