package app.ui2

/**
 * Which way the arrow of a coach-mark balloon points; the view's direction attribute indexes these.
 */
enum class ArrowDirection {
    DOWN, UP
}
