/*
 * Builds the link-tracking parameters for clipping or unclipping one client. isRegister picks both
 * the NAME passed to LinkParams and the events value, so the two always match. The init block
 * fills prop3, prop4, events, products and prop26 from the constructor values and the constants.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.TrackingHelper
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * クリップ完了/クリップ解除　エリア検索一覧_カセット
 */
data class ClipToggle(
    private val clientCD: String,
    private val customerHanCD: String,
    private val isRegister: Boolean
) : LinkParams(
    ID,
    if (isRegister) NAME_REGISTER else NAME_DELETE,
    pack = CustomerStatusParamSetter
) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // event20 goes with NAME_REGISTER and event31 with NAME_DELETE, because the same flag
        // chooses both.
        events = if (isRegister) {
            "event20"
        } else {
            "event31"
        }
        products = TrackingHelper.getParametersSemicolon(true, *arrayOf(clientCD))
        prop26 = VALUE_PROP26
    }

    override fun toString(): String {
        return "SCEventClipSearchWeddingClientList(clientCD=$clientCD, customerHanCD=$customerHanCD, isRegister=$isRegister)"
    }

    companion object {
        private const val ID = 47001

        private const val NAME_REGISTER = "クリップ完了"
        private const val NAME_DELETE = "クリップ解除"

        private const val VALUE_PROP26 = "クリップ位置_エリア検索一覧_カセット"
    }
}
