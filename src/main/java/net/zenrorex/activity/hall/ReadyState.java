/*
 * Stateless ready screen state; INSTANCE is its one shared value.
 */
package net.Zenrorex.activity.hall;

public final class ReadyState implements ScreenState {
    public static final ReadyState INSTANCE = new ReadyState();
}
