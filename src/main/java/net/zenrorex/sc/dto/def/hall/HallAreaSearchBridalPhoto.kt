/*
 * Builds tracking link parameters for the area search list's wedding image modal, passing a fixed
 * ID and name to LinkParams with CustomerStatusParamSetter as pack, then setting prop3 and prop4
 * in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.util2.AppUtils

class HallAreaSearchBridalPhoto(
    customerHanCD: String
) : LinkParams(
    ID,
    NAME, pack = CustomerStatusParamSetter
) {
    init {
        prop3 = "wedding"
        // The raw customerHanCD is not stored; only the result of AppUtils.toRegionSlug reaches
        // prop4.
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        /** 結婚式写真モーダル  */
        private const val ID = 40012

        /** 結婚式写真モーダル  */
        private const val NAME = "エリア検索一覧_結婚式イメージモーダル"
    }
}
