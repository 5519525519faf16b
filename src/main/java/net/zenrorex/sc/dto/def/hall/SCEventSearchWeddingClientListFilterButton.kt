/*
 * Link parameters for the area-search condition button. Unlike the hall tabs, it passes null in
 * the client setter slot and only the customer status setter. As a data class, its equality
 * depends solely on customerHanCD.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

// エリア検索ボタン

data class SCEventSearchWeddingClientListFilterButton(
    private val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    null, CommonParamSetter.CustomerStatusParamSetter,
)
{
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 40017
        private const val NAME = "エリア検索一覧_会場タイプ予算人数など条件から探そう"
    }
}
