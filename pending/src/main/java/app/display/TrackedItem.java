/*
 * Holds one key with its done and active flags and a writer that collects that key's pending
 * events.
 */
package app.display;

import app.json.JsonWriter;

public final class TrackedItem {
    public final Object key;
    public boolean done = false;
    public boolean active = false;
    public JsonWriter pending = new JsonWriter(5);

    public TrackedItem(Object obj) {
        this.key = obj;
    }

    /**
     * Equality and hash use only the key, so a set keeps at most one item per key. A null key
     * would throw here.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackedItem.class != obj.getClass()) return false;
        return this.key.equals(((TrackedItem) obj).key);
    }

    public final int hashCode() {
        return this.key.hashCode();
    }
}
