package app.media;

/**
 * The element type some image lists are declared with; every ImageSize is one.
 */
public interface ImageSize3 extends ImageTransform {
}
