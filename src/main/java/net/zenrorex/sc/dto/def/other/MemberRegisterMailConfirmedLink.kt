/*
 * Sets up a tracking event with a fixed ID. NAME goes into pageName, channel and the prefixed
 * prop1, and linkName is left unset.
 */
package net.Zenrorex.sc.dto.def.other

import app.param.base.TrackLinkInfo

class MemberRegisterMailConfirmedLink : TrackLinkInfo() {
    companion object {
        private const val ID = 30295
        private const val NAME = "会員登録 - メールアドレス確認完了"
    }

    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "zexy:android:$NAME"
    }

}
