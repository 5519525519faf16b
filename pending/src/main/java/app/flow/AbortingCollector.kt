/*
 * Stops a flow at its first emission: emit writes the value into the shared reference and throws
 * AbortFlowException, which holds this collector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class AbortingCollector<T>(@JvmField val valueRef: Ref.ObjectRef<Any?>, @JvmField val mode: Int) :
    FlowCollector<T> {

    override suspend fun emit(value: T) =
            when (mode) {
                0 -> {
                    // The value is stored before the throw, so it survives the abort.
                    valueRef.element = value
                    throw AbortFlowException(this)
                }
                else -> {
                    valueRef.element = value
                    throw AbortFlowException(this)
                }
            }
}
