/*
 * Stateless screen state with one shared instance, compared by identity.
 */
package net.Zenrorex.activity.hall;

public final class IdleState implements ScreenState {
    public static final IdleState INSTANCE = new IdleState();
}
