/*
 * Callable that also reports whether a property is const or lateinit.
 */
package app.reflect;

public interface ReflectPropertyInfo extends ReflectCallable {
    boolean isConst();

    boolean isLateinit();
}
