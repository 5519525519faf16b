/*
 * FunctionDelegate whose invoke takes three untyped arguments and returns an untyped result.
 */
package app.callback;

import function.FunctionDelegate;

public interface ThreeArgCallback extends FunctionDelegate
{
	Object invoke(Object p1, Object p2, Object p3);
}
