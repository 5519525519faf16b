/*
 * Reflective description of a callable: invoke it by position or by name map, and read its
 * signature, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface ReflectCallable extends ReflectElement {
    Object call(Object... objArr);

    Object callBy(Map map);

    String getName();

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
