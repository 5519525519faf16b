/*
 * Holds analytics values for one link click: a fixed ID and link name plus setters built from the
 * client codes go to LinkParams, then init adds prop3 and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社TOP 体験者レポート続きを見るクリック時
 */
class HallCompanyTopReportPage(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
) : CommonParamHolder.LinkParams(
    id = ID,
    linkName = NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo),
) {

    companion object {
        private const val NAME = "個社TOP_体験者レポート続きを見る"
        private const val ID = 41047
    }

    /**
     * Runs after the LinkParams constructor, so these values win over any set there.
     */
    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
