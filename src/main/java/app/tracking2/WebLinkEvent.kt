/*
 * Builds link-tracking info from a web view dto, with ID -1 and the dto's link name used for prop1
 * and linkName.
 */
package app.tracking2

import android.text.TextUtils
import app.abtest.AbTestMapper
import app.param.base.TrackLinkInfo
import net.Zenrorex.dto.web.SCWebViewCommonJsDto

class WebLinkEvent(dto: SCWebViewCommonJsDto) : TrackLinkInfo() {

    companion object {
        private val ID = -1
    }

    init {
        id = ID
        prop1 = "sampleapp:android:" + dto.linkName
        // Null or empty dto values leave the inherited fields untouched.
        if (!TextUtils.isEmpty(dto.prop26)) prop26 = dto.prop26
        if (!TextUtils.isEmpty(dto.prop54)) {
            // prop54 is not stored on this object; it only goes to AbTestMapper.
            AbTestMapper.addPattern(dto.prop54)
        }

        if (!TextUtils.isEmpty(dto.events)) events = dto.events
        isTrackLink = true
        linkName = dto.linkName
    }
}
