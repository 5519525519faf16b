/*
 * Both entry points hand the event unchanged to AppHelpers.trackAdjustEvent, so callers may use
 * either name with the same effect.
 */
package tracking

import app.events.TrackingEvent
import app.util4.AppHelpers

/**
 * Sends in-app events to Adjust.
 */
object EventTracker {
    @JvmStatic
    fun send(event: TrackingEvent) {
        AppHelpers.trackAdjustEvent(event)
    }

    @JvmStatic
    fun trackAdjustEvent(event: TrackingEvent) {
        AppHelpers.trackAdjustEvent(event)
    }
}
