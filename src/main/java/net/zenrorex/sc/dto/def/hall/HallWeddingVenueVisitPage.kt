/*
 * Builds page view parameters for the visit survey: ProductParamSetter and ClientParamSetter go to
 * PageParams, and init maps weddingVenueVisitPattern to channel and prop10 and copies optional
 * strings into prop26, eVar21 and events only when present.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import analytics3.ProductParamSetter

/**
 * 01.結婚式場:来館アンケート
 *
 * weddingVenueVisitPattern
 *  - 1: 見学予約
 *  - 2: フェア予約申し込み
 */
class HallWeddingVenueVisitPage(
    clientCD: String,
    postHanCD: String?,
    weddingClientInfo: WeddingClientInfo?,
    weddingVenueVisitPattern: Int,
    weddingVenueSelectedName: String?,
    interestedOptionNames: String?,
    chosenWeddingNeedList: String?,
    customerHanCD: String,
) : CommonParamHolder.PageParams(
    id = ID,
    pageName = NAME,
    ProductParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo),
) {

    companion object {
        private const val NAME = "01.結婚式場:来館アンケート"
        /**
         * Unlike NAME, ID is public, so other code can refer to this page's ID without an
         * instance.
         */
        const val ID = 10002
    }


    init {
        // Patterns other than 1 or 2 yield null, leaving channel untouched.
        getChanelStr(weddingVenueVisitPattern)?.let {
            this.channel = it
        }
        // Pattern 1 gives an empty prop10 and pattern 2 gives "fair"; any other value, such as 3,
        // leaves both prop10 and channel unset here.
        getProp10(weddingVenueVisitPattern)?.let {
            this.prop10 = it
        }
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)

        weddingVenueSelectedName?.let {
            this.prop26 = it
        }

        interestedOptionNames?.let {
            this.eVar21 = it
        }

        // An empty string skips events just as null does.
        if (!chosenWeddingNeedList.isNullOrEmpty()) {
            this.events = chosenWeddingNeedList
        }
    }

    private fun getChanelStr(weddingVenueVisitPattern: Int): String? {
        return when (weddingVenueVisitPattern) {
            1 -> "01.結婚式場:見学予約"
            2 -> "01.結婚式場:フェア予約申し込み"
            else -> null
        }
    }

    private fun getProp10(weddingVenueVisitPattern: Int): String? {
        return when (weddingVenueVisitPattern) {
            1 -> ""
            2 -> "fair"
            else -> null
        }
    }
}
