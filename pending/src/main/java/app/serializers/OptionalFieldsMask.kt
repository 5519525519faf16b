/*
 * Builds bit masks with one bit per descriptor property. Bits for real properties start cleared,
 * and bits past the last property are preset to 1.
 */
package app.serializers

import app.meta.ClassDescriptor
import json.ElementCallback

class OptionalFieldsMask(val descriptor: ClassDescriptor, val format: ElementCallback) {
    var mask: Long

    val masks: LongArray

    init {
        val propertyCount = descriptor.elementCount()
        if (propertyCount <= 64) { // fast path
            mask = when (propertyCount) {
                // Kotlin masks the shift count to its low six bits, so shifting by 64 would leave
                // all bits set; this case must therefore give 0L itself. For a count of 3, the
                // shift gives ...11111000.
                64 -> 0L
                else -> (0xffffffffffffffffUL shl propertyCount).toLong()
            }
            masks = EMPTY
        } else {
            mask = 0L
            // For 130 properties this gives 129 ushr 6 = 2 extra words. The first word covers
            // indices 64 to 127, and the last covers 128 and 129; 130 modulo 64 is 2, so only its
            // two low bits stay clear.
            masks = LongArray((propertyCount - 1).ushr(6)).apply {
                val lastIndex = lastIndex
                if ((propertyCount and 63) != 0) {
                    // -1 (0b111...) << bitCount (modulo 64) sets the lower bits to zero and the upper bits to 1
                    set(lastIndex, (0xffffffffffffffffUL shl propertyCount).toLong())
                }
            }
        }
    }

    companion object {
        val EMPTY = LongArray(0)
    }
}
