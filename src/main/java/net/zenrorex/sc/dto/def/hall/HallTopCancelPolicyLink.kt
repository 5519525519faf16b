/*
 * Describes one tracked link event built like the other LinkParams classes here: ID, NAME and two
 * setters from the client values go to the superclass, and init then sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * All four constructor values are kept as public read-only properties.
 */
class HallTopCancelPolicyLink(val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo, val customerHanCd : String) :
    LinkParams(
        ID, NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)
    ) {
    companion object {
        private const val ID = 41029;
        private const val NAME = "hallTop_cancelpolicy_link"
    }

    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
