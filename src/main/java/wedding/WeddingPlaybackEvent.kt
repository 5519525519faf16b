/*
 * Describes the playback event with ID 47000, giving LinkParams a default CommonParamSetter plus a
 * ClientParamSetter built from clientCD and weddingClientInfo, then copying caller-supplied event
 * values.
 */
package wedding

import app.param.pack.CommonParamSetter.ClientParamSetter
import app.param.base.CommonParamHolder.LinkParams
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.analytics2.CommonParamSetter
import app.util2.AppUtils

/**
 * 動画再生
 * ID: 47000
 */
class WeddingPlaybackEvent(
    val eventValue: String?,
    val eVar31Value: String?,
    val customerHanCd: String,
    val clientCD: String,
    val weddingClientInfo: WeddingClientInfo
) : LinkParams(
    ID,
    NAME,
    CommonParamSetter(),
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
