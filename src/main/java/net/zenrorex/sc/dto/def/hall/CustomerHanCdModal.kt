/*
 * Defines a LinkParams with its own ID and NAME and CustomerStatusParamSetter as pack. No common
 * setter is passed, and init sets prop3 to "wedding" and prop4 from AppUtils.toRegionSlug of the
 * customer code.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * 閉じるボタン
 */
class CustomerHanCdModal(customerHanCD: String) : LinkParams(
    ID,
    NAME,
    pack =  CustomerStatusParamSetter
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 40013
        private const val NAME = "エリア検索一覧_結婚式イメージモーダル_閉じる"
    }
}
