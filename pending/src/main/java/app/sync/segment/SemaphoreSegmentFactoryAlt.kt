/*
 * Exposes createSegment on SemaphoreKt as a function reference that implements a two-argument
 * callback, and calling it creates a SemaphoreSegment linked to the given previous segment, with
 * one shared instance kept in the companion.
 */
package app.sync.segment

import app.callback.TwoArgCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreKt
import kotlinx.coroutines.sync.SemaphoreSegment

/**
 * SemaphoreKt の createSegment への関数参照
 */
class SemaphoreSegmentFactoryAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, owner, name, signature, flags), TwoArgCallback {
    override fun invoke(id: Any, prev: Any): Any {
        val segmentSize = SemaphoreKt.a
        // The id may be any Number and is converted with toLong, so an Int 3 becomes 3L, while a
        // prev that is not a SemaphoreSegment causes ClassCastException.
        return SemaphoreSegment(id = (id as Number).toLong(), prev = prev as SemaphoreSegment, 0)
    }

    companion object {
        @JvmField
        val CREATE_SEGMENT_ALT = SemaphoreSegmentFactoryAlt(2, SemaphoreKt::class.java, "createSegment",
                "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
