/*
 * Walks a view hierarchy depth-first without recursion. A stack holds the parents' suspended child
 * iterators, so next() can resume a parent once a subtree is finished.
 */
package app.helpers

import android.view.View
import android.view.ViewGroup

/**
 * Depth-first walk below a view group: each child, then that child's own descendants.
 */
class ViewTreeIterator(rootIterator: Iterator<Any?>) : Iterator<View> {
    private val stack = ArrayList<Iterator<Any?>>()
    private var iterator: Iterator<Any?> = rootIterator

    /**
     * Only the current iterator is checked. next() pops exhausted levels eagerly, so an empty
     * current iterator means the walk is over.
     */
    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): View {
        val view = iterator.next() as View
        if (view is ViewGroup && view.childCount > 0) {
            // The parent's iterator is parked here and resumed after this group's children are
            // done.
            stack.add(iterator)
            iterator = ViewOrArrayIterator(0, view)
        } else {
            // Pops every finished level at once, for example after the last leaf of a nested
            // group, so hasNext() stays accurate.
            while (!iterator.hasNext() && stack.isNotEmpty()) {
                iterator = stack.removeAt(stack.lastIndex)
            }
        }
        return view
    }
}
