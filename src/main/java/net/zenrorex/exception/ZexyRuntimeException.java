/*
 * Unchecked exception with no message or cause, built only through its default constructor.
 */
package net.Zenrorex.exception;

public class ZexyRuntimeException extends RuntimeException {
}
