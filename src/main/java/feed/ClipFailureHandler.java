package feed;

/**
 * A screen that reacts itself when clipping from its feed fails because the member must log in
 * again.
 */
public interface ClipFailureHandler {
    void handleClipFailure();
}
