/*
 * Owns a bag of closeables for one scope: a stores a closeable under a key, c reads it back, and b
 * closes everything once and then calls the d hook that subclasses override. The bag's lock guards
 * its collections, while the cleared flag is read and set outside that lock.
 */
package androidx.lifecycle;

import app.scope.CloseableBag;
import java.util.Iterator;

public abstract class f1_2 {
    public final CloseableBag a = new CloseableBag();

    public final void a(String key, AutoCloseable closeable) {
        CloseableBag bag = this.a;
        if (bag != null) {
            // Once the bag is cleared, a new closeable is closed at once instead of being stored.
            if (bag.cleared) {
                CloseableBag.close(closeable);
                return;
            }
            AutoCloseable previous;
            synchronized (bag.lock) {
                // put returns the closeable previously under this key, which is closed after the
                // lock is released.
                previous = (AutoCloseable) bag.keyedCloseables.put(key, closeable);
            }
            CloseableBag.close(previous);
        }
    }

    public final void b() {
        CloseableBag bag = this.a;
        if (bag != null && !bag.cleared) {
            // Set before closing so that any later call to b skips this block.
            bag.cleared = true;
            synchronized (bag.lock) {
                Iterator it = bag.keyedCloseables.values().iterator();
                while (it.hasNext()) {
                    CloseableBag.close((AutoCloseable) it.next());
                }
                // Keyed closeables are closed but stay in their map, while the unkeyed list is
                // emptied.
                Iterator it2 = bag.closeables.iterator();
                while (it2.hasNext()) {
                    CloseableBag.close((AutoCloseable) it2.next());
                }
                bag.closeables.clear();
            }
        }
        // d runs on every call to b, even when the bag was already cleared.
        d();
    }

    public final AutoCloseable c(String key) {
        CloseableBag bag = this.a;
        if (bag != null) {
            AutoCloseable closeable;
            synchronized (bag.lock) {
                closeable = (AutoCloseable) bag.keyedCloseables.get(key);
            }
            return closeable;
        }
        return null;
    }

    public void d() {
    }
}
