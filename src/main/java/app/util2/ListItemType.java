package app.util2;

/**
 * List row type with its integer code.
 */
public enum ListItemType {

    /**
     * The codes follow declaration order, 0 to 3. Reordering the constants changes ordinal() but
     * not code.
     */
    HEADING_PHASE(0),

    HEADING_PERIOD(1),

    ARTICLE(2),

    BREAK_LINE(3);

    /**
     * Integer code of this row type.
     */
    public final int code;

    ListItemType(int code) {
        this.code = code;
    }
}
