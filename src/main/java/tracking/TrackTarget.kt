package tracking

/** Where a tap event is counted; the feed's taps go to the standard report suite. */
enum class TrackTarget {
    Standard,
}
