package app.media

/**
 * Which part of a too-tall image a crop keeps: the top (NORTH), middle or bottom (SOUTH) part.
 */
enum class VerticalAlignment {
    NORTH, CENTER, SOUTH
}
