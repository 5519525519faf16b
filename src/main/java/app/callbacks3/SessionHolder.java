package app.callbacks3;

import app.support.TaggedHolder;

/**
 * Holds one TaggedHolder reference, fixed at construction.
 */
public final class SessionHolder {
    public final TaggedHolder target;

    public SessionHolder(TaggedHolder target) {
        this.target = target;
    }
}
