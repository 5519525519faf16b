package setting

/**
 * The id added to ring list pages.
 */
class RingTrackingValue(val value: String)
