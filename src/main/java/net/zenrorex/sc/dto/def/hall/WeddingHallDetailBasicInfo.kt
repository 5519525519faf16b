/*
 * Page-view parameters for a hall detail screen. PageParams receives the ID, the name, a
 * ProductParamSetter built from the client and post codes, and a ClientParamSetter. Init then
 * fills prop fields from the remaining constructor values.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import analytics3.ProductParamSetter
import app.util2.AppUtils.toRegionSlug
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class WeddingHallDetailBasicInfo(
    val clientCD: String,
    val postHanCD: String,
    val clusterCd: String?,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
    val isReportPlus: Boolean,
    val prop17Param: String?,
    val prop31Param: String?,
    val prop52Value: String?
) : CommonParamHolder.PageParams(
    ID,
    NAME,
    ProductParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        prop3 = "wedding"
        prop4 = toRegionSlug(customerHanCd)
        // Report-plus pages get prop10 "hall_reportPlus" and the cluster code, possibly null, in
        // prop43. Other pages get "base" and leave prop43 unassigned here.
        if (isReportPlus) {
            prop10 = "hall_reportPlus"
            prop43 = clusterCd
        } else {
            prop10 = "base"
        }
        // These three values are copied as given, so passing null writes null into the field.
        prop17 = prop17Param
        prop31 = prop31Param
        prop52 = prop52Value
    }

    companion object {
        private const val ID = 41065
        private const val NAME = "01.結婚式場:式場詳細 - 基本情報"

    }
}
