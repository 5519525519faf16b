/*
 * Getter function that can also be invoked as a one-argument callback.
 */
package app.reflect;

import app.callback.OneArgCallback;

public interface ReflectGetter extends ReflectFunctionMember, OneArgCallback {
}
