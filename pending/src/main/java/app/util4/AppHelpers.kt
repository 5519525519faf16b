package app.util4

import aidl.ParcelWriter
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import androidx.concurrent.futures.n_2
import androidx.datastore.preferences.protobuf.g_2
import androidx.lifecycle.q_2
import app.action.ActionRouter
import app.api.SchemaUtils
import app.api.WeddingUtils
import app.builders.ResultSet
import app.builders.ResultState
import app.callback.TwoArgCallback
import app.client.ClientUtils
import app.client.CoroutineBuilders
import app.clip.ui.ClipGroup
import app.collections.EmptyMap
import app.compat.BundleCompat
import app.context.EmptyContext
import app.events.Callback
import app.events.Partner
import app.events.RevenueParameter
import app.events.TrackingEvent
import app.fallback.CountResult
import app.json.FileUtils
import app.launch.RendererCallback
import app.maps.AppUtils
import app.prefs.NamedKey
import app.rules.ConditionParser
import app.rules.RuleDefinition
import app.rules.RuleParsers
import app.schema.ColumnInfo
import app.schema.ForeignKeyInfo
import app.schema.TableInfo
import app.selection.EventCounter
import app.sqlite.Connection
import app.util5.Checks
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adobe.marketing.mobile.ExtensionApi
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.io.Serializable
import java.math.RoundingMode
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
import org.json.JSONObject
import util.time.TimeUnitWrapper

abstract class AppHelpers {

    abstract fun execute()

    companion object {

        @JvmField var rendererInitialized: Boolean = false
        // Stays 1 unless the renderer reports 2 during initRenderer.
        @JvmField var rendererVersion: Int = 1

        @JvmStatic
        fun toFuture(c: ClientUtils): n_2 = WeddingUtils.createFuture(ActionRouter(5, c))

        @JvmStatic
        fun parseRule(json: JSONObject, extensionApi: ExtensionApi): RuleDefinition {
            // A key that is missing or holds another type becomes null instead of throwing.
            return RuleDefinition(
                json.opt("logic") as? String,
                json.optJSONArray("conditions")?.let { FileUtils.mapList(ConditionParser(extensionApi, 0), it) },
                json.opt("key") as? String,
                json.opt("matcher") as? String,
                json.optJSONArray("values")?.let { FileUtils.mapList(RuleParsers.VALUES, it) },
                json.optJSONArray("events")?.let { FileUtils.mapList(RuleParsers.EVENTS, it) },
                json.opt("value"),
                json.opt("from") as? Long,
                json.opt("to") as? Long,
                json.opt("searchType") as? String
            )
        }

        @JvmStatic
        fun checkedAdd3(a: Long, b: Long): Long {
            var result = a + b
            // Overflow can only happen when both operands share a sign and the sum's sign differs
            // from it. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
            if ((a xor b) < 0 || (a xor result) >= 0) {
                return result
            }
            val exception = ArithmeticException("overflow: checkedAdd($a, $b)")
            throw exception
        }

        @JvmStatic
        fun toClipperDto(g: ClipGroup): HallAndItemClipperDto {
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
        fun convertUnit(
            v: Long,
            sourceUnit: TimeUnitWrapper,
            targetUnit: TimeUnitWrapper
        ): Long = targetUnit.unit.convert(v, sourceUnit.unit)

        @JvmStatic
        fun toReserveHistoryDtos(r: ReserveHistoryResults?): ArrayList<ReserveHistoryDto> {
            val result = ArrayList<ReserveHistoryDto>()
            return result.also {
                // A null result or list at any level yields an empty list, never null.
                if (r?.reserveHistoryList?.reserveHistoryList == null) {
                    return@also
                }
                val currentDate = r.currentDate
                // An empty or unparsable currentDate falls back to the device's current time. The
                // same date object is shared by every entry.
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
                        val f = h.fairYoyaku
                        // A fair reservation takes precedence; kengakuYoyaku is copied only when
                        // fairYoyaku is null.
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
                            // An empty event or time slot list leaves the DTO field unset instead
                            // of storing an empty list.
                            if (el != null && !el.fairEventYoyakuList.isEmpty()) {
                                val items = ArrayList<FairEventYoyakuDto>()
                                val events = h.fairYoyaku.fairEventYoyakuList.fairEventYoyakuList
                                for (e in events) {
                                    val item = FairEventYoyakuDto()
                                    val ee = e.eventTimebetsuYoyakuList
                                    if (ee != null && !ee.eventTimebetsuYoyakuList.isEmpty()) {
                                        val entries = ArrayList<EventTimebetsuYoyakuDto>()
                                        val entryList = e.eventTimebetsuYoyakuList.eventTimebetsuYoyakuList
                                        for (j in entryList) {
                                            val entry = EventTimebetsuYoyakuDto()
                                            entry.customerEntryHopeFlg = j.customerEntryHopeFlg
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

        @JvmStatic
        fun countValidEntries(s: EventCounter): CountResult {
            // One timestamp is taken so that every entry is judged against the same instant.
            val now = SystemClock.elapsedRealtime()
            val length = s.length()
            var count = 0
            for (i in 0 until length) {
                if (s.isValid(i, now)) count++
            }
            return CountResult(length, count, 2)
        }

        @JvmStatic
        fun divideAndRound(
            a: Long,
            b: Long,
            m: RoundingMode
        ): Long {
            // Division truncates toward zero, so r takes the sign of a. A b of 0 throws
            // ArithmeticException here.
            val q = a / b
            val r = a - q * b
            if (r == 0L) return q
            // +1 or -1 depending on the sign of the exact quotient
            val i1 = ((a xor b) shr 63).toInt() or 1
            val inc = when (m) {
                // This branch is only reached with a nonzero remainder, because an exact quotient
                // returned above, so the check always receives false.
                RoundingMode.UNNECESSARY -> { Checks.checkUnnecessaryRounding(r == 0L); false }
                RoundingMode.DOWN -> false
                // i1 is -1 exactly when the exact quotient is negative, so FLOOR moves away from
                // zero only then. -7 / 2 truncates to -3 and floors to -4.
                RoundingMode.FLOOR -> i1 < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> i1 > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    // d compares the remainder with half the divisor without halving it: positive
                    // means past the midpoint, zero means an exact tie. For 7 / 2, q = 3, r = 1
                    // and d = 1 - (2 - 1) = 0, so HALF_EVEN and HALF_UP give 4 and HALF_DOWN gives
                    // 3.
                    val abs = Math.abs(r); val d = abs - (Math.abs(b) - abs)
                    when {
                        d == 0L -> m == RoundingMode.HALF_UP || (m == RoundingMode.HALF_EVEN && (q and 1L) != 0L)
                        else -> d > 0
                    }
                }
                else -> throw AssertionError()
            }
            return if (inc) q + i1 else q
        }

        @JvmStatic
        fun supportsHdr(c: Context): Boolean {
            // Returns false when the display service, display 0 or its HDR capabilities are
            // unavailable.
            val d = (c.getSystemService("display") as DisplayManager?)?.getDisplay(0)
            return d?.isHdr == true && d.hdrCapabilities?.supportedHdrTypes?.any { it == 1 } == true
        }

        // Escapes the bytes as the body of a C-style string literal.
        @JvmStatic
        fun escapeBytes(g: g_2): String {
            val builder = StringBuilder(g.size())
            for (i in 0 until g.size()) {
                val a = g.a(i).toInt()
                when (a) {
                    39 -> builder.append("\\'")
                    34 -> builder.append("\\\"")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (a in 32..126) builder.append(a.toChar()) else {
                        // Masking to 0..255 turns a negative byte into its unsigned value before
                        // it is split into octal digits, so byte -1 becomes \377. Three digits are
                        // always written, so a digit character that follows cannot join the
                        // escape.
                        val o = a and 255
                        builder.append('\\').append((((o shr 6) and 3) + 48).toChar()).append((((o shr 3) and 7) + 48).toChar()).append(((o and 7) + 48).toChar())
                    }
                }
            }
            return builder.toString()
        }

        // Binary GCD of two non-negative values.
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            Checks.checkNonNegative(a, "a")
            Checks.checkNonNegative(b, "b")
            if (a == 0L) return b
            if (b == 0L) return a
            // Common factors of two are taken out first and restored at the end. gcd(12, 18)
            // reduces to 3 and 9, finds 3, and shifts back by min(2, 1) to give 6. A zero argument
            // returns the other value unchanged.
            val s1 = a.countTrailingZeroBits()
            var an = a shr s1
            val s2 = b.countTrailingZeroBits()
            var bn = b shr s2
            while (an != bn) {
                // s equals m when m is negative and 0 otherwise. Without branching, an becomes |an
                // - bn| and bn becomes the smaller of the two. Both are odd, so the difference is
                // even, and its trailing zeros are stripped to keep an odd.
                val m = an - bn; val s = (m shr 63) and m
                an = (m - s) - s; bn += s; an = an shr an.countTrailingZeroBits()
            }
            return an shl Math.min(s1, s2)
        }

        @JvmStatic
        fun toMemberInfoDto(r: ReserveHistoryResults): MemberInfoDto? {
            // Returns null when memberInfo or normalMember is absent; coupleConnect is optional.
            val member = r.memberInfo?.normalMember ?: return null
            return MemberInfoDto().apply {
                normalMemberDto = NormalMemberDto().apply {
                    memberId = member.memberId
                    sex = member.sex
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
                val list = BundleCompat.getParcelableArrayList(bundle, key, clazz as Class<T?>)
                list
            } else bundle.getParcelableArrayList(key)
        }

        @JvmStatic
        fun <T : Serializable?> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T?>): T? {
            return if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getSerializable(bundle, key, clazz)
            } else bundle.getSerializable(key).takeIf(clazz::isInstance)?.let(clazz::cast)
        }

        // Returns the Play services error code if the renderer cannot be loaded, otherwise 0.
        @JvmStatic
        @Synchronized
        fun initRenderer(context: Context): Int {
            Preconditions.checkNotNull(context, "Context is null")
            "preferredRenderer: " + "null"
            // Later calls return 0 without contacting the renderer again. Because the method is
            // synchronized, two first calls cannot both run the setup.
            if (rendererInitialized) return 0
            val d = try { AppUtils.getMapRenderer(context) }
            catch (g: GooglePlayServicesNotAvailableException) { return g.errorCode }
            try {
                val factory = d.cameraUpdateFactory()
                Preconditions.checkNotNull(factory)
                AppUtils.cameraUpdateFactory = factory
                val delegate = d.mapDelegate()
                // A bitmap descriptor factory that is already set is kept, not replaced.
                if (WeddingUtils.bitmapDescriptorFactory == null) {
                    Preconditions.checkNotNull(delegate, "delegate must not be null")
                    WeddingUtils.bitmapDescriptorFactory = delegate
                }
            } catch (v: RemoteException) { throw RuntimeRemoteException(v) }
            // The flag is set before the version query, so a failure below still counts as
            // initialized and rendererVersion stays 1.
            rendererInitialized = true
            try {
                val p = d.transactForResult(9, d.obtainParcel())
                val value = p.readInt()
                p.recycle()
                if (value == 2) rendererVersion = 2
                val cb = RendererCallback(context)
                val p2 = d.obtainParcel()
                ParcelWriter.writeObject(p2, cb)
                p2.writeInt(0)
                d.transact(10, p2)
            } catch (error: RemoteException) {}
            val loaded = rendererVersion
            "loadedRenderer: " + (if (loaded != 1) (if (loaded != 2) "null" else "LATEST") else "LEGACY")
            return 0
        }

        @JvmStatic
        fun requiresBody(method: String): Boolean = method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"

        // Every char up to ' ' counts as blank, so "\t\n" is blank, but Unicode spaces such as
        // U+00A0 are not.
        @JvmStatic
        fun isNullOrBlank(s: String?): Boolean = s == null || s.trim { it <= ' ' }.isEmpty()

        @JvmStatic
        fun isNoBodyMethod(method: String): Boolean = hasBodyMethod(method) || method == "OPTIONS" || method == "DELETE" || method == "PROPFIND" || method == "MKCOL" || method == "LOCK"

        // Reads the columns, foreign keys and indices of a table through PRAGMA queries.
        @JvmStatic
        fun readTableInfo(connection: Connection, tableName: String): TableInfo {
            val columns = connection.prepareQuery("PRAGMA table_info(`$tableName`)").use { s ->
                if (!s.step()) return@use EmptyMap.INSTANCE
                val nameIndex = WeddingUtils.getColumnIndex(s, "name")
                val typeIndex = WeddingUtils.getColumnIndex(s, "type")
                val notNullIndex = WeddingUtils.getColumnIndex(s, "notnull")
                val pkIndex = WeddingUtils.getColumnIndex(s, "pk")
                val defaultIndex = WeddingUtils.getColumnIndex(s, "dflt_value")
                val builder = ResultState()
                do {
                    val name = s.getText(nameIndex)
                    builder.put(name, ColumnInfo(s.getLong(pkIndex).toInt(), 2, name, s.getText(typeIndex), if (s.isNull(defaultIndex)) null else s.getText(defaultIndex), s.getLong(notNullIndex) != 0L))
                } while (s.step())
                builder.build()
            }
            val foreignKeys = connection.prepareQuery("PRAGMA foreign_key_list(`$tableName`)").use { s ->
                val idIndex = WeddingUtils.getColumnIndex(s, "id")
                val seqIndex = WeddingUtils.getColumnIndex(s, "seq")
                val tableIndex = WeddingUtils.getColumnIndex(s, "table")
                val onDeleteIndex = WeddingUtils.getColumnIndex(s, "on_delete")
                val onUpdateIndex = WeddingUtils.getColumnIndex(s, "on_update")
                val keyColumns = SchemaUtils.readForeignKeyColumns(s)
                // Rewinds the statement so the loop below starts again from the first row after
                // the column read above.
                s.reset()
                Checks.replaceIfEmpty(ResultSet().also {
                    while (s.step()) {
                        // foreign_key_list returns one row per column of each key. Only the seq 0
                        // row creates a ForeignKeyInfo, and that key's from and to columns are
                        // gathered from keyColumns by matching id.
                        if (s.getLong(seqIndex) != 0L) {
                            continue
                        }
                        val id = s.getLong(idIndex).toInt()
                        it.add(
                            ForeignKeyInfo(
                                s.getText(tableIndex), s.getText(onDeleteIndex),
                                s.getText(onUpdateIndex),
                                ArrayList<String>().also { c -> keyColumns.filter { x -> x.id == id }.forEach { x -> c.add(x.from) } },
                                ArrayList<String>().also { t -> keyColumns.filter { x -> x.id == id }.forEach { x -> t.add(x.to) } },
                            )
                        )
                    }
                })
            }
            val indices = connection.prepareQuery("PRAGMA index_list(`$tableName`)").use {
                val nameIndex = WeddingUtils.getColumnIndex(it, "name")
                val originIndex = WeddingUtils.getColumnIndex(it, "origin")
                val uniqueIndex = WeddingUtils.getColumnIndex(it, "unique")
                // A missing column, or any index that cannot be read, makes the whole index set
                // null instead of partial.
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@use null
                }
                Checks.replaceIfEmpty(ResultSet().also { rs ->
                    while (it.step()) {
                        // Only indexes made by CREATE INDEX are kept. Those SQLite creates for
                        // UNIQUE and PRIMARY KEY constraints have other origins.
                        if (it.getText(originIndex) != "c") {
                            continue
                        }
                        rs.add(SchemaUtils.readIndexInfo(connection, it.getText(nameIndex), it.getLong(uniqueIndex) == 1L) ?: return@use null)
                    }
                })
            }
            return TableInfo(tableName, columns, foreignKeys, indices)
        }

        @JvmStatic
        fun hasBodyMethod(method: String): Boolean = method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"

        @JvmStatic
        fun runOnIo(p: TwoArgCallback): Any? {
            // Clears any pending interrupt on the calling thread before blocking, and that
            // interrupt is lost.
            Thread.interrupted()
            val block = q_2(p, null)
            return CoroutineBuilders.runBlocking(EmptyContext.INSTANCE, block)
        }

        // Multiplies, clamping to Long.MIN_VALUE or Long.MAX_VALUE on overflow.
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
                b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
            // More than 65 leading zero and one bits across both operands keeps the product within
            // 64 bits, so no check is needed. For 3 * 5 the count is 62 + 0 + 61 + 0 = 123.
            if (leadingZeros > 65) {
                return a * b
            }
            // The limit is MAX_VALUE when the signs match. When they differ, adding 1 wraps it to
            // MIN_VALUE, which matches the sign the true product would have.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // The exact product is checked only when the count is 64 or 65. A negative a times
            // Long.MIN_VALUE goes straight to the limit: with a = -1 the product wraps to
            // MIN_VALUE, and MIN_VALUE / -1 equals b again, so the division check would accept it.
            if (!(leadingZeros < 64 || (b == Long.MIN_VALUE && a < 0L))) {
                val product = a * b
                if (a == 0L || product / a == b) {
                    return product
                }
            }
            return limit
        }

        @JvmStatic
        fun namedKey(name: String): NamedKey = NamedKey(name)

        @JvmStatic
        fun trackAdjustEvent(event: TrackingEvent) {
            val e = AdjustEvent(event.token)
            // Any RevenueParameter records a fixed 1.0 JPY whatever it holds. An unknown parameter
            // type throws before the event is tracked.
            for (p in event.params) { when (p) {
                is RevenueParameter -> e.setRevenue(1.0, "JPY")
                is Partner -> e.addPartnerParameter(p.key, p.value)
                is Callback -> e.addCallbackParameter(p.key, p.value)
                else -> throw NoWhenBranchMatchedException()
            } }
            Adjust.trackEvent(e)
        }
    }
}
