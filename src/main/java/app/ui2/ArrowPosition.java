package app.ui2;

/**
 * Where the arrow of a coach-mark balloon points from.
 */
public enum ArrowPosition {
    TOP_LEFT,
    UPPER_CENTER,
    UPPER_CENTER_LEFT,
    UPPER_CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
