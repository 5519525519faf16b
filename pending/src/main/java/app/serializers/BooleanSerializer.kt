/*
 * Maps Kotlin Boolean values to and from the codec with one readBoolean or writeBoolean call each.
 */
package app.serializers

import app.meta.ClassDescriptor
import app.meta.PrimitiveKind
import io.codec.Reader
import io.codec.ValueWriter
import serialization.Serializer

object BooleanSerializer : Serializer<Boolean> {
    /**
     * descriptor for serialize receiver is boolean primitive
     */
    override val descriptor: ClassDescriptor =
        PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Reader): Boolean {
        // Deserialize must mirror serialize: one boolean written means one boolean read, keeping
        // surrounding fields aligned.
        return decoder.readBoolean()
    }

    override fun serialize(encoder: ValueWriter, value: Boolean) {
        encoder.writeBoolean(value)
    }
}
