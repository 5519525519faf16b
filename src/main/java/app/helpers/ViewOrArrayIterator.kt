/*
 * Iterates one of four sources chosen by kind: 0 a ViewGroup's children, 1 an array, 2 an
 * iterator, and any other value an AbstractList. For kind 2, index counts leading elements still
 * to discard rather than a position, and both hasNext and next drain it before reading. Only kind
 * 0 supports remove.
 */
package app.helpers

import android.view.ViewGroup

/**
 * Iterates a ViewGroup's children, an array, a sequence after skipping its first
 * elements, or a list, depending on [kind].
 */
open class ViewOrArrayIterator : MutableIterator<Any?> {
    val kind: Int
    val source: Any?
    var index: Int = 0

    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    constructor(array: Array<Any?>) {
        this.kind = 1
        this.source = array
    }

    final override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (source as ViewGroup).childCount
            1 -> index < (source as Array<*>).size
            2 -> {
                val iterator = source as Iterator<*>
                // Skip the leading elements that are still pending
                while (index > 0 && iterator.hasNext()) {
                    iterator.next()
                    index--
                }
                iterator.hasNext()
            }
            else -> index < (source as kotlin.collections.AbstractList<*>).size
        }
    }

    final override fun next(): Any? {
        return when (kind) {
            0 -> {
                // A null child throws, after index has already moved past it.
                val childAt = (source as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
                childAt
            }
            1 -> try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Undoes the increment so a failed next leaves the position unchanged.
                index--
                throw NoSuchElementException(e.message)
            }
            2 -> {
                val iterator = source as Iterator<*>
                while (index > 0 && iterator.hasNext()) {
                    iterator.next()
                    index--
                }
                iterator.next()
            }
            else -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                (source as kotlin.collections.AbstractList<*>)[index++]
            }
        }
    }

    final override fun remove() {
        when (kind) {
            // Removes the child last returned and steps back so the following next reads the child
            // that slid into its slot.
            0 -> (source as ViewGroup).removeViewAt(--index)
            1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            2 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
