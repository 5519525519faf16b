/*
 * Builds the link-tracking parameters for the client list search modal. The LinkParams base
 * receives the fixed ID, NAME and customer status setter, and init then fills in props from the
 * three constructor values.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils

/**
 * LinkParams式。施設一覧の検索モーダル
 */
data class ClientListSearchModal(
    private val isFirstTime: Boolean, private val totalClientCount: Int,private val customerHanCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    pack = CommonParamSetter.CustomerStatusParamSetter
) {
    companion object {
        private const val ID = 40000
        private const val NAME ="clientList_searchModal"
    }

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // prop26 is assigned only on a first-time open; otherwise it keeps whatever value the base
        // class leaves there.
        if (isFirstTime) {
            prop26 = "clientList_first_half_modal"
        }
        // The count is stored as decimal text, so 12 becomes "12".
        prop65 = totalClientCount.toString()
    }

    /**
     * Lists the three constructor values, replacing the data-class default string.
     */
    override fun toString(): String {
        return "SCEventSearchWeddingClientConditionModalSearchButton(isFirstTime=$isFirstTime" +
                ", totalClientCount=$totalClientCount, customerHanCD=$customerHanCD" + ")"
    }
}
