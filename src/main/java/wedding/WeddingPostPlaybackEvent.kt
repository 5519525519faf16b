/*
 * Shares ID 47000 and its name with WeddingPlaybackEvent, but the first setter is
 * ClientCommonParamSetter built from clientCD and postHanCD instead of a default
 * CommonParamSetter.
 */
package wedding

import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.analytics2.ClientCommonParamSetter
import app.util2.AppUtils

/**
 * 動画再生（postHanCD 指定あり）
 * ID: 47000
 */
class WeddingPostPlaybackEvent(
    val clientCD: String,
    val postHanCD: String,
    val customerHanCd: String,
    val eventValue: String?,
    val eVar31Value: String?,
    val weddingClientInfo: WeddingClientInfo
) : LinkParams(
    ID,
    NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * Runs after the LinkParams constructor; events and eVar31 take the nullable arguments
     * unchanged, so a null argument leaves that field null.
     */
    init {
        // Events
        events = eventValue
        eVar31 = eVar31Value
        prop3 = "wedding"
        // Derived from customerHanCd through AppUtils.toRegionSlug.
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        private const val ID = 47000
        private const val NAME = "ミライブライド動画再生"
    }
}
