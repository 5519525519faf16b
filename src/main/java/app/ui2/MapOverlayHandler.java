package app.ui2;

/**
 * Marks the map screen as the one the map view tells when a pan settles; declares no members.
 */
public interface MapOverlayHandler {
}
