/*
 * Fills a link-tracking record for one page action: fixed labels, a region slug derived from hanCd
 * (also copied to prop16), the client code in prop25 and products, and event20 or event31 as
 * chosen by useEvent20.
 */
package analytics.page

import net.Zenrorex.sc.TrackingHelper
import app.param.base.TrackLinkInfo
import app.util2.AppUtils

class PageTrackParams(hanCd: String, clientCd: String, useEvent20: Boolean) : TrackLinkInfo() {

    init {
        prop1 = "zexy:android:$NAME"
        prop2 = "D=pageName"
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(hanCd)
        prop11 = "D=ch"
        prop12 = "D=pageName"
        prop16 = prop4
        prop25 = clientCd
        products = TrackingHelper.getParametersSemicolon(true, clientCd)
        events = if (useEvent20) "event20" else "event31"
        id = ID
        linkName = NAME
        isTrackLink = true
    }

    companion object {
        const val ID = 30203
        const val NAME = "おすすめ一覧 - クリップ登録_フェア"
    }
}
