/*
 * Sets up a tracking event with a fixed ID. NAME fills pageName, channel and the prefixed prop1,
 * and isTrackLink is never set.
 */
package net.Zenrorex.sc.dto.def.other

import app.param.base.TrackLinkInfo

class MemberRegisterMailLink : TrackLinkInfo(){
    companion object{
        private const val ID = 30296
        private const val NAME = "会員登録 - メール経由"
    }
    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "zexy:android:$NAME"
    }
}
