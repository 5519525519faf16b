package app.ui2;

/**
 * The state the coach navigation reports: the search conditions were never set, or were preset.
 */
public enum CalleFenType {
    NOT_SETTING,
    PRESET
}
