/*
 * Holds link parameters that pass CustomerStatusParamSetter as pack, with no client setters. Init
 * then sets prop3 and prop4 from customerHanCD.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.pack.CommonParamSetter as ParamSetter
import app.param.base.CommonParamHolder
import app.util2.AppUtils

/**
 * エリア条件変更ボタン
 */
data class SCEventSearchClientListAreaConditionSearchBar(
    private val customerHanCD: String,
) : CommonParamHolder.LinkParams(
    ID, NAME,
    pack = ParamSetter.CustomerStatusParamSetter
) {

    companion object {
        private const val ID = 40022
        private const val NAME = "エリア検索一覧_エリア条件変更ボタン"
    }

    /**
     * Because this is a data class, equals and hashCode use only customerHanCD, so two instances
     * with the same code compare equal.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }
}
