/*
 * Defines a LinkParams with its own ID and NAME, built from a ClientCommonParamSetter (clientCD,
 * postHanCD) and a ClientParamSetter (clientCD, weddingClientInfo). init sets prop3, prop4 and a
 * constant prop26.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * シェアボタンタップ
 *
 *
 */
class WeddingButtonDef(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // prop26 is a fixed constant here, whereas ChoiceDisplayDef chooses its prop26 at runtime.
        prop26 = PROP26
    }

    companion object {
        private const val ID = 47002
        private const val NAME = "シェアボタンタップ"
        private const val PROP26 = "シェア押下位置_個社フォト_個社名横"
    }
}
