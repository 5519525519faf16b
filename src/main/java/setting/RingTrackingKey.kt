package setting

/**
 * Keys of the in-app browser's settings.
 */
enum class RingTrackingKey(val prefKey: String) {
    /** The id added to ring list pages (parameter xy7581). */
    KEY("ring_tracking_id")
}
