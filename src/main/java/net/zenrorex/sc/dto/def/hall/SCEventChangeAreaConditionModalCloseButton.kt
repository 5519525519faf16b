/*
 * Defines a LinkParams with its own ID and NAME and CustomerStatusParamSetter as pack. Because it
 * is a data class, equals, hashCode and toString are generated from customerHanCD alone.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * 閉じるボタン
 */
data class SCEventChangeAreaConditionModalCloseButton(private val customerHanCD: String) : LinkParams(
    ID,
    NAME,
    pack = CustomerStatusParamSetter
) {
    /**
     * Sets prop3 to "wedding" and derives prop4 from the same customerHanCD that drives equality.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 40020
        private const val NAME = "エリア検索一覧_エリア条件変更モーダル_閉じる"
    }
}
