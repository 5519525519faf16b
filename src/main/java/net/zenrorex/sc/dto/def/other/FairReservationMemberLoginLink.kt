/*
 * Sets up a track-link event for login after member registration. NAME fills linkName and, with
 * the platform prefix, prop1.
 */
package net.Zenrorex.sc.dto.def.other

import app.param.base.TrackLinkInfo

/**
 * フェア見学予約申し込み経由 - 会員登録後ログイン
 */
class FairReservationMemberLoginLink : TrackLinkInfo() {

    companion object {
        private const val ID = 30280
        private const val NAME = "フェア見学予約申し込み経由 - 会員登録後ログイン"
    }

    init {
        id = ID
        linkName = NAME
        prop1 = "zexy:android:$NAME"
        // The event is marked as a track link, which the mail-related events below never set.
        isTrackLink = true
    }
}
