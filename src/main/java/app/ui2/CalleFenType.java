package app.ui2;

/**
 * The state the coach navigation reports: the search conditions were never set, or were preset.
 * Each state carries the hint the coach bubble shows for it.
 */
public enum CalleFenType {
    NOT_SETTING("こだわり条件を設定して、ぴったりの会場を探しましょう"),
    PRESET("前回のこだわり条件で探せます");

    public final String message;

    CalleFenType(String message) {
        this.message = message;
    }
}
