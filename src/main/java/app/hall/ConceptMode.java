package app.hall;

/**
 * Whether a hall's movie plays as the concept movie or as a normal movie.
 */
public enum ConceptMode {
    NORMAL,
    CONCEPT
}
