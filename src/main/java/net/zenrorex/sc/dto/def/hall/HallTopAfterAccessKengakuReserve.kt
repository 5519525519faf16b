/*
 * Same shape as the other hall link definitions but with its own ID and NAME. clientCD and
 * postHanCD feed ClientCommonParamSetter, and clientCD with weddingClientInfo feeds
 * ClientParamSetter.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * 見学会
 *
 *
 */
class HallTopAfterAccessKengakuReserve(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * Runs after the superclass constructor. prop3 is a fixed literal, and prop4 depends only on
     * customerHanCd passed through AppUtils.toRegionSlug.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41032
        private const val NAME = "hallTop_afterAccessInfo_kengakuReserve"
    }
}
