package app.media;

/**
 * Which part of an image is kept when it is cropped horizontally.
 */
public enum HorizontalAlignment {
    WEST, CENTER, EAST
}
