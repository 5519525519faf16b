package calvizo.core.exception;

/**
 * A failure of the app's own code, such as a URL parameter that can't be encoded.
 */
public class R2SystemException extends Exception {
    public R2SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
