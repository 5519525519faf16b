package app.media;

/**
 * The role an image-load callback plays for a request: a success or a failure listener.
 */
public interface ImageSource {
}
