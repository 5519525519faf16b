package click;

/**
 * Time of the last accepted tap, shared by every tap guard so that two taps within 500 ms start
 * only one action.
 */
public final class AreaFilter {
    /** SystemClock.elapsedRealtime() of the last accepted tap */
    public static long lastClickTime;

    private AreaFilter() {
    }

    /**
     * Accepts the tap and moves lastClickTime when more than 500 ms passed since the last accepted
     * one.
     */
    public static synchronized boolean accept(long elapsedRealtime) {
        if (elapsedRealtime - lastClickTime > 500L) {
            lastClickTime = elapsedRealtime;
            return true;
        }
        return false;
    }
}
