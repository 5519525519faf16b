package androidx.lifecycle

import app.callback.OneArgCallback
import functions.FunctionBase
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to the wrapped callback; [a] selects how the callback is typed.
 */
class e1_2(
    callback: OneArgCallback,
    @JvmField val a: Int,
) : Observer<Any?>, FunctionAdapter {
    @JvmField
    val b: Any = callback

    private fun b(): FunctionBase = b as FunctionBase

    /**
     * Branch 0 calls MultiTypeCallback directly. Other values call the callback through the OneArgCallback
     * interface.
     */
    override fun onChanged(p1: Any?) {
        val unused = when (a) {
            0 -> (b as MultiTypeCallback).invoke(p1)
            else -> (b as OneArgCallback).invoke(p1)
        }
    }

    /**
     * Two observers are equal when they wrap an equal delegate, whichever observer instance holds
     * it.
     */
    override fun equals(other: Any?): Boolean {
        return when (a) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    (b as MultiTypeCallback) == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): FunctionBase = when (a) {
        0 -> b as MultiTypeCallback
        else -> b()
    }

    /**
     * Hashes the delegate so that hashCode agrees with equals.
     */
    override fun hashCode(): Int = when (a) {
        0 -> (b as MultiTypeCallback).hashCode()
        else -> getFunctionDelegate().hashCode()
    }
}
