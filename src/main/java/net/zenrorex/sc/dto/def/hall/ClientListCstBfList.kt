/*
 * Builds link-tracking parameters for a hall-list entry. The superclass receives a fixed ID and
 * name plus a ClientParamSetter built from the client code and wedding info. Init then sets prop3,
 * puts a region slug derived from the customer code into prop4, and sets prop17 for listing-plus
 * entries. As a data class, its equality and hashing use all five constructor values.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils.toRegionSlug
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

data class ClientListCstBfList(
    private val clientCD: String,
    private val weddingClientInfo: WeddingClientInfo,
    private val customerHanCD: String,
    private val listingPlusFlg: Boolean,
    private val listingPlusNum: Int
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    pack = ClientParamSetter(clientCD, weddingClientInfo)
) {
    /**
     * Joins its parts with underscores. For example, listingPlusNum 3 and clientCD "C123" give
     * "hall_list_listing_plus_3_C123".
     */
    private val prop17ListingPlus: String
        get() = arrayOf("hall_list_listing_plus", listingPlusNum.toString(), clientCD).joinToString("_")

    init {
        prop3 = "wedding"
        prop4 = toRegionSlug(customerHanCD)
        // When the flag is false, prop17 is not assigned here and listingPlusNum goes unused.
        if (listingPlusFlg) {
            prop17 = prop17ListingPlus
        }
    }

    override fun toString(): String =
        "SCEventSearchWeddingClientRalneZoButton(clientCD=$clientCD, weddingClientInfo=$weddingClientInfo, " +
            "customerHanCD=$customerHanCD, listingPlusFlg=$listingPlusFlg, listingPlusNum=$listingPlusNum)"

    companion object {

        private const val ID = 40006
        private const val NAME = "clientList_cst_bfList"
    }
}
