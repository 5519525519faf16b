/*
 * Builds the parameter holder for one tracked link from client, post and customer codes. It hands
 * a fixed ID, name and two parameter setters to LinkParams, then sets category and region.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

class HallFaqBottomFixTel(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {

    companion object {
        private const val ID = 43007
        private const val NAME = "hallFaq_bottomFix_tel"
    }

    /**
     * Runs after the LinkParams constructor, so prop3 and prop4 are assigned on the finished
     * holder. prop4 is the region slug derived from customerHanCD.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
