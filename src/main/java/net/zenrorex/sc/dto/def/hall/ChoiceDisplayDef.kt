/*
 * Builds a LinkParams with a fixed ID and NAME, a fresh CommonParamSetter and
 * CustomerStatusParamSetter as pack. Its init then fills three props: prop3 with the literal
 * "wedding", prop4 from AppUtils.toRegionSlug of the customer code, and prop26 with one of two
 * fixed strings chosen by isNotSet.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.CommonParamSetter
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ChoiceDisplayDef(customerHanCD : String, isNotSet : Boolean) : LinkParams(
    ID,
    NAME,
    CommonParamSetter(),
    pack =  CustomerStatusParamSetter
) {
    /**
     * These assignments run only after the LinkParams constructor has finished, because Kotlin
     * runs the superclass constructor first.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        prop26 = getProp26(isNotSet)
    }

    /**
     * Both branches start with PREFIX_PROP26 and differ only in the suffix: true appends
     * NOT_SETTING_FIRST_TIME, false appends WHENEVER_PRESET.
     */
    private fun getProp26(isNotSet : Boolean): String {
        return if(isNotSet) { PREFIX_PROP26 + NOT_SETTING_FIRST_TIME }else {PREFIX_PROP26 + WHENEVER_PRESET }
    }

    companion object {
        private const val ID = 40014
        private const val NAME = "エリア検索一覧_結婚式イメージ_コーチナビ表示"
        private const val NOT_SETTING_FIRST_TIME = "初回未選択表示"
        private const val PREFIX_PROP26 = "エリア検索一覧_結婚式イメージ_コーチナビ表示_"
        private const val WHENEVER_PRESET = "プリセット毎表示"

    }
}
