/*
 * Builds the LinkParams for one tracked tab link from a fixed ID and NAME and two setters, then
 * sets prop3 and prop4 in init after the base constructor has run.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

internal class HallTopMenuTabPhoto(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        //property
        this.prop3 = "wedding"
        // prop4 is derived from customerHanCd through AppUtils.toRegionSlug.
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 41003
        private const val NAME = "hallTop_topMenuTab_photo"
    }
}
