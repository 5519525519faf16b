package photo;

/**
 * What a photo slot of a hall shows, in the order the lists branch on: the concept movie, a
 * gallery movie, the main photo of a listing-plus hall, the main photo, a photo, and the blurred
 * "more" tile.
 */
public enum MediaType {
    CONCEPT_MOVIE,
    PHOTO_GALLERY_MOVIE,
    LISTING_PLUS_MAIN_PHOTO,
    MAIN_PHOTO,
    PHOTO,
    BLUR_PHOTO
}
