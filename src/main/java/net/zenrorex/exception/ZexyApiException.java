/*
 * Declares an abstract unchecked exception with two final subtypes, one carrying an error code and
 * one signaling cancellation.
 */
package net.Zenrorex.exception;

public abstract class ZexyApiException extends RuntimeException {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    private ZexyApiException() {
    }

    /**
     * The int argument is not stored, and both subclasses pass 0 to it.
     */
    public ZexyApiException(int i) {
        this();
    }

    public static final class ZexyApiErrorException extends ZexyApiException {
        public final int errorCode;

        /**
         * Keeps the given code in errorCode, while the parent constructor receives 0 whatever the
         * code is.
         */
        public ZexyApiErrorException(int i) {
            super(0);
            this.errorCode = i;
        }
    }

    public static final class ZexyApiCancelledException extends ZexyApiException {
        public ZexyApiCancelledException() {
            super(0);
        }
    }
}
