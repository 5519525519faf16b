/*
 * A tracking-link record with no constructor input: init fills the id and the page, channel and
 * prop fields from two private constants, so every instance carries the same values.
 */
package net.Zenrorex.sc.dto.def.guide

import app.param.base.TrackLinkInfo

class MyPageCampaignGuide
    : TrackLinkInfo() {

    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "zexy:android:$NAME"
        prop2 = NAME
        prop11 = NAME
        prop12 = NAME
    }

    companion object {

        private const val ID = 30314
        private const val NAME = "マイページ - キャンペーン"
    }
}
