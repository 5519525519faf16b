/*
 * Builds link-tracking parameters for the current clientCD, passing LinkParams a
 * ClientCommonParamSetter and CustomerStatusParamSetter. The init block sets prop3 and prop4, then
 * packs the whole recommended list into prop26.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class HallTopRecommendedClientList(
    val recommendedClientCDList: List<String>,
    val clientCD: String,
    val postHanCD: String,
    val customerHanCd: String
) : LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CustomerStatusParamSetter,
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // Each code is cut to its first 6 characters, prefixed with RCM and joined by commas. For
        // example, ["1234567", "89"] gives "RCM123456,RCM89", and an empty list gives "".
        prop26 = recommendedClientCDList.joinToString(
            separator = ",",
            transform = {
                PROP26 + it.take(SENT_CLIENT_CD_LENGTH)
            }
        )
    }

    companion object {
        private const val ID: Int = 41050

        private const val NAME = "個社TOP_こんな式場も一緒に検討されています_全社"

        private const val PROP26 = "RCM"

        private const val SENT_CLIENT_CD_LENGTH = 6
    }
}
