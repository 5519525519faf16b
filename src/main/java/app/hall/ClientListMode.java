package app.hall;

/**
 * The screen a hall's movie is played from.
 */
public enum ClientListMode {
    CLIENT_TOP,
    AREA_LIST,
    CLIENT_PHOTO_LIST
}
