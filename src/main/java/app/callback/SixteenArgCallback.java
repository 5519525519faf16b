/*
 * Extends FunctionDelegate and declares no methods of its own.
 */
package app.callback;

import function.FunctionDelegate;

public interface SixteenArgCallback extends FunctionDelegate
{
}
