package events

import tracking.TrackTarget

/** A tap on a feed item's close icon. */
class FeedCloseTapEvent(id: Int, name: String, target: TrackTarget = TrackTarget.Standard) :
    FeedTapEvent(id, name, target)
