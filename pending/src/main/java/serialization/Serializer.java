/*
 * Contract for reading a value from a Reader, writing one to a ValueWriter, and exposing a
 * ClassDescriptor.
 */
package serialization;

import app.meta.ClassDescriptor;

import io.codec.Reader;
import io.codec.ValueWriter;

public interface Serializer {

    Object deserialize(Reader reader);

    ClassDescriptor getDescriptor();

    void serialize(ValueWriter writer, Object value);
}
