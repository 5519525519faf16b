/*
 * Four drag edges; SwipeDragCallback relies on this declaration order through ordinal().
 */
package app.ui2;

public enum SwipeEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
