/*
 * Keeps a running total and an acknowledged amount for one stream ID. update adds non-negative
 * amounts under the counter's lock and throws IllegalStateException when either amount is negative
 * or acknowledged would exceed total.
 */
package app.window;

/**
 * Counts the total and acknowledged amounts of one stream.
 */
public final class WindowCounter {
    public final int streamId;
    public long total;
    public long acknowledged;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    // Bits 1 and 2 of the mask reset the matching argument to 0.
    public static void update(WindowCounter counter, long delta, long acknowledged, int flush) {
        // For example, with total 10 and acknowledged 4, update(c, 5, 3, 1) ignores the delta and
        // yields total 10 and acknowledged 7.
        long delta2 = (flush & 1) != 0 ? 0 : delta;
        long acknowledged2 = (flush & 2) != 0 ? 0 : acknowledged;
        // This locks the same monitor as the synchronized getUnacknowledged, so that reader sees
        // both additions or neither.
        synchronized (counter) {
            boolean deltaNonNegative = delta2 >= 0;
            if (deltaNonNegative) {
                boolean acknowledgedNonNegative = acknowledged2 >= 0;
                if (acknowledgedNonNegative) {
                    long newTotal = counter.total + delta2;
                    counter.total = newTotal;
                    long newAcknowledged = counter.acknowledged + acknowledged2;
                    counter.acknowledged = newAcknowledged;
                    boolean withinTotal = newAcknowledged <= newTotal;
                    if (!withinTotal) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                } else {
                    throw new IllegalStateException("Check failed.".toString());
                }
            } else {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
    }

    /**
     * Locking keeps total and acknowledged consistent with each other here.
     */
    public synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public String toString() {
        // Reads the fields directly, outside the lock.
        return "WindowCounter(streamId=" + streamId +
                ", total=" + total +
                ", acknowledged=" + acknowledged +
                ", unacknowledged=" + getUnacknowledged() +
                ")";
    }
}
