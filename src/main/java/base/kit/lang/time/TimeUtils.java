package base.kit.lang.time;

/**
 * The clock the planning screens stamp their changes with.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
