/*
 * Link-tracking info for one fixed page, using its name as page name and channel, and with a
 * prefix as prop1.
 */
package app.tracking2

import android.text.TextUtils
import app.param.base.TrackLinkInfo

class GuideLpEvent(prop52: String?) : TrackLinkInfo() {

    companion object {
        private val NAME = "02.ジュエリー:指輪さがしはじめてガイドLP"
        private val ID = 35663
    }

    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "sampleapp:android:" + NAME

        // Null or empty prop52 keeps the inherited value.
        if (!TextUtils.isEmpty(prop52)) this.prop52 = prop52
    }

}
