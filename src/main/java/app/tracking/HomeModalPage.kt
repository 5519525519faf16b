/*
 * Fills the inherited TrackLinkInfo fields for one link event: the fixed ID and NAME, prop1 built
 * from NAME, and prop4 derived from hanCd.
 */
package app.tracking

import app.param.base.TrackLinkInfo
import app.util2.AppUtils

class HomeModalPage(hanCd: String) : TrackLinkInfo() {
    init {
        this.prop1 = "zexy:android:" + NAME
        this.prop3 = "ring"
        this.prop4 = AppUtils.toRegionSlug(hanCd)
        this.isTrackLink = true

        this.id = ID
        this.linkName = NAME
    }

    companion object {
        const val ID = 30460
        const val NAME = "ジュエリーホーム - デフォルト表示のモーダル表示"
    }
}
