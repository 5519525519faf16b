/*
 * Sets up a track-link event that has a fixed ID and NAME. NAME fills linkName and, after a fixed
 * platform prefix, prop1.
 */
package net.Zenrorex.sc.dto.def.other

import app.param.base.TrackLinkInfo

class FairReservationLoginLink : TrackLinkInfo(){

    companion object{
        private const val ID = 30279
        private const val NAME = "フェア見学予約申し込み経由 - ログイン"
    }

    init {
        id = ID
        linkName = NAME
        prop1 = "zexy:android:$NAME"
        // The event is marked as a track link.
        isTrackLink = true
    }
}
