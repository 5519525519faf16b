/*
 * Builds the text values of tracking parameters from device and stored client state. Most methods
 * compare a time read from ClientStateStore with the current time. They then save a new status and
 * time, so each call changes what the next one returns. One shared mapping turns cluster codes
 * into letters, and the composite methods join prefixed parts with commas.
 */
package net.Zenrorex.sc.dto.param

import app.cluster.ClusterManager
import app.device.ClientStateStore
import app.device.DeviceInfoProvider
import app.device.DeviceInfoProvider2.NetworkType
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.pack.PackKind
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ParamBuilder {
    private const val PACK_PREFIX = "PC_"
    private const val REPORT_PLUS_CLUSTER_PREFIX = "RC_"
    private const val REPORT_PLUS_NUMBER_PREFIX = "RN_"
    private const val REPORT_PLUS_NUMBER_ZERO = "RN_0"
    private const val VISIT_CLUSTER_PREFIX = "VC_"
    private const val VISIT_SHONINZU_PREFIX = "VS_"

    // Maps cluster codes "10".."17" to the letters "A".."H".
    private fun convertClusterCDToSCLog(clusterCd: String): String {
        return when {
            "10" == clusterCd -> "A"
            "11" == clusterCd -> "B"
            "12" == clusterCd -> "C"
            "13" == clusterCd -> "D"
            "14" == clusterCd -> "E"
            "15" == clusterCd -> "F"
            "16" == clusterCd -> "G"
            "17" == clusterCd -> "H"
            else -> {
                // Nothing here catches this, so getCustomerStatus and getWeddingClientInfo fail on
                // any unknown cluster code.
                throw IllegalArgumentException("Invalid cluster code. Value must be in the range [10, 17]. clusterCd=$clusterCd")
            }
        }
    }

    /**
     * A non-blank ID is cleared before it is returned, so only the first call yields it. Null or
     * blank returns null and leaves the store untouched.
     */
    fun getAndClearMemberID(userInfoDataSource: ClientStateStore): String? {
        val memberID = userInfoDataSource.getMemberID()
        if (memberID.isNullOrBlank()) {
            return null
        }

        userInfoDataSource.clearMemberID()
        return memberID
    }

    /**
     * Example with pageViewExpireDays 30: a gap of 2 hours gives "Repeat", 31 days gives "New",
     * and 10 minutes keeps the stored status. No stored time gives "New". Status and time are
     * always saved, so the next gap counts from this call.
     */
    fun getAndSetNewRepeat(
        userInfoDataSource: ClientStateStore, deviceInfoDataSource: DeviceInfoProvider, pageViewExpireDays: Long,
    ): String {
        val currentTime = deviceInfoDataSource.getCurrentTime()
        val lastVisitNewRepeat = userInfoDataSource.getLastVisitNewRepeat()
        var newRepeat = userInfoDataSource.getNewRepeatStatus()

        if (lastVisitNewRepeat > 0) {
            val interval = currentTime - lastVisitNewRepeat

            // more than 30 minutes, but within the expiry period in days
            if (interval > 1800000L && interval < pageViewExpireDays * 86400000) {
                newRepeat = "Repeat"
            } else if (interval >= pageViewExpireDays * 86400000) {
                newRepeat = "New"
            }
        } else {
            newRepeat = "New"
        }

        userInfoDataSource.saveNewRepeatStatus(newRepeat)
        userInfoDataSource.saveLastVisitNewRepeat(currentTime)

        return newRepeat
    }

    /**
     * Operator "A" with SIM operator "B" gives "A (B)".
     */
    fun getCareer(deviceInfoDataSource: DeviceInfoProvider): String {
        val carrier = StringBuilder()
        carrier.append(deviceInfoDataSource.getNetworkOperatorName())
        carrier.append(" (")
        carrier.append(deviceInfoDataSource.getSimOperatorName())
        carrier.append(")")

        return carrier.toString()
    }

    /**
     * When the stored value is 8, the result is the scheduled year followed by the month and day,
     * each zero-padded to two digits (3 and 7 give "0307"). Any other value is returned as its
     * decimal text.
     */
    fun getFenbeVio(userInfoDataSource: ClientStateStore): String {
        val fenbeVioPv = StringBuilder()

        if (userInfoDataSource.getFenbeVio() == 8) {
            fenbeVioPv.append(userInfoDataSource.getFenbeVioScheduleY())
            fenbeVioPv.append(String.format(Locale.US, "%02d", userInfoDataSource.getFenbeVioScheduleM()?.toInt()))
            fenbeVioPv.append(String.format(Locale.US, "%02d", userInfoDataSource.getFenbeVioScheduleD()?.toInt()))
        } else {
            fenbeVioPv.append(userInfoDataSource.getFenbeVio())
        }

        return fenbeVioPv.toString()
    }

    /**
     * Example: cluster code "11" with the flag set gives "VC_B,VS_1".
     */
    fun getCustomerStatus(userInfoDataSource: ClientStateStore): String {
        return with(StringBuilder()) {
            val shoninzuFlg = if (userInfoDataSource.getShoninzuFlg()) "1" else "0"
            val clusterIndex = ClusterManager.getClusterCd(false)

            append(VISIT_CLUSTER_PREFIX).append(convertClusterCDToSCLog(clusterIndex)).append(",")
            append(VISIT_SHONINZU_PREFIX).append(shoninzuFlg)
        }.toString()
    }

    /**
     * Recomputed only when the last page view was over 30 minutes ago; otherwise the stored status
     * is returned. Example: 1.5 days since the first visit gives ceil(1.5) = "2", and one day or
     * less gives "Same Day". With no recorded page view, the current time becomes the first visit.
     */
    fun getDaysFromFirst(userInfoDataSource: ClientStateStore, deviceInfoDataSource: DeviceInfoProvider): String {
        val currentTime = deviceInfoDataSource.getCurrentTime()
        val firstVisit = userInfoDataSource.getFirstVisit()
        val firstVisitPv = userInfoDataSource.getFirstVisitPV()
        var daysFromFirst = userInfoDataSource.getFirstVisitStatus()

        if (firstVisitPv > 0) {
            if ((currentTime - firstVisitPv) > 1800000L) {
                val interval = currentTime - firstVisit
                daysFromFirst = if (interval > 86400000) {
                    val `val` = interval / 86400000.toFloat()
                    Math.ceil(`val`.toDouble()).toInt().toString()
                } else {
                    "Same Day"
                }
            }
        } else {
            userInfoDataSource.saveFirstVisit(currentTime)
            daysFromFirst = "First Visit"
        }

        userInfoDataSource.saveFirstVisitStatus(daysFromFirst)
        userInfoDataSource.saveFirstVisitPV(currentTime)

        return daysFromFirst
    }

    /**
     * Uses the same rounding as getDaysFromFirst, but measures from the previous call itself. A
     * gap of 30 minutes or less keeps the stored status, and the current time is always saved as
     * the new previous visit.
     */
    fun getDaysFromPrevious(userInfoDataSource: ClientStateStore, deviceInfoDataSource: DeviceInfoProvider): String {
        val currentTime = deviceInfoDataSource.getCurrentTime()
        val lastVisitPrevious = userInfoDataSource.getLastVisitPrevious()
        var daysPrevious = userInfoDataSource.getStatusPrevious()

        if (lastVisitPrevious > 0) {
            val interval = currentTime - lastVisitPrevious

            if (interval > 1800000L) {
                daysPrevious = if (interval > 86400000) {
                    val `val` = interval / 86400000.toFloat()
                    Math.ceil(`val`.toDouble()).toInt().toString()
                } else {
                    "Same Day"
                }
            }
        } else {
            daysPrevious = "First Visit"
        }

        userInfoDataSource.saveStatusPrevious(daysPrevious)
        userInfoDataSource.saveLastVisitPrevious(currentTime)

        return daysPrevious
    }

    /**
     * The when has no else branch, so a new NetworkType constant fails to compile until it is
     * mapped here.
     */
    fun getNetworkStatus(networkState: NetworkType): String {
        return when (networkState) {
            NetworkType.WIFI -> "wifi"
            NetworkType.MOBILE -> "mobile"
            NetworkType.ONLINE, NetworkType.OFFLINE -> "off"
        }
    }

    /**
     * A stored "0" means no referrer. The store is reset to "0" before returning, so a referrer is
     * returned only by the first call after it was saved.
     */
    fun getReferrerAndClear(userInfoDataSource: ClientStateStore): String? {
        val insReferrer = userInfoDataSource.getInsReferrer()
        userInfoDataSource.saveInsReferrer("0")

        return if (insReferrer != "0") {
            insReferrer
        } else null
    }

    /**
     * A new SimpleDateFormat is created per call because that class is not thread-safe. The Tokyo
     * zone makes the output independent of the device's zone.
     */
    fun getTimestamp(deviceInfoDataSource: DeviceInfoProvider): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Tokyo")

        return sdf.format(deviceInfoDataSource.getCurrentTime())
    }

    /**
     * Example: clusters ["10","12"] give "PC_<pack value>,RN_2,RC_A,RC_C", and an empty list gives
     * "PC_<pack value>,RN_0".
     */
    fun getWeddingClientInfo(weddingClientInfo: WeddingClientInfo): String {
        val pack = PackKind.from(weddingClientInfo.packKbn)
        val packSCValue = PACK_PREFIX + PackKind.convertPackToSCValue(pack)

        if (weddingClientInfo.clusters.isEmpty()) {
            return packSCValue + "," + REPORT_PLUS_NUMBER_ZERO
        }

        return packSCValue + "," +
                REPORT_PLUS_NUMBER_PREFIX + weddingClientInfo.clusters.size + "," +
                weddingClientInfo.clusters.joinToString(
                    separator = ",",
                ) { REPORT_PLUS_CLUSTER_PREFIX + convertClusterCDToSCLog(it) }
    }
}
