package app.client

import app.util2.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import net.Zenrorex.R
import net.Zenrorex.dto.ws.search.shimidashiFair.ChargeKbn
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiFair

/**
 * The display values of a fair cassette, read from a fair of the search or top-page APIs.
 */
object FairFieldExtractor {

    /** 開催日 "M/d"、曜日 "(E)"、開催時間 "H:mm～H:mm"; an unreadable date gives nulls for the date parts. */
    @JvmStatic
    fun getDateAndPrices(fair: ShimidashiFair): Triple<String?, String?, String?> =
        dateParts(fair.holdDate, fair.startTime, fair.endTime)

    /** Net booking flag and the remaining-seat icon (null when the fair has no remainder code). */
    @JvmStatic
    fun getTimeRequired(fair: ShimidashiFair): Pair<Boolean?, Int?> =
        Pair(fair.realTimeYoyakuFlg, remainderIcon(fair.remainderCd))

    /** Whether the fair is charged, and the label of its charge kind. */
    @JvmStatic
    fun getPriceType(fair: ShimidashiFair): Pair<Boolean?, Int?> = chargeType(fair.chargeKbn)

    @JvmStatic
    fun dateParts(holdDate: String?, startTime: String?, endTime: String?): Triple<String?, String?, String?> {
        val date = try {
            AppUtils.parseDateYmd(holdDate)
        } catch (e: ParseException) {
            return Triple(null, null, timeRange(startTime, endTime))
        }
        return Triple(
            SimpleDateFormat("M/d", Locale.JAPAN).format(date),
            SimpleDateFormat("(E)", Locale.JAPAN).format(date),
            timeRange(startTime, endTime)
        )
    }

    @JvmStatic
    fun remainderIcon(remainderCd: String?): Int? = AppUtils.getZansekiIcon(remainderCd).takeIf { it != 0 }

    /** Charge kinds 02 and 03 are paid fairs (03: paid with a tasting); anything else is free. */
    @JvmStatic
    fun chargeType(chargeKbn: String?): Pair<Boolean?, Int?> = when (chargeKbn) {
        ChargeKbn.CODE_02.code -> Pair(true, R.string.hall_fair_charge_paid)
        ChargeKbn.CODE_03.code -> Pair(true, R.string.hall_fair_charge_paid_tasting)
        else -> Pair(false, null)
    }

    /** "10:00～12:00"; null when either time is missing. */
    private fun timeRange(startTime: String?, endTime: String?): String? =
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) null else "$startTime\uff5e$endTime"

    /** The required-time label: under two hours in minutes, otherwise hours and the rest in minutes. */
    @JvmStatic
    fun requiredTime(requiredMinute: String?): Triple<Int, Int, Int?>? =
        requiredMinute?.toIntOrNull()?.let { minutes ->
            when {
                minutes < 120 -> Triple(R.string.required_time_minutes, minutes, null)
                minutes % 60 == 0 -> Triple(R.string.required_time_hours, minutes / 60, null)
                else -> Triple(R.string.required_time_hours_and_minutes, minutes / 60, minutes % 60)
            }
        }
}
