/*
 * Converts Kotlin Int values through the codec's readInt and writeInt calls, described as an INT
 * primitive.
 */
package app.serializers

import app.meta.ClassDescriptor
import app.meta.PrimitiveKind
import io.codec.Reader
import io.codec.ValueWriter
import serialization.Serializer

object IntSerializer : Serializer<Int> {
    override val descriptor: ClassDescriptor =
        PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)

    /**
     * One int read per value, matching exactly one int written by serialize.
     */
    override fun deserialize(decoder: Reader): Int {
        return decoder.readInt()
    }

    override fun serialize(encoder: ValueWriter, value: Int) {
        encoder.writeInt(value.toInt())
    }
}
