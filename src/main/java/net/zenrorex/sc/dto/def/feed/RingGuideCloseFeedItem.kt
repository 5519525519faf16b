/*
 * Fixed TrackLinkInfo for pressing the ring guide close button in the pickup feed, with
 * isTrackLink set.
 */
package net.Zenrorex.sc.dto.def.feed

import app.param.base.TrackLinkInfo

class RingGuideCloseFeedItem(): TrackLinkInfo() {

    companion object {
        private const val ID = 35742
        private const val NAME = "記事・コラム-ピックアップフィード_指輪ガイド閉じるボタン押下"
    }

    init {
        id = ID
        linkName = NAME
        prop1 = "zexy:android:$NAME"
        isTrackLink = true
    }
}
