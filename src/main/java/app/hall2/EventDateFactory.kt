/*
 * Builds a fixed event date for a hall from a raw year-month string.
 */
package app.hall2

import app.util2.CommonUtil
import net.Zenrorex.dto.hall.weddingClientTop.EventDate

object EventDateFactory {

    /**
     * Null or empty input returns null without any parsing.
     */
    @JvmStatic
    fun toFixedEventDate(hallId: Int, rawYearMonth: String?): EventDate.Fixed? =
        if (rawYearMonth.isNullOrEmpty()) null
        else CommonUtil.dateToWeddingdate(CommonUtil.parseYearMonth(rawYearMonth))
            .let { EventDate.Fixed(hallId, it) }
}
