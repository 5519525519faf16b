/*
 * Property info that is also invocable as a two-argument callback.
 */
package app.reflect;

import app.callback.TwoArgCallback;

public interface ReflectPropertyMember extends ReflectPropertyInfo, TwoArgCallback {
}
