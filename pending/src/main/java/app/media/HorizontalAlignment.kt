package app.media

/**
 * Which part of a too-wide image a crop keeps: the left (WEST), middle or right (EAST) part.
 */
enum class HorizontalAlignment {
    WEST, CENTER, EAST
}
