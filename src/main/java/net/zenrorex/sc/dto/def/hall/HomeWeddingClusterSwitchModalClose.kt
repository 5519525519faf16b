/*
 * Builds link-tracking parameters for closing the modal named in NAME. LinkParams receives ID
 * 44002, NAME, a new CommonParamSetter and CustomerStatusParamSetter. The init block sets prop3 to
 * "wedding" and sets prop4 from AppUtils.toRegionSlug(customerHanCD). toString prints
 * customerHanCD under its own label.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.CommonParamSetter
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * ホーム_結婚式イメージモーダル_閉じる
 * @property customerHanCD お客様ステータス
 */
data class HomeWeddingClusterSwitchModalClose(
    private val customerHanCD: String
) : LinkParams(ID, NAME, CommonParamSetter(), CustomerStatusParamSetter) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID: Int = 44002

        private const val NAME = "ホーム_結婚式イメージモーダル_閉じる"
    }

    override fun toString(): String {
        return "SCEventHomeWeddingClusterSwitchModalCloseDialog(customerHanCD=$customerHanCD)"
    }
}
