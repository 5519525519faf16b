/*
 * Builds link-tracking parameters from ID 40018 and NAME, with CustomerStatusParamSetter passed as
 * the named pack argument. The init block sets prop3 to "wedding" and sets prop4 from
 * AppUtils.toRegionSlug(customerHanCD). toString prints only customerHanCD.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * 0件表示時_条件変更
 * @property customerHanCD お客様ステータス
 */
data class SearchZeroHitConditionChange(
    private val customerHanCD: String
) : LinkParams(ID, NAME, pack = CustomerStatusParamSetter) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    override fun toString(): String {
        return "SCEventSearchWeddingClientListNotFound(customerHanCD=$customerHanCD)"
    }


    companion object {
        private const val ID: Int = 40018

        private const val NAME = "エリア検索一覧_0件ヒット条件変更"
    }
}
