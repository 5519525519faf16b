/*
 * Holds the link-tracking parameters for link ID 44003, with prop4 taken from customerHanCD and
 * prop26 chosen by whether this is the first-time setting.
 */
package app.tracking

import app.analytics2.CommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.util2.AppUtils

class WeddingHomePage(
    customerHanCD: String, isFirstTimeSetting: Boolean
) : CommonParamHolder.LinkParams(
    ID, NAME, CommonParamSetter(), CustomerStatusParamSetter
) {
    init {
        this.prop3 = "wedding"

        this.prop4 = AppUtils.toRegionSlug(customerHanCD)

        this.prop26 = getProp26(isFirstTimeSetting)
    }

    /**
     * Appends one of two fixed suffixes to PREFIX_PROP26: NOT_SETTING_FIRST_TIME when
     * isFirstTimeSetting is true, WHENEVER_PRESET otherwise.
     */
    private fun getProp26(isFirstTimeSetting: Boolean): String {
        return PREFIX_PROP26 + (if (isFirstTimeSetting) NOT_SETTING_FIRST_TIME else WHENEVER_PRESET)
    }

    companion object {
        private const val ID: Int = 44003
        private const val NAME: String = "ホーム_結婚式イメージ_コーチナビ表示"

        private const val NOT_SETTING_FIRST_TIME = "初回未選択表示"
        private const val PREFIX_PROP26 = "ホーム_結婚式イメージ_コーチナビ表示_"
        private const val WHENEVER_PRESET = "プリセット毎表示"
    }
}
