/*
 * Converts Kotlin Double values through the codec's dedicated double read and write calls,
 * described as a DOUBLE primitive.
 */
package app.serializers

import app.meta.ClassDescriptor
import app.meta.PrimitiveKind
import io.codec.Reader
import io.codec.ValueWriter
import serialization.Serializer

object DoubleSerializer : Serializer<Double> {
    /**
     * The serial name and DOUBLE kind are what descriptor-driven code sees for this type.
     */
    override val descriptor: ClassDescriptor =
        PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Reader): Double {
        return decoder.readDouble()
    }

    override fun serialize(encoder: ValueWriter, value: Double) {
        encoder.writeDouble(value.toDouble())
    }
}
