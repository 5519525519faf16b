/*
 * Builds analytics link parameters for tapping the clipped-venues list on a company top page. It
 * passes ID, name and two setters to LinkParams, then fills wedding, region and clipped-code
 * properties in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

// 個社TOP クリップした式場 全社
class HallClippedClientListTab(val clippedClientCDList: List<String>, val clientCD: String, val postHanCD: String, val customerHanCd: String)
    : CommonParamHolder.LinkParams(ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), CommonParamSetter.CustomerStatusParamSetter,
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // クリップした各式場コードに接頭辞を付けてカンマ区切りで送る
        prop26 = clippedClientCDList.joinToString(",", transform = { PROP26 + it.take(SENT_CLIENT_CD_LENGTH) })
    }

    companion object {
        private const val ID = 41053
        private const val NAME = "個社TOP_クリップした式場_全社"
        private const val PROP26 = "CLP"
        /**
         * Each code is cut to at most six characters before the prefix is added, so ["ABCDEFGH",
         * "XY"] becomes "CLPABCDEF,CLPXY". An empty list gives an empty prop26.
         */
        private const val SENT_CLIENT_CD_LENGTH = 6
    }
}
