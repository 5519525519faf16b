/*
 * Shared static helpers used across the app, each standing alone with no call order between them,
 * grouped here for Java callers through @JvmStatic. They cover awaiting a Play services Task from
 * a coroutine, index-range and SQLite column-name checks, copying fair and hold-time DTOs into
 * display items, building wizard API requests, and window inset flags. The two wizard routines
 * read a MemberDandoriWizardResults: one writes its date, style and pattern choices into
 * DandoriPreference, the other either clears a flag or posts an edit request. The fields are
 * mutable objects shared process-wide.
 */
package app.api

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.sqlite.SQLiteStatement
import app.tkch.ClientTkchCode
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import android.os.Build
import android.view.View
import android.view.Window
import app.account.ResultCallback
import com.google.android.gms.tasks.Task
import app.util2.CalendarSyncCallback
import app.imageconfig.CollectionUtils
import app.date.CalendarDate
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import net.Zenrorex.activity.hall.StringBooleanPair
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.tran.ClientFairEventHoldTimeDto
import net.Zenrorex.dto.ws.MemberDandoriWizardResults
import net.Zenrorex.dto.ws.client.fair.FairEvent
import net.Zenrorex.dto.ws.client.fair.HoldTime
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import calvizo.mirerio.rs.AppInfo

object WeddingUtils {

    /**
     * Volatile so that a write from one thread is seen by readers on other threads without
     * locking.
     */
    @JvmField
    @Volatile
    var cachedValue: String? = null

    /** The maps renderer's descriptor factory, once the maps setup has handed it over. */
    @JvmField
    var bitmapDescriptorFactory: Any? = null

    /**
     * Returns at once for a finished task, checking the failure before the cancelled state and
     * only then reading the result. Otherwise it suspends until the completion listener fires. The
     * listener's executor runs it inline, on whatever thread completes the task, and
     * ResultCallback is given the continuation to resume.
     */
    @JvmStatic
    suspend fun Task<Any?>.awaitTask(): Any? {
        if (isComplete) {
            exception?.run { throw this }
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            return result
        } else {
            return suspendCancellableCoroutine { cont ->
                addOnCompleteListener(Executor { it.run() }, ResultCallback(1, cont))
            }
        }
    }

    /**
     * Checks bounds before order. For size 4: start 2, end 5 throws IndexOutOfBoundsException;
     * start 3, end 2 throws IllegalArgumentException; start 4, end 4 passes, since an empty range
     * at the end is allowed.
     */
    @JvmStatic
    fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex >= 0 && endIndex <= size) {
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        } else {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
    }

    /**
     * Same rules as checkStartEndIndex, differing only in parameter names and messages.
     */
    @JvmStatic
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        } else {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
    }

    /**
     * Tries the plain name first, then the name wrapped in backticks, so "id" also matches a
     * column reported as "`id`". Returns -1 when neither form exists.
     */
    @JvmStatic
    fun getColumnIndex(stmt: SQLiteStatement, name: String): Int {
        val index = indexOfColumn(stmt, name)
        if (index >= 0) {
            return index
        } else {
            return indexOfColumn(stmt, "`" + name + "`")
        }
    }

    /**
     * The message lists every column the statement reports, in index order, to show what was there
     * instead.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
        val index = getColumnIndex(stmt, name)
        if (index >= 0) {
            return index
        } else {
            val columnNames = (0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [${columnNames.joinToString()}]")
        }
    }

    /**
     * Linear, exact and case-sensitive search. Returns the first matching index, or -1 when
     * nothing matches or the statement has no columns.
     */
    @JvmStatic
    fun indexOfColumn(stmt: SQLiteStatement, name: String): Int {
        for (i in 0 until stmt.getColumnCount()) {
            if (name == stmt.getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the code of the first element, in list order, whose clientTkchCd is one of the
     * ClientTkchCode enum's codes. A null list, an empty list or no match gives null.
     */
    @JvmStatic
    fun findValidClientTkchCd(fairTkchList: List<ClientTkchDto>?): String? {
        val validClientTkchCds = ClientTkchCode.values().map { it.clientTkchCd }

        fairTkchList?.firstOrNull { it.clientTkchCd in validClientTkchCds }?.let {
            return it.clientTkchCd
        }

        return null
    }

    /**
     * Output keeps fairMaster's order and size. Each item's flag is true when any checked DTO
     * shares its fairTkchCd; the category code plays no part in the match.
     */
    @JvmStatic
    fun createFairCheckItems(
        fairMaster: List<FairTkchDto>,
        checkedDto: ArrayList<FairTkchDto>
    ): ArrayList<StringBooleanPair> {
        val checkedCodes = checkedDto.map { it.fairTkchCd }
        // Each lookup scans the whole checked-code list, so the cost grows with the product of
        // both list sizes.
        return fairMaster.mapTo(ArrayList(fairMaster.size)) { dto ->
            val contains = checkedCodes.contains(dto.fairTkchCd)
            StringBooleanPair().apply {
                // For code "A1" and category "B2", the value is "A1-B2".
                value = "${dto.fairTkchCd}-${dto.fairTkchCtgrMCd}"
                flag = contains
            }
        }
    }

    /**
     * Copies fields from both sources into a new DTO; the caller's objects are not changed.
     */
    @JvmStatic
    fun toClientFairEventHoldTimeDto(
        realTimeYoyakuFlg: Boolean,
        fairEvent: FairEvent,
        holdTime: HoldTime
    ): ClientFairEventHoldTimeDto {
        val clientFairEventHoldTimeDto = ClientFairEventHoldTimeDto()
        with(fairEvent) {
            clientFairEventHoldTimeDto.fairTkchNm = fairTkchNm
            clientFairEventHoldTimeDto.fairTkchEtcNm = fairTkchEtcNm
            clientFairEventHoldTimeDto.realTimeYoyakuFlg = realTimeYoyakuFlg
            clientFairEventHoldTimeDto.entryCharge = entryCharge
            clientFairEventHoldTimeDto.entryNinzu = entryNinzu
            clientFairEventHoldTimeDto.yuryoFlg = yuryoFlg
        }
        with(holdTime) {
            clientFairEventHoldTimeDto.startHour = startHour
            clientFairEventHoldTimeDto.startMinute = startMinute
            clientFairEventHoldTimeDto.endHour = endHour
            clientFairEventHoldTimeDto.endMinute = endMinute
            clientFairEventHoldTimeDto.remainderCd = remainderCd
            clientFairEventHoldTimeDto.title = title
            clientFairEventHoldTimeDto.tourNo = tourNo
            // These two come from fairEvent, not holdTime, even though they sit inside the
            // holdTime block.
            clientFairEventHoldTimeDto.fairYoyakuShubetsuCd = fairEvent.fairYoyakuShubetsuCd
            clientFairEventHoldTimeDto.fairTkchCd = fairEvent.fairTkchCd
            clientFairEventHoldTimeDto.holdTimeSortNo = holdTimeSortNo
            clientFairEventHoldTimeDto.remainderCnt = remainderCnt
        }
        return clientFairEventHoldTimeDto
    }

    @JvmStatic
    fun buildMirerioInfo(context: Context): AppInfo = AppInfo.AppInfoFactory.collect(context)

    /**
     * The saved app info when it parses, with its push token refreshed; otherwise fresh values.
     */
    @JvmStatic
    fun getAppInfo(context: Context): AppInfo = AppInfo.AppInfoFactory.load(context)

    /**
     * Locks on this object, so calls to it run one at a time. The hall token and a memberInfo
     * value of "1" are the only parameters sent.
     */
    @JvmStatic
    @Synchronized
    fun requestWithToken(
        context: Context,
        callback: RequestCallback
    ): HttpRequest {
        val hall = EncryptionHallPreference(context, 0)
        return ApiRequests.dandoriWizard(
            context,
            callback,
            ApiClient.newParams().apply {
                add(hall.token, "token")
                add("1", "memberInfo")
            }.items
        )
    }

    /**
     * Resolves the path under the application files directory whichever context is passed; the
     * "datastore" folder is not created here.
     */
    @JvmStatic
    fun getDataStoreFile(context: Context, fileName: String): File {
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }

    /**
     * From API 35 only the window call is made. Below that, the stable-layout flag is set when the
     * decor should not fit system windows and cleared when it should. On API 30 to 34 the window
     * call is also made.
     */
    @JvmStatic
    fun setDecorFitsSystemWindow(window: Window, decorFitsSystemWindow: Boolean) {
        if (Build.VERSION.SDK_INT >= 35) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindow)
        } else {
            with(window.decorView) {
                @Suppress("DEPRECATION")
                systemUiVisibility = if (decorFitsSystemWindow) {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
                } else {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
            if (Build.VERSION.SDK_INT >= 30) {
                @Suppress("DEPRECATION")
                window.setDecorFitsSystemWindows(decorFitsSystemWindow)
            }
        }
    }

    /**
     * The "03" and "01" entries are cast without a check, and a missing key reads as null. Only
     * the first element of each non-empty list is marked. A single-element "03" list additionally
     * gets isSingleEventDto, but only for a mobile-only plan.
     */
    @JvmStatic
    fun HashMap<String, Any?>.markFirstItems(isMobileOnlyPlan: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val category03List = this["03"] as List<ClientFairEventHoldTimeDto>?
        @Suppress("UNCHECKED_CAST")
        val category01List = this["01"] as List<ClientFairEventHoldTimeDto>?
        if (!CollectionUtils.isEmpty(category03List)) {
            category03List!![0].isFirstItem = true
            if (isMobileOnlyPlan && category03List.size == 1) {
                category03List[0].isSingleEventDto = true
            }
        }
        if (!CollectionUtils.isEmpty(category01List)) {
            category01List!![0].isFirstItem = true
        }
    }

    /**
     * Does nothing without results or a nickname. Otherwise it fills the preference from the
     * wizard and saves once at the end.
     */
    @JvmStatic
    fun saveWizardResults(context: Context, memberDandoriWizardResults: MemberDandoriWizardResults?) {
        memberDandoriWizardResults?.run {
            if (dandoriWizard?.nickname != null) {
                DandoriPreference(context).run {
                    myName = dandoriWizard.nickname
                    memberInfo?.normalMember?.coupleConnect?.normalMember?.let {
                        partnerName = it.nickname
                    }

                    // When year, month and day are all zero strings, the schedule is set seven
                    // months ahead of the CalendarDate value, with scheduleButton 1.
                    if (dandoriWizard.weddingYoteiDateYear == "0000" && dandoriWizard.weddingYoteiDateMonth == "00" && dandoriWizard.weddingYoteiDateDay == "00") {
                        scheduleButton = 1
                        val newDate = CalendarDate().apply {
                            add(Calendar.MONTH, 7)
                        }
                        scheduleDay = newDate.get(Calendar.DAY_OF_MONTH).toString()
                        scheduleMonth = newDate.monthNumber.toString()
                        scheduleYear = newDate.get(Calendar.YEAR).toString()
                    } else {
                        // A day of "00" gives scheduleButton 0 and the last day of the given month
                        // instead of a day.
                        scheduleButton = if (dandoriWizard.weddingYoteiDateDay == "00") 0 else 1
                        with(dandoriWizard) {
                            val dateWithoutYearAndMonth = if (weddingYoteiDateDay == "00") {
                                // The day is set to 1 before year and month so that the current
                                // day cannot overflow the new month. Year "2024" and month "02"
                                // give maxDay 29 and the string "20240229".
                                Calendar.getInstance().run {
                                    set(Calendar.DAY_OF_MONTH, 1)
                                    set(Calendar.YEAR, weddingYoteiDateYear.toInt())
                                    set(Calendar.MONTH, weddingYoteiDateMonth.toInt() - 1)
                                    val maxDay = getActualMaximum(Calendar.DAY_OF_MONTH)
                                    "$weddingYoteiDateYear$weddingYoteiDateMonth$maxDay"
                                }
                            } else {
                                "$weddingYoteiDateYear$weddingYoteiDateMonth$weddingYoteiDateDay"
                            }
                            scheduleYear = dandoriWizard.weddingYoteiDateYear
                            scheduleMonth = dandoriWizard.weddingYoteiDateMonth.toInt().toString()
                            // Assumes a four-character year and two-character month, so the day
                            // starts at offset 6: "20240229" gives "29". The month is stored
                            // without its leading zero: "02" becomes "2".
                            scheduleDay = dateWithoutYearAndMonth.substring(6).toInt().toString()
                        }
                    }

                    // No break, so the last chosen item wins. A non-numeric choiceValue throws
                    // NumberFormatException.
                    dandoriWizard.weddingReceptionStyleCdList?.weddingReceptionStyleCd?.let {
                        for (item in it) {
                            if (item.choiceState) {
                                val ceremonyValue = item.choiceValue.toInt()
                                if (style != ceremonyValue) {
                                    style = ceremonyValue
                                }
                            }
                        }
                    }

                    // Same pattern as the style loop: the last chosen pattern becomes the stored
                    // period.
                    dandoriWizard.dandoriPatternKbnList?.dandoriPatternKbn?.let {
                        for (item in it) {
                            if (item.choiceState) {
                                val newDandoriPattern = item.choiceValue.toInt()
                                if (period != newDandoriPattern) {
                                    period = newDandoriPattern
                                }
                            }
                        }
                    }

                    save()
                }
            }
        }
    }

    /**
     * Needs results with a nickname. If both choice lists exist, it only clears
     * updateDefaultStyleAndPeriod and returns. Otherwise it posts an edit request whose response
     * goes to CalendarSyncCallback.
     */
    @JvmStatic
    fun submitReceptionStyle(context: Context, memberDandoriWizardResults: MemberDandoriWizardResults?) {
        memberDandoriWizardResults?.run {
            if (dandoriWizard?.nickname != null) {
                with(dandoriWizard) {
                    // When both choice lists are present, only the update flag is cleared
                    weddingReceptionStyleCdList?.weddingReceptionStyleCd?.let { _ ->
                        dandoriPatternKbnList?.dandoriPatternKbn?.let { _ ->
                            DandoriPreference(context).apply {
                                updateDefaultStyleAndPeriod = false
                                save()
                            }
                            return
                        }
                    }

                    // The application context is used for the preference and the request so they
                    // do not hold the passed context; the callback still receives the original.
                    val appContext = context.applicationContext
                    val callbackHandler = CalendarSyncCallback(context)

                    // Locks on the WeddingUtils class object, a different lock from the one
                    // requestWithToken's @Synchronized uses.
                    synchronized(WeddingUtils::class.java) {
                        val hall = EncryptionHallPreference(appContext, 0)
                        val params = ApiClient.newParams().apply {
                            add(hall.token, "token")
                            add(1.toString(), "weddingReceptionStyleCd")
                            add(2.toString(), "dandoriPatternKbn")
                        }
                        ApiRequests.dandoriWizardEdit(appContext, callbackHandler, params.items)
                    }
                }
            }
        }
    }

    /**
     * Thin wrapper over CallbackToFutureAdapter.getFuture: the resolver is run to wire completion
     * of the returned future.
     */
    @JvmStatic
    fun <T> createFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)

    /**
     * Thin pass-through to the Maps SDK BitmapDescriptorFactory for a drawable resource id.
     */
    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId)

}
