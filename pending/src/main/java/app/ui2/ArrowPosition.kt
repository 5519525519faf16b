package app.ui2

/**
 * Where the coach navi bubble's arrow sits: above the message (UPPER_*) or below it (BOTTOM_*),
 * at its left, centre or right.
 */
enum class ArrowPosition {
    UPPER_CENTER_LEFT,
    UPPER_CENTER,
    UPPER_CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
