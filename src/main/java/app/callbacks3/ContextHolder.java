/*
 * Holds one TaggedHolder reference, fixed at construction.
 */
package app.callbacks3;

import app.support.TaggedHolder;

public final class ContextHolder {
    public final TaggedHolder target;

    public ContextHolder(TaggedHolder target) {
        this.target = target;
    }
}
