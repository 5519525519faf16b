/*
 * A context element keyed by ExceptionHandlerKey.INSTANCE whose handler body is empty, so any
 * Throwable passed in is dropped without logging or rethrow.
 */
package core.dispatch;

import concurrent.ExceptionHandler;
import concurrent.ExceptionHandlerKey;

import context.ContextElement;

/**
 * An exception handler that ignores every exception it receives.
 */
@SuppressWarnings("unused")
public final class SilentHandler extends ContextElement implements ExceptionHandler {

	public SilentHandler() {
		super(ExceptionHandlerKey.INSTANCE);
	}

	private volatile Object _preHandler = this;

	@Override
	public final void handleException(Throwable cause) {
	}

}
