/*
 * Link-tracking event with fixed id 41007. The client code and post code go to
 * ClientCommonParamSetter, the client code and wedding client info go to ClientParamSetter, and
 * the customer area code becomes a region slug.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * As a data class, equals and hashCode come from the four constructor properties, while toString
 * is overridden below with its own label.
 */
data class HallTopMainPhoto(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : LinkParams(id = ID, linkName = NAME,
    clientLog = ClientCommonParamSetter(clientCD = clientCD, postHanCD = postHanCD)
    , pack = ClientParamSetter(clientCD, weddingClientInfo)
) {
    companion object {
        private const val ID = 41007
        private const val NAME = "hallTop_mainPhoto_photo"
    }
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    override fun toString(): String =
        "SCEventPhotoOrMovieSeeMore(clientCD=$clientCD, postHanCD=$postHanCD, " +
            "weddingClientInfo=$weddingClientInfo, customerHanCd=$customerHanCd)"
}
