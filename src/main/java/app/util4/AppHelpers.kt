/*
 * Static helpers for a reservation and wedding-hall app. They cover overflow-aware `Long`
 * arithmetic, copying web-service results (`ReserveHistoryResults`, `ClipGroup`) into the app's
 * DTO classes, reading typed values out of a `Bundle` on any API level, HTTP method predicates,
 * and sending Adjust tracking events. Every helper is a `@JvmStatic` member of the companion, so
 * Java callers reach them as static methods on `AppHelpers`. Apart from the two mutable companion
 * fields, the helpers share no state, and none depends on another being called first.
 */
package app.util4

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import app.action.ActionRouter
import app.api.WeddingUtils
import app.clip.ui.ClipGroup
import androidx.core.os.BundleCompat
import app.events.Callback
import app.events.Partner
import app.events.RevenueParameter
import app.events.TrackingEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import java.io.Serializable
import java.text.ParseException
import java.util.ArrayList
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import net.Zenrorex.dto.clip.ClientClipperDto
import net.Zenrorex.dto.clip.HallAndItemClipperDto
import net.Zenrorex.dto.reserveHistory.CoupleConnectDto
import net.Zenrorex.dto.reserveHistory.EventTimebetsuYoyakuDto
import net.Zenrorex.dto.reserveHistory.FairEventYoyakuDto
import net.Zenrorex.dto.reserveHistory.FairTourYoyakuDto
import net.Zenrorex.dto.reserveHistory.FairYoyakuDto
import net.Zenrorex.dto.reserveHistory.KengakuYoyakuDto
import net.Zenrorex.dto.reserveHistory.MemberInfoDto
import net.Zenrorex.dto.reserveHistory.NormalMemberDto
import net.Zenrorex.dto.reserveHistory.ReserveHistoryDto
import net.Zenrorex.dto.ws.ReserveHistoryResults

/**
 * Base type whose subclasses supply `execute`; the companion holds the shared static helpers and
 * is usable without an instance.
 */
abstract class AppHelpers {

    abstract fun execute()

    companion object {

        // Process-wide mutable values exposed to Java as plain static fields through `@JvmField`,
        // so any caller can read or overwrite them without synchronization.
        @JvmField var rendererInitialized: Boolean = false
        @JvmField var rendererVersion: Int = 1

        @JvmStatic
        fun checkedAdd3(a: Long, b: Long): Long {
            var result = a + b
            // Overflow is only possible when both operands have the same sign and the sum's sign
            // differs from them. For 5 + -3, `a xor b` is negative, so 2 is returned. For
            // `Long.MAX_VALUE + 1`, both operands are positive but the wrapped result is
            // `Long.MIN_VALUE`, so both tests fail and the exception is thrown.
            if ((a xor b) < 0 || (a xor result) >= 0) {
                return result
            }
            val exception = ArithmeticException("overflow: checkedAdd($a, $b)")
            throw exception
        }

        @JvmStatic
        fun toClipperDto(g: ClipGroup): HallAndItemClipperDto {
            // Wraps the group in a hall-and-item clipper whose client type is always "1". The
            // group's id goes into `gyoshuCd` and its title into `clientImageUrl`.
            return HallAndItemClipperDto().also { item ->
                item.client = ClientClipperDto().apply {
                    clientType = "1"
                    clientCd = g.clientCd
                    gyoshuCd = g.groupId
                    clientNm = g.groupName
                    clientImageUrl = g.groupTitle
                }
            }
        }

        @JvmStatic
        fun toReserveHistoryDtos(r: ReserveHistoryResults?): ArrayList<ReserveHistoryDto> {
            val result = ArrayList<ReserveHistoryDto>()
            return result.also {
                // With a null result, null outer list or null inner list, the empty `ArrayList` is
                // returned instead of null.
                if (r?.reserveHistoryList?.reserveHistoryList == null) {
                    return@also
                }
                val currentDate = r.currentDate
                // A blank or unparseable `currentDate` falls back to the device's current time.
                // The single `Date` chosen here is assigned to every history entry, so mutating it
                // through one entry changes all of them.
                val date = if (TextUtils.isEmpty(currentDate)) {
                    Date()
                } else try {
                    app.util2.AppUtils.parseDateYmd(currentDate)
                } catch (error: ParseException) {
                    Date()
                }
                val histories = r.reserveHistoryList.reserveHistoryList
                for (h in histories) {
                    val child = ReserveHistoryDto().also { child ->
                        child.actKbn = h.actKbn
                        child.clientNm = h.clientNm
                        child.clientCd = h.clientCd
                        child.gyoshuCd = h.gyoshuCd
                        child.gyoshuNm = h.gyoshuNm
                        child.uketsukeTm = h.uketsukeTm
                        child.actId = h.actId
                        child.encryptActId = h.encryptActId
                        child.clientKeisai = h.clientKeisai
                        child.fairKeisai = h.fairKeisai
                        child.memberId = h.memberId
                        child.currentDate = date
                        // A fair reservation takes precedence. A kengaku reservation is copied
                        // only when `fairYoyaku` is null, so an entry carrying both keeps only the
                        // fair part.
                        val f = h.fairYoyaku
                        if (f != null) {
                            val childItem = FairYoyakuDto()
                            childItem.netCancelFlg = f.netCancelFlg
                            childItem.realTimeFairFlg = f.realTimeFairFlg
                            childItem.fairHoldDate = f.fairHoldDate
                            childItem.fairStartTime = f.fairStartTime
                            childItem.fairEndTime = f.fairEndTime
                            childItem.fairNm = f.fairNm
                            childItem.fairYoyakuId = f.fairYoyakuId
                            childItem.tourFlg = f.tourFlg
                            val el = f.fairEventYoyakuList
                            // The fair-event list is copied only when it exists and is non-empty;
                            // otherwise the new `FairYoyakuDto` keeps its default
                            // `fairEventYoyakuList`.
                            if (el != null && !el.fairEventYoyakuList.isEmpty()) {
                                val items = ArrayList<FairEventYoyakuDto>()
                                val events = h.fairYoyaku.fairEventYoyakuList.fairEventYoyakuList
                                for (e in events) {
                                    val item = FairEventYoyakuDto()
                                    val ee = e.eventTimebetsuYoyakuList
                                    // Time-slot entries are copied only when the list is present
                                    // and non-empty. Each `FairEventYoyakuDto` is still added to
                                    // the list even when it has no time slots.
                                    if (ee != null && !ee.eventTimebetsuYoyakuList.isEmpty()) {
                                        val entries = ArrayList<EventTimebetsuYoyakuDto>()
                                        val entryList = e.eventTimebetsuYoyakuList.eventTimebetsuYoyakuList
                                        for (j in entryList) {
                                            val entry = EventTimebetsuYoyakuDto()
                                            entry.customerEntryHopeFlg = j.customerEntryHopeFlg
                                            // A tour is optional per time slot; when it is absent,
                                            // `fairTourYoyaku` stays at its default.
                                            val tour = j.fairTourYoyaku
                                            if (tour != null) {
                                                val tourItem = FairTourYoyakuDto()
                                                tourItem.tourNo = tour.tourNo
                                                tourItem.tourStartTime = tour.tourStartTime
                                                tourItem.tourEndTime = tour.tourEndTime
                                                entry.fairTourYoyaku = tourItem
                                            }
                                            entries.add(entry)
                                        }
                                        item.eventTimebetsuYoyakuList = entries
                                    }
                                    items.add(item)
                                }
                                childItem.fairEventYoyakuList = items
                            }
                            child.fairYoyaku = childItem
                        } else {
                            val kengaku = h.kengakuYoyaku
                            if (kengaku != null) {
                                val childItem = KengakuYoyakuDto()
                                childItem.hopeDay1 = kengaku.hopeDay1
                                childItem.hopeTimeZone1 = kengaku.hopeTimeZone1
                                childItem.hopeDay2 = kengaku.hopeDay2
                                childItem.hopeTimeZone2 = kengaku.hopeTimeZone2
                                childItem.hopeDay3 = kengaku.hopeDay3
                                childItem.hopeTimeZone3 = kengaku.hopeTimeZone3
                                childItem.shopNm = kengaku.shopNm
                                child.kengakuYoyaku = childItem
                            }
                        }
                    }
                    result.add(child)
                }
            }
        }

        // Escapes the bytes as the body of a C-style string literal.
        // Binary GCD of two non-negative values.
        @JvmStatic
        fun toMemberInfoDto(r: ReserveHistoryResults): MemberInfoDto? {
            // Returns null when either `memberInfo` or its `normalMember` is missing, so callers
            // must handle a null result.
            val member = r.memberInfo?.normalMember ?: return null
            return MemberInfoDto().apply {
                normalMemberDto = NormalMemberDto().apply {
                    memberId = member.memberId
                    sex = member.sex
                    // The couple link is optional and is copied only when present; otherwise
                    // `coupleConnectDto` keeps its default.
                    val coupleConnect = r.memberInfo.normalMember.coupleConnect
                    if (coupleConnect != null) {
                        this.coupleConnectDto = CoupleConnectDto().apply {
                            memberId = coupleConnect.memberId
                            coupleConnectMemberId = coupleConnect.coupleConnectMemberId
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun <T> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? {
            // From API 34, `BundleCompat` performs the typed read. Earlier levels read the value
            // untyped and return null when it is not an instance of `clazz`, so a mismatched type
            // yields null rather than a `ClassCastException`.
            return if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getParcelable(bundle, key, clazz)
            } else bundle.getParcelable<Parcelable>(key)?.takeIf(clazz::isInstance)?.let(clazz::cast)
        }

        @JvmStatic
        fun <T : Parcelable?> getParcelableArrayListCompat(
            bundle: Bundle,
            key: String,
            clazz: Class<out T?>
        ): ArrayList<T?>? {
            return if (Build.VERSION.SDK_INT >= 34) {
                // On levels below 34, the list comes straight from the untyped
                // `getParcelableArrayList` and its elements are not checked against `clazz`.
                val list = BundleCompat.getParcelableArrayList(bundle, key, clazz as Class<T?>)
                list
            } else bundle.getParcelableArrayList(key)
        }

        @JvmStatic
        fun <T : Serializable?> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T?>): T? {
            // As with `getParcelableCompat`: a stored value of another type gives null on older
            // levels instead of a cast failure.
            return if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getSerializable(bundle, key, clazz)
            } else bundle.getSerializable(key).takeIf(clazz::isInstance)?.let(clazz::cast)
        }

        // Returns the Play services error code if the renderer cannot be loaded, otherwise 0.
        @JvmStatic
        fun requiresBody(method: String): Boolean = method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"

        // Trimming removes every character with a code at or below the space character. So "\t\n "
        // counts as blank, while a string holding only a non-breaking space does not.
        @JvmStatic
        fun isNullOrBlank(s: String?): Boolean = s == null || s.trim { it <= ' ' }.isEmpty()

        // True for every method `hasBodyMethod` accepts plus OPTIONS, DELETE, PROPFIND, MKCOL and
        // LOCK. For example, "POST" and "LOCK" both give true, while "GET" gives false.
        @JvmStatic
        fun isNoBodyMethod(method: String): Boolean = hasBodyMethod(method) || method == "OPTIONS" || method == "DELETE" || method == "PROPFIND" || method == "MKCOL" || method == "LOCK"

        // Reads the columns, foreign keys and indices of a table through PRAGMA queries.
        @JvmStatic
        fun hasBodyMethod(method: String): Boolean = method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"

        // Multiplies, clamping to Long.MIN_VALUE or Long.MAX_VALUE on overflow.
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // The sum of leading zeros of each value and its complement measures how many high
            // bits are free. Above 65, the product surely fits. For 3 * 4, the sum is 62 + 0 + 61
            // + 0 = 123, so the product is returned directly.
            val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
                b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
            if (leadingZeros > 65) {
                return a * b
            }
            // When the signs match, `ushr` gives 0 and the limit is `Long.MAX_VALUE`. When they
            // differ, it gives 1, and `MAX_VALUE + 1` wraps to `Long.MIN_VALUE`.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // Only sums of 64 or 65 reach the multiply-and-divide check. `Long.MIN_VALUE` times a
            // negative goes straight to the limit. For `Long.MAX_VALUE * 2`, the sum is 1 + 0 + 62
            // + 0 = 63, so `Long.MAX_VALUE` is returned.
            if (!(leadingZeros < 64 || (b == Long.MIN_VALUE && a < 0L))) {
                val product = a * b
                if (a == 0L || product / a == b) {
                    return product
                }
            }
            return limit
        }

        @JvmStatic
        fun trackAdjustEvent(event: TrackingEvent) {
            // Each parameter is attached by type. A revenue parameter always records 1.0 JPY,
            // whatever it carries.
            val e = AdjustEvent(event.token)
            // Any parameter of another type throws `NoWhenBranchMatchedException` before
            // `trackEvent` runs, so nothing is sent for that event.
            for (p in event.params) { when (p) {
                is RevenueParameter -> e.setRevenue(1.0, "JPY")
                is Partner -> e.addPartnerParameter(p.key, p.value)
                is Callback -> e.addCallbackParameter(p.key, p.value)
                else -> throw NoWhenBranchMatchedException()
            } }
            // Only reached once every parameter has been attached, so a partially built event is
            // never sent.
            Adjust.trackEvent(e)
        }
    }
}
