/*
 * A tracking-link record whose id, page, channel and prop fields come from private constants. Only
 * prop52 varies; it is taken from the constructor and may be null.
 */
package net.Zenrorex.sc.dto.def.guide

import app.param.base.TrackLinkInfo

class MyPageDandoriGuide(
    prop52: String?
)
    : TrackLinkInfo() {

    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "zexy:android:$NAME"
        prop2 = NAME
        prop11 = NAME
        prop12 = NAME
        // The `this.` prefix selects the inherited field, because the constructor parameter of the
        // same name shadows it and cannot be assigned.
        this.prop52 = prop52
    }

    companion object {
        private const val ID = 30313
        private const val NAME = "マイページ - ダンドリ"
    }
}
