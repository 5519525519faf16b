package state;

/**
 * Tells whether the calendar data may be reloaded now.
 */
public interface StateProvider {
    boolean isActive();
}
