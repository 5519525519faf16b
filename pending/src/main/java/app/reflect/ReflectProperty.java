/*
 * Combines the gettable-property and property-info contracts without adding members.
 */
package app.reflect;

public interface ReflectProperty extends ReflectGettableProperty, ReflectPropertyInfo {
}
