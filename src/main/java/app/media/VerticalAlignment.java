package app.media;

/**
 * Which part of an image is kept when it is cropped vertically.
 */
public enum VerticalAlignment {
    NORTH, CENTER, SOUTH
}
