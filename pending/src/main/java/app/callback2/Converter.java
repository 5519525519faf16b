/*
 * Declares the conversion of a serialized value into an object for a reflected property.
 */
package app.callback2;

import app.reflect.ReflectPropertyInfo;

public interface Converter {
    Object convert(Object serializedValue, ReflectPropertyInfo propertyInfo);
}
