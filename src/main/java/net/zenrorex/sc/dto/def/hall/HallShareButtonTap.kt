/*
 * Builds the link-tracking parameters for a share-button tap. The base class gets client-based
 * setters, and init adds the wedding and region props plus a fixed tap-position label.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * LinkParams式。シェアボタンタップ
 */
class HallShareButtonTap(
    val clientCD: String, val postHanCD: String, val weddingClientInfo: WeddingClientInfo,
    val customerHanCd :String
) :
    CommonParamHolder.LinkParams(
        ID,
        NAME,
        ClientCommonParamSetter(clientCD, postHanCD),
        CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
    )
{
    companion object {
        private const val ID = 47002
        private const val NAME = "シェアボタンタップ"
        /**
         * A fixed label placed in prop26 on every instance; it does not depend on any constructor
         * value.
         */
        private const val PROP26 = "シェア押下位置_個社TOP_個社名横"
    }

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // prop26 is assigned last, after prop3 and prop4.
        prop26 = PROP26
    }
}
