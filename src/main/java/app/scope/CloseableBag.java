package app.scope;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The closeables a view model holds until it is cleared, by key or unkeyed.
 */
public final class CloseableBag {
    public final Object lock = new Object();
    public final Map keyedCloseables = new LinkedHashMap();
    public final Set closeables = new LinkedHashSet();
    public volatile boolean cleared;

    /**
     * Closes a closeable, if any; a failure to close is thrown as an IllegalStateException.
     */
    public static void close(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
