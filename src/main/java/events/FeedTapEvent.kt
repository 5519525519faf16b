package events

import app.param.base.TrackLinkInfo
import tracking.TrackTarget

/** A tap on a feed item, sent as a link event under the given id and name. */
open class FeedTapEvent(id: Int, name: String, val target: TrackTarget = TrackTarget.Standard) : TrackLinkInfo() {
    init {
        this.id = id
        this.prop1 = "zexy:android:$name"
        this.prop11 = "D=ch"
        this.prop12 = "D=pageName"
        this.isTrackLink = true
        this.linkName = name
    }
}
