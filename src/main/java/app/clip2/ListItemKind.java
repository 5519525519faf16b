/*
 * Seven list item kinds, each tagged with an integer code from 1 through 7.
 */
package app.clip2;

public enum ListItemKind {
    CLIENT(1),
    CLIENT_OFF(2),
    FAIR(3),
    FAIR_OFF(4),
    FAIR_SIMILAR(5),
    BANNER(6),
    LOAD_MORE(7);

    public final int code;

    ListItemKind(int code) {
        this.code = code;
    }

}
