/*
 * Wraps a FeedTopAdapter as an AdapterCallback, keeping the adapter in a final field.
 */
package app.feed;

import app.callback.AdapterCallback;

public final class FeedTopHostHolder implements AdapterCallback {
    public FeedTopHostHolder(FeedTopAdapter host) {
        this.host = host;
    }

    public final FeedTopAdapter host;
}
