/*
 * Callable with extra function modifier flags, also usable as a FunctionDelegate.
 */
package app.reflect;

public interface ReflectFunction extends ReflectCallable, app.core.FunctionDelegate {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
