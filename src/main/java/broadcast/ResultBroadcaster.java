package broadcast;

/**
 * Receives the outcome of a sign-on screen that was started without an authenticator response:
 * the last result Bundle or the Throwable of the last error, for the caller to read.
 */
public final class ResultBroadcaster {
    private static final ResultBroadcaster INSTANCE = new ResultBroadcaster();

    public volatile Object lastResult;

    public static ResultBroadcaster getInstance() {
        return INSTANCE;
    }
}
