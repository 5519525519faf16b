package photo;

/**
 * What a photo slot of a hall shows: a blurred photo, the concept movie or a gallery movie.
 */
public enum MediaType {
    BLUR_PHOTO,
    CONCEPT_MOVIE,
    PHOTO_GALLERY_MOVIE
}
