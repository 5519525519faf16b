package compare

import app.callback.TwoArgCallback

/**
 * A two-argument callback answering an Int, used as a Comparator (kind 1: hall conditions by
 * category order).
 */
class ComparatorCallback(val kind: Int, val callback: TwoArgCallback) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = callback.invoke(a, b) as Int
}
