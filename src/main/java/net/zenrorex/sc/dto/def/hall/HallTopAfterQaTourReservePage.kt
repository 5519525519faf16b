/*
 * Holds the link event for the tour reserve click after the Q&A section, built the same way as the
 * photo gallery variant but with ID 41027.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社TOP Q＆Aの後の見学予約クリック
 */
class HallTopAfterQaTourReservePage(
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
        private const val NAME = "hallTop_afterQa_kengakuReserve"
        private const val ID = 41027
    }

    /**
     * clientCD feeds both setters, while postHanCD goes only to ClientCommonParamSetter and
     * weddingClientInfo only to ClientParamSetter.
     */
    init {
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
