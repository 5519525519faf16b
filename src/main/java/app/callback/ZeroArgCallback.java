/*
 * FunctionDelegate whose invoke takes no arguments and returns an untyped result.
 */
package app.callback;

import function.FunctionDelegate;

public interface ZeroArgCallback extends FunctionDelegate
{
	Object invoke();
}
