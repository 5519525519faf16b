/*
 * Unchecked exception that carries only a message string.
 */
package net.Zenrorex.exception;

public class ZexyLogException extends RuntimeException {
    public ZexyLogException(String message) {
        super(message);
    }
}
