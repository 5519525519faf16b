/*
 * Unchecked exception that wraps a cause, with or without a message, and hands both straight to
 * RuntimeException.
 */
package net.Zenrorex.exception;

public class ZexyErrorLogException extends RuntimeException {
    public ZexyErrorLogException(String message, Throwable cause) {
        super(message, cause);
    }

    public ZexyErrorLogException(Throwable cause) {
        super(cause);
    }
}
