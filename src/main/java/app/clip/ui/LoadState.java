package app.clip.ui;

/**
 * Load state of the recommended hall list.
 */
public enum LoadState {
    LOADING, SUCCESS, EMPTY, ERROR
}
