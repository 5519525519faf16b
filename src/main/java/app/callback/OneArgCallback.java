/*
 * FunctionDelegate whose invoke takes one untyped argument and returns an untyped result.
 */
package app.callback;

import function.FunctionDelegate;

public interface OneArgCallback extends FunctionDelegate
{
	Object invoke(Object p1);
}
