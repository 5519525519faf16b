/*
 * Builds link-tracking parameters for toggling a hall's clip on its top page. One flag picks
 * register or remove, and another picks the header or photo position. The base LinkParams receives
 * the fixed ID, the chosen name and two setters built from the client codes. The init block then
 * fills in the events and props.
 */
package app.wedding.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class HallTopClipToggle(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
    val isRegister: Boolean,
    val isClipHeader: Boolean
) : CommonParamHolder.LinkParams(
    ID,
    if (isRegister) NAME_REGISTER else NAME_DELETE,
    ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    init {
        // Register sends event20 and removal sends event31, while both share ID 47001.
        events = if(isRegister) "event20" else "event31"
        prop3 = "wedding"
        // prop4 is the region slug derived from customerHanCD, not from postHanCD.
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // A true isClipHeader records the position beside the hall name; false records the
        // main-image position.
        prop26 = if(isClipHeader) PROP26_VALUE_HEADER else PROP26_VALUE_PHOTO
    }

    companion object {
        private const val ID = 47001
        private const val NAME_REGISTER = "クリップ完了"
        private const val NAME_DELETE = "クリップ解除"
        private const val PROP26_VALUE_HEADER = "クリップ位置_個社TOP_個社名横"
        private const val PROP26_VALUE_PHOTO = "クリップ位置_個社TOP_メイン画像上"
    }
}
