/*
 * Link parameters with the fixed ID and NAME. Only the pack setter is given, built from clientCD
 * and weddingClientInfo, and the init block adds fixed and region values.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// エリア検索一覧 式場カセットのフェア押下
class FairClickEvent(
    private val clientCD: String,
    private val weddingClientInfo: WeddingClientInfo,
    private val customerHanCD: String,
    private val listingPlusKey: String?,
) : CommonParamHolder.LinkParams(ID, NAME, pack = CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)) {
    /**
     * Runs after the superclass constructor, so prop3, prop4 and prop26 keep these values; a null
     * listingPlusKey leaves prop26 null.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // Only a listing-plus client carries its key.
        prop26 = listingPlusKey
    }

    companion object {
        private const val ID = 45030
        private const val NAME = "clientList_cst_fair"
    }
}
