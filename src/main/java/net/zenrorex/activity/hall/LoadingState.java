/*
 * Stateless loading screen state; INSTANCE is its one shared value.
 */
package net.Zenrorex.activity.hall;

public final class LoadingState implements ScreenState {
    public static final LoadingState INSTANCE = new LoadingState();
}
