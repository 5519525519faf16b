/*
 * Serializer that also exposes its child and type-parameter serializers.
 */
package app.serializers;

import serialization.Serializer;

public interface ParameterizedSerializer extends Serializer {
   Serializer[] childSerializers();

   Serializer[] typeParametersSerializers();
}
