package widget

/**
 * Sizes of the clip button in dp, chosen by the view's clipSize attribute (default MEDIUM).
 */
enum class ClipSize(val animationSize: Int, val backgroundSize: Int) {
    SMALL(40, 24),
    MEDIUM(56, 32),
    LARGE(72, 40)
}
