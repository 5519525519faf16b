/*
 * Describes one tracked link event: ID and NAME, with setters made from clientCD, postHanCD and
 * weddingClientInfo, go to LinkParams, and init sets prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class HallTopReviewListAll(val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo, val customerHanCd : String) :
    LinkParams(
        ID, NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        ClientParamSetter(clientCD, weddingClientInfo)
    ) {
    companion object {
        private const val ID = 41023;
        private const val NAME = "hallTop_kuchikomi_all"
    }

    /**
     * These are assigned only after the superclass constructor has run, because Kotlin runs that
     * constructor before the init block.
     */
    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
