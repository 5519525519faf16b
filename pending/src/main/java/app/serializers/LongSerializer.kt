/*
 * Converts Kotlin Long values through the codec's readLong and writeLong calls, described as a
 * LONG primitive.
 */
package app.serializers

import app.meta.ClassDescriptor
import app.meta.PrimitiveKind
import io.codec.Reader
import io.codec.ValueWriter
import serialization.Serializer

object LongSerializer : Serializer<Long> {
    /**
     * descriptor for Long primitive
     */
    override val descriptor: ClassDescriptor =
        PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG)

    override fun deserialize(decoder: Reader): Long {
        return decoder.readLong() as Long
    }

    /**
     * The value goes out as a single long, so a round trip through deserialize keeps all 64 bits.
     */
    override fun serialize(encoder: ValueWriter, value: Long) {
        encoder.writeLong(value!!.toLong())
    }
}
