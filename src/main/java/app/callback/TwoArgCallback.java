/*
 * FunctionDelegate whose invoke takes two untyped arguments and returns an untyped result.
 */
package app.callback;

import function.FunctionDelegate;

public interface TwoArgCallback extends FunctionDelegate
{
	Object invoke(Object p1, Object p2);
}
