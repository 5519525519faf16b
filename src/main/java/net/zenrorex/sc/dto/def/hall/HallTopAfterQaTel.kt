/*
 * Defines a LinkParams with its own ID and NAME, built from a ClientCommonParamSetter (clientCD,
 * postHanCD) and a ClientParamSetter (clientCD, weddingClientInfo).
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class HallTopAfterQaTel(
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
     * Only customerHanCd reaches prop4, through AppUtils.toRegionSlug; the constructor properties
     * kept as vals are not read again in this class.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41056
        private const val NAME = "hallTop_afterQa_tel"
    }
}
