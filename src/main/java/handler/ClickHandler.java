package handler;

/**
 * Receives the clicks a binding's listeners report, by the listener's source id.
 */
public interface ClickHandler {
    void handleClick(int sourceId);
}
