/*
 * Wraps a non-null element serializer so that null can also be written and read. Serialize writes
 * a null marker; deserialize checks hasValue before delegating to the element serializer.
 */
package app.serializers

import app.meta.ClassDescriptor
import io.codec.Reader
import io.codec.ValueWriter
import serialization.Serializer

class NullableSerializer(val elementSerializer: Serializer<Any>) :
    Serializer<Any?> {
    override val descriptor: ClassDescriptor =
        FairClipCallback(elementSerializer.descriptor)

    override fun deserialize(decoder: Reader): Any? {
        // When hasValue reports false, null is returned and the element serializer is never
        // called.
        return if (decoder.hasValue()) decoder.readValue(elementSerializer) else null
    }

    override fun serialize(encoder: ValueWriter, value: Any?) {
        if (value != null) {
            encoder.writeValue(elementSerializer, value)
        } else {
            encoder.writeNull()
        }
    }

    /**
     * Two wrappers are equal exactly when their element serializers are equal, and hashCode uses
     * the same field, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NullableSerializer

        if (elementSerializer != other.elementSerializer) return false

        return true
    }

    override fun hashCode(): Int {
        return elementSerializer.hashCode()
    }
}
