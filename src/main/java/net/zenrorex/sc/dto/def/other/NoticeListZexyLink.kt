/*
 * Builds link-tracking parameters for a notice-list tap. The ID and NAME go to the LinkParams
 * constructor and are assigned again to id and linkName in init.
 */
package net.Zenrorex.sc.dto.def.other

import app.param.base.CommonParamHolder

/**
 * お知らせ一覧_お届けゼクシィ押下
 */
class NoticeListZexyLink : CommonParamHolder.LinkParams(ID, NAME) {
    companion object {
        private const val ID = 47145
        private const val NAME = "お知らせ一覧_お届けゼクシィ押下"
    }

    init {
        id = ID
        linkName = NAME
    }
}
