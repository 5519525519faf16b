package app.ui2

/**
 * The side of a text view's text that a compound drawable is put on.
 */
enum class DrawableSide {
    START, END
}
