/*
 * Defines a LinkParams with its own ID and NAME. The two setters receive clientCD, postHanCD and
 * weddingClientInfo, and init adds the "wedding" literal and a slug of customerHanCd.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ImageGalleryBetweenCassetteBfDetail(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * Assigned after the LinkParams constructor has run, so both props are set once superclass
     * construction is complete.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 42031
        private const val NAME = "imageGallery_betweenCassette_bfDetail"
    }
}
