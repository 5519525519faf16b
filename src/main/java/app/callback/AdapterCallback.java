package app.callback;

/**
 * Told about the state of a list row's inner slider (FeedTopHostHolder).
 */
public interface AdapterCallback {
}
