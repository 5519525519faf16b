package widget;

/**
 * How the hidden layer of a swipe layout shows: it lies under the surface, or is pulled out with
 * it.
 */
public enum SwipeMode {
    LAYDOWN,
    PULLOUT
}
