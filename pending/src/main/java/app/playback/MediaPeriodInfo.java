/*
 * Immutable value object for one event's playback position data. It holds an event timestamp, the
 * current timeline, window index, period handle and position, a matching set for the previous
 * state, and a content position. equals and hashCode cover all ten fields, so instances with equal
 * values behave as one key in hash-based collections.
 */
package app.playback;

import app.core2.Handle;

import java.util.Objects;

import net.Zenrorex.activity.hall.KuchikomiFilter;
public final class MediaPeriodInfo {

    public final long eventTimeMs;
    public final KuchikomiFilter timeline;

    public final int windowIndex;

    public final Handle mediaPeriodId;

    public final long positionMs;

    public final KuchikomiFilter previousTimeline;

    public final int previousWindowIndex;

    public final long contentPositionMs;

    public final long previousPositionMs;

    public final Handle previousMediaPeriodId;

    /**
     * Argument order differs from field order: previousMediaPeriodId comes before
     * previousPositionMs, and contentPositionMs is last. Swapping two long arguments still
     * compiles, so check call sites.
     */
    public MediaPeriodInfo(long eventTimeMs, KuchikomiFilter timeline, int windowIndex, Handle mediaPeriodId, long positionMs, KuchikomiFilter previousTimeline, int previousWindowIndex, Handle previousMediaPeriodId, long previousPositionMs, long contentPositionMs) {
        this.eventTimeMs = eventTimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.positionMs = positionMs;
        this.previousTimeline = previousTimeline;
        this.previousWindowIndex = previousWindowIndex;
        this.previousMediaPeriodId = previousMediaPeriodId;
        this.previousPositionMs = previousPositionMs;
        this.contentPositionMs = contentPositionMs;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Exact class match; null or any other type is unequal.
        if(o == null || MediaPeriodInfo.class != o.getClass()) {
            return false;
        }
        MediaPeriodInfo other = (MediaPeriodInfo)o;
        // The cheap primitive comparisons run first; Objects.equals then treats two null timelines
        // or handles as equal.
        if(this.eventTimeMs == other.eventTimeMs && this.windowIndex == other.windowIndex && this.positionMs == other.positionMs && this.previousWindowIndex == other.previousWindowIndex && this.previousPositionMs == other.previousPositionMs && this.contentPositionMs == other.contentPositionMs && Objects.equals(this.timeline, other.timeline) && Objects.equals(this.mediaPeriodId, other.mediaPeriodId) && Objects.equals(this.previousTimeline, other.previousTimeline) && Objects.equals(this.previousMediaPeriodId, other.previousMediaPeriodId)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and hashes the same ten fields that equals compares,
        // so equal objects hash alike.
        return Objects.hash(new Object[]{this.eventTimeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.positionMs, this.previousTimeline, this.previousWindowIndex, this.previousMediaPeriodId, this.previousPositionMs, this.contentPositionMs});
    }
}
