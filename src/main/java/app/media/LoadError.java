package app.media;

/**
 * A failed or cancelled image load, handed to {@link LoadCallback#deliver}.
 */
public final class LoadError {
    /** The cause reported by the loader; null when the load was cancelled. */
    public final Throwable cause;

    public LoadError(Throwable cause) {
        this.cause = cause;
    }
}
