/*
 * Marker subtype of ReflectFunction that adds no members of its own.
 */
package app.reflect;

public interface ReflectFunctionMember extends ReflectFunction {
}
