package listeners;

/**
 * The host of the history tabs; the client and article tabs find it as their parent fragment or
 * activity.
 */
public interface HistoryListener {
}
