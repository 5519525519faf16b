/*
 * Unchecked exception built from either a message or a cause.
 */
package net.Zenrorex.exception;

public class ZexyException extends RuntimeException {
    public ZexyException(String message) {
        super(message);
    }

    public ZexyException(Throwable cause) {
        super(cause);
    }
}
