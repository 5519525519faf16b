/*
 * Describes one tracked link with CustomerStatusParamSetter as its pack. The init block sets
 * category and region, and adds prop26 only when isFirstTime is true.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

data class SCEventSearchWeddingClientConditionModalCloseDialog(
    private val isFirstTime: Boolean, private val customerHanCD: String,
) : CommonParamHolder.LinkParams(ID, NAME, pack = CommonParamSetter.CustomerStatusParamSetter) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)

        // With isFirstTime false, prop26 is never assigned here. With true, it gets a fixed value.
        if (isFirstTime) {
            prop26 = "clientList_first_half_modal"
        }
    }

    companion object {
        private const val ID = 40011
        private const val NAME = "エリア検索一覧_条件から探すモーダル_閉じる"
    }
}
