/*
 * Property read from a receiver object, also callable as a one-argument callback.
 */
package app.reflect;

import app.callback.OneArgCallback;

public interface ReflectGettableProperty extends ReflectPropertyInfo, OneArgCallback {

    Object get(Object obj);

    Object getDelegate(Object obj);

    ReflectGetter getGetter();

}
