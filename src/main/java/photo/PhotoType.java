package photo;

/**
 * Which photo of a hall a thumbnail is made for: a photo, the main photo, or the main photo of a
 * listing-plus hall.
 */
public enum PhotoType {
    PHOTO,
    MAIN_PHOTO,
    LISTING_PLUS_MAIN_PHOTO
}
