package app.fair

import app.util2.AppUtils
import app.util2.CommonUtil
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.ws.search.fair.Fair
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns a fair of the API into the card a hall top shows as its recommended ("ichioshi") fair:
 * the hold date as "M/d" with its weekday, the time as "start〜end", the remaining-seat icon, the
 * paid label and the duration as a format resource with its arguments.
 */
object FairMapper {

    @JvmStatic
    fun toClusterIchioshiFair(fair: Fair): ClusterIchioshiFair {
        val date = fair.holdDate?.let { CommonUtil.parseDateOrNull(it) }
        val holdTime = if (fair.startTime != null && fair.endTime != null) "${fair.startTime}〜${fair.endTime}" else fair.startTime
        val remainderIcon = AppUtils.getRemainderIcon(fair.remainderCd)
        val charged = "1" == fair.chargeKbn
        return ClusterIchioshiFair(
            productCd = fair.productCd,
            fairName = fair.fairNm,
            fairImageUrl = fair.fairImageUrl,
            holdDate = date?.let { SimpleDateFormat("M/d", Locale.JAPAN).format(it) } ?: fair.holdDate,
            dayOfWeek = date?.let { SimpleDateFormat("E", Locale.JAPAN).format(it) },
            holdTime = holdTime,
            isIchioshi = fair.hallIchioshiFlg,
            isYoyaku = remainderIcon != 0,
            remainderResId = remainderIcon.takeIf { it != 0 },
            isCharged = charged,
            chargeKbnResId = if (charged) R.string.ichioshi_fair_charge_paid else null,
            displayedRequiredTime = requiredTime(fair.requiredMinute),
            mainCatch = fair.mainCatch,
        )
    }

    /**
     * Under two hours the duration stays in minutes (90 → "90分"); from two hours on it is hours,
     * with the rest in minutes when there is one (150 → "2時間30分", 180 → "3時間"). A missing or
     * non-numeric value gives null.
     */
    @JvmStatic
    fun requiredTime(requiredMinute: String?): Triple<Int, Int, Int?>? {
        val minutes = requiredMinute?.toIntOrNull() ?: return null
        if (minutes < 120) {
            return Triple(R.string.required_time_minutes, minutes, null)
        }
        val rest = minutes % 60
        return if (rest == 0) {
            Triple(R.string.required_time_hours, minutes / 60, null)
        } else {
            Triple(R.string.required_time_hours_and_minutes, minutes / 60, rest)
        }
    }
}
