package app.auth;

/**
 * The sources the home ranking row loads from: the LP repository, the two hall data sources, the
 * API settings and the context helper that knows the current region.
 */
public final class HomeRankingSources {
    public final Object target;
    public final Object extras;
    public final Object store;
    public final Object response;
    public final Object latch;

    public HomeRankingSources(Object target, Object extras, Object store, Object response, Object latch) {
        this.target = target;
        this.extras = extras;
        this.store = store;
        this.response = response;
        this.latch = latch;
    }
}
