/*
 * Link-tracking parameters for a hall-top access element. It passes a fixed ID and name, along
 * with two setters built from the constructor codes, to LinkParams.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils.toRegionSlug
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class HallTopAccessInfoOther(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    /**
     * These values are set after the superclass constructor has run, with prop4 being the region
     * slug of customerHanCd.
     */
    init {
        prop3 = "wedding"
        prop4 = toRegionSlug(customerHanCd)
    }

    companion object {

        private const val ID = 41031
        private const val NAME = "hallTop_accessInfo_other"
    }
}
