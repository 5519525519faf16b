/*
 * Describes one tracked link that is built only from the customer code. It passes the
 * CustomerStatusParamSetter object as its pack, plus fixed ID and name.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

data class SCEventSearchWeddingClientConditionModalClearButton(
    private val customerHanCD: String,
) : CommonParamHolder.LinkParams(ID, NAME, pack = CommonParamSetter.CustomerStatusParamSetter) {

    /**
     * Runs after LinkParams is constructed. prop4 is the region slug from customerHanCD, the only
     * constructor input.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 40010
        private const val NAME = "エリア検索一覧_条件から探すモーダル_クリア"
    }
}
