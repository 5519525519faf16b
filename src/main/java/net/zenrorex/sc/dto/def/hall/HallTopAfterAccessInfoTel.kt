/*
 * Defines a LinkParams with its own ID and NAME. clientCD goes to both setters: with postHanCD to
 * ClientCommonParamSetter, and with weddingClientInfo to ClientParamSetter.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * 電話
 *
 *
 */
class HallTopAfterAccessInfoTel(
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
     * customerHanCd reaches the params only here, through prop4; neither setter receives it.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41058
        private const val NAME = "hallTop_afterAccessInfo_tel"
    }
}
