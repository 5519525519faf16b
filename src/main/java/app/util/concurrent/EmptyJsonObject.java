/*
 * A shared singleton whose string form is the empty JSON object.
 */
package app.util.concurrent;

public final class EmptyJsonObject {
    public static final EmptyJsonObject EMPTY = new EmptyJsonObject();

    @Override
    public final String toString() {
        return "{}";
    }
}
