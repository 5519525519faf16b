package app.ui2

/**
 * On/off state of the clip button, with the animation segment played when it is entered:
 * [progress] is the start frame (also the still frame shown by setClipped), [maxProgress] the end.
 * Tapping ON gives OFF and tapping OFF gives ON, so ON comes first.
 */
enum class ToggleState(@JvmField val progress: Float, @JvmField val maxProgress: Float) {
    ON(0.5f, 1.0f),
    OFF(0.0f, 0.5f)
}
