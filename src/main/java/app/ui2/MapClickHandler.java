package app.ui2;

/**
 * Marks the map screen as the one the map view tells when a zoom step reaches its target; declares no members.
 */
public interface MapClickHandler {
}
