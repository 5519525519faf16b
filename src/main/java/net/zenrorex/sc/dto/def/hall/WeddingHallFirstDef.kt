/*
 * Unlike the link definitions, it extends PageParams and passes ProductParamSetter(clientCD,
 * postHanCD) where those pass ClientCommonParamSetter. ClientParamSetter still gets clientCD and
 * weddingClientInfo.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder.PageParams
import app.util2.AppUtils

class WeddingHallFirstDef(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String
) : PageParams(
    ID,
    NAME,
    ProductParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * Same init as the link definitions: the literal "wedding" for prop3 and a slug of
     * customerHanCD for prop4.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 43000
        private const val NAME = "01.結婚式場:個社FAQ"
    }
}
