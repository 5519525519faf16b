package app.ui2;

/**
 * Where a SwipeLayout's surface is: closed over its bottom view, fully open, or in between.
 */
public enum OpenStatus {
    MIDDLE,
    OPEN,
    CLOSE
}
