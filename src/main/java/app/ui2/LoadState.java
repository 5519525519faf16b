package app.ui2;

/**
 * The state of a slider's load: running, done, or failed.
 */
public enum LoadState {
    LOADING,
    SUCCESS,
    FAILED
}
