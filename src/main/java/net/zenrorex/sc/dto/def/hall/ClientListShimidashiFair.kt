/*
 * Builds the link-tracking parameters for one client, handing LinkParams the fixed ID and NAME
 * plus a ClientParamSetter built from clientCD and weddingClientInfo. The init block then sets
 * prop3 and prop4, and sets prop17 only when listingPlusFlg is true. When the flag is false,
 * prop17 is left as LinkParams set it. toString prints all five constructor values.
 */
package net.Zenrorex.sc.dto.def.hall

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * エリア検索一覧_フェア名詳細リンク
 */
data class ClientListShimidashiFair(
    private val clientCD: String,
    private val weddingClientInfo: WeddingClientInfo,
    private val customerHanCD: String,
    private val listingPlusFlg: Boolean,
    private val listingPlusNum: Int
) : LinkParams(
    ID, NAME,
    pack = ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        if (listingPlusFlg) {
            prop17 = getProp17ListingPlus()
        }
    }

    /**
     * Joins three parts with underscores: listingPlusNum 3 and clientCD "C1" give
     * "hall_list_listing_plus_3_C1".
     */
    private fun getProp17ListingPlus(): String {
        return arrayOf("hall_list_listing_plus", listingPlusNum.toString(), clientCD).joinToString("_")
    }

    companion object {
        private const val ID = 40005

        private const val NAME = "clientList_cst_bfDetail"
    }

    override fun toString(): String {
        return "SCEventSearchWeddingClientListShimidashiFair(clientCD=$clientCD, weddingClientInfo=$weddingClientInfo, customerHanCD=$customerHanCD, listingPlusFlg=$listingPlusFlg, listingPlusNum=$listingPlusNum)"
    }
}
