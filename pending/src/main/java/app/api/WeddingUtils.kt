package app.api

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.RemoteException
import android.view.View
import android.view.Window
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.concurrent.futures.n_2
import androidx.concurrent.futures.q_2
import buffer.DataBuffer
import app.account.ResultCallback
import app.tkch.ClientTkchCode
import com.adobe.marketing.mobile.Event
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.Task
import app.util2.CalendarSyncCallback
import app.imageconfig.CollectionUtils
import coroutine.ScopeCoroutine
import app.date.CalendarDate
import eventdata.DataReader
import executor.DirectExecutor
import flatbuffer.TableMetadata
import holder.ConnectionHolder
import holder.PrefsHolder
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.CancellationException
import job.FailResult
import job.JobStates
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import mapdelegate.BitmapDescriptorFactoryDelegate
import mapdelegate.BitmapDescriptorFactoryProxy
import mapmodel.BitmapDescriptor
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
import sdk.Logger
import sdk.ServiceHolder
import sqlite.ConnectionSink
import app.adapters.CacheDirProvider
import text.StringUtils
import wrapper.ObjectWrapperStub

object WeddingUtils {

    @JvmField
    @Volatile
    var cachedValue: String? = null

    @JvmField
    var bitmapDescriptorFactory: BitmapDescriptorFactoryDelegate? = null

    @JvmStatic
    suspend fun Task<Any?>.awaitTask(): Any? {
        // A task that has already finished is answered without suspending. A failure is checked
        // before cancellation, so a task with an exception always throws that exception.
        if (isComplete) {
            exception?.run { throw this }
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            return result
        } else {
            return suspendCancellableCoroutine { cont ->
                addOnCompleteListener(DirectExecutor.INSTANCE, ResultCallback(1, cont))
            }
        }
    }

    @JvmStatic
    fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
        // A bound outside 0..size gives IndexOutOfBoundsException, and reversed bounds give
        // IllegalArgumentException. With size 5, (3, 2) gives the latter, (-1, 2) the former, and
        // (2, 2) passes as an empty range.
        if (startIndex >= 0 && endIndex <= size) {
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        } else {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
    }

    @JvmStatic
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        // This follows the same rules as checkStartEndIndex, with from/to names in the messages.
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        } else {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
    }

    @JvmStatic
    fun getColumnIndex(stmt: ConnectionSink, name: String): Int {
        val index = indexOfColumn(stmt, name)
        if (index >= 0) {
            return index
        } else {
            // This retries with the name in backticks for columns reported with quotes. It returns
            // -1 if neither form matches.
            return indexOfColumn(stmt, "`" + name + "`")
        }
    }

    @JvmStatic
    fun getColumnIndexOrThrow(stmt: ConnectionSink, name: String): Int {
        val index = getColumnIndex(stmt, name)
        if (index >= 0) {
            return index
        } else {
            // Every column name is listed in the message, to show what the statement actually
            // returns.
            val columnNames = (0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [${columnNames.joinToString()}]")
        }
    }

    @JvmStatic
    fun indexOfColumn(stmt: ConnectionSink, name: String): Int {
        for (i in 0 until stmt.getColumnCount()) {
            if (name == stmt.getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    @JvmStatic
    fun Event.getTriggeredConsequence(): Map<*, *>? {
        return eventData?.let { DataReader.optTypedMap(Any::class.java, it, "triggeredconsequence", null) }
    }

    @JvmStatic
    fun Event.getEventDetail(): Map<*, *>? =
        DataReader.optTypedMap(Any::class.java, getTriggeredConsequence(), "detail", null)

    @JvmStatic
    fun findValidClientTkchCd(fairTkchList: List<ClientTkchDto>?): String? {
        val validClientTkchCds = ClientTkchCode.values().map { it.clientTkchCd }

        // The first entry in list order whose code is a known ClientTkchCode wins. A null list, an
        // empty list or no match gives null.
        fairTkchList?.firstOrNull { it.clientTkchCd in validClientTkchCds }?.let {
            return it.clientTkchCd
        }

        return null
    }

    @JvmStatic
    fun createFairCheckItems(
        fairMaster: List<FairTkchDto>,
        checkedDto: ArrayList<FairTkchDto>
    ): ArrayList<StringBooleanPair> {
        val checkedCodes = checkedDto.map { it.fairTkchCd }
        // The master order is kept. An item is checked when its code is selected, whatever its
        // category.
        return fairMaster.mapTo(ArrayList(fairMaster.size)) { dto ->
            val contains = checkedCodes.contains(dto.fairTkchCd)
            StringBooleanPair().apply {
                // For code "A1" and category "02", the key is "A1-02".
                key = "${dto.fairTkchCd}-${dto.fairTkchCtgrMCd}"
                checked = contains
            }
        }
    }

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
            // These two values come from fairEvent explicitly, not from holdTime.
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

    @JvmStatic
    @Synchronized
    fun requestWithToken(
        context: Context,
        callback: RequestCallback
    ): HttpRequest {
        val hall = EncryptionHallPreference(context, 0)
        return DandoriWizardApi.dandoriWizard(
            context,
            callback,
            ApiClient.newParams().apply {
                add(hall.token, "token")
                add("1", "memberInfo")
            }.values
        )
    }

    @JvmStatic
    fun getDataStoreFile(context: Context, fileName: String): File {
        // The application context is used so that any caller context resolves to the same
        // directory.
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }

    @JvmStatic
    fun deleteCachedDatabase(name: String?) {
        try {
            val cacheDir = (ServiceHolder.instance.provider as CacheDirProvider).getCacheDirectory()
            // No cache directory or an empty name means nothing is deleted. Any failure is only
            // logged, never thrown.
            if (cacheDir != null && !StringUtils.isEmpty(name)) {
                SQLiteDatabase.deleteDatabase(File(cacheDir, name))
            }
        } catch (e: Exception) {
            Logger.log("Failed to delete (%s) in cache folder.", name)
        }
    }

    @JvmStatic
    fun invokeCoroutine(
        completion: ScopeCoroutine,
        alwaysRethrow: Boolean,
        receiver: ScopeCoroutine,
        block: suspend ScopeCoroutine.() -> Any?
    ): Any? {
        var result: Any?
        try {
            // The block runs on the caller's thread, with completion acting as its continuation.
            @Suppress("UNCHECKED_CAST")
            result = (block as (Any?, Any?) -> Any?).invoke(receiver, completion)
        } catch (exception: DispatchException) {
            // A dispatch failure completes the coroutine with the underlying cause and is rethrown
            // at once. Other throwables are instead passed through the normal completion path
            // below.
            val cause = exception.a
            completion.makeCompleting(FailResult(cause, false))
            throw cause
        } catch (exception: Throwable) {
            result = FailResult(exception, false)
        }
        // A block that suspended has not finished, so COROUTINE_SUSPENDED is returned to the
        // caller.
        if (result !== COROUTINE_SUSPENDED) {
            val outcome = completion.makeCompletingOnce(result)
            // While children are still running, the coroutine is not finished, so this also falls
            // through to COROUTINE_SUSPENDED.
            if (outcome !== JobStates.COMPLETING_WAITING_CHILDREN) {
                completion.afterCompletionUndispatched()
                if (outcome is FailResult) {
                    if (!alwaysRethrow) {
                        val cause = outcome.cause
                        // A timeout raised for this very coroutine is not surfaced when
                        // alwaysRethrow is false. The block's own result is returned instead, or
                        // its own failure is rethrown.
                        if (cause is TimeoutCancellationException && cause.a === completion) {
                            if (result is FailResult) {
                                throw result.cause
                            }
                            return result
                        }
                    }
                    throw outcome.cause
                }
                result = JobStates.unboxState(outcome)
                return result
            }
        }
        return COROUTINE_SUSPENDED
    }

    @JvmStatic
    fun setDecorFitsSystemWindow(window: Window, decorFitsSystemWindow: Boolean) {
        // Below API 35, fitting the system windows clears SYSTEM_UI_FLAG_LAYOUT_STABLE and not
        // fitting sets it.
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
            @Suppress("DEPRECATION")
            window.setDecorFitsSystemWindows(decorFitsSystemWindow)
        }
    }

    @JvmStatic
    fun HashMap<String, Any?>.markFirstItems(isMobileOnlyPlan: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val category03List = this["03"] as List<ClientFairEventHoldTimeDto>?
        @Suppress("UNCHECKED_CAST")
        val category01List = this["01"] as List<ClientFairEventHoldTimeDto>?
        if (!CollectionUtils.isEmpty(category03List)) {
            // Only the first event of each category is marked. Missing or empty lists are skipped.
            category03List!![0].isFirstItem = true
            // A lone "03" event under a mobile-only plan is also marked as a single event.
            if (isMobileOnlyPlan && category03List.size == 1) {
                category03List[0].isSingleEventDto = true
            }
        }
        if (!CollectionUtils.isEmpty(category01List)) {
            category01List!![0].isFirstItem = true
        }
    }

    @JvmStatic
    fun saveWizardResults(context: Context, memberDandoriWizardResults: MemberDandoriWizardResults?) {
        memberDandoriWizardResults?.run {
            if (dandoriWizard?.nickname != null) {
                DandoriPreference(context).run {
                    myName = dandoriWizard.nickname
                    memberInfo?.normalMember?.coupleConnect?.normalMember?.let {
                        partnerName = it.nickname
                    }

                    // A date of "0000/00/00" means no date was chosen, so the default is seven
                    // months from now.
                    if (dandoriWizard.weddingYoteiDateYear == "0000" && dandoriWizard.weddingYoteiDateMonth == "00" && dandoriWizard.weddingYoteiDateDay == "00") {
                        scheduleButton = 1
                        val newDate = CalendarDate().apply {
                            add(Calendar.MONTH, 7)
                        }
                        scheduleDay = newDate.get(Calendar.DAY_OF_MONTH).toString()
                        scheduleMonth = newDate.monthNumber.toString()
                        scheduleYear = newDate.get(Calendar.YEAR).toString()
                    } else {
                        // Day "00" means only a month was chosen. The day then becomes the month's
                        // last day and scheduleButton is 0.
                        scheduleButton = if (dandoriWizard.weddingYoteiDateDay == "00") 0 else 1
                        with(dandoriWizard) {
                            val dateWithoutYearAndMonth = if (weddingYoteiDateDay == "00") {
                                Calendar.getInstance().run {
                                    set(Calendar.YEAR, weddingYoteiDateYear.toInt())
                                    set(Calendar.MONTH, weddingYoteiDateMonth.toInt() - 1)
                                    val maxDay = getActualMaximum(Calendar.DAY_OF_MONTH)
                                    "$weddingYoteiDateYear$weddingYoteiDateMonth$maxDay"
                                }
                            } else {
                                "$weddingYoteiDateYear$weddingYoteiDateMonth$weddingYoteiDateDay"
                            }
                            scheduleYear = dandoriWizard.weddingYoteiDateYear
                            // toInt drops the leading zero, so "04" is stored as "4".
                            scheduleMonth = dandoriWizard.weddingYoteiDateMonth.toInt().toString()
                            // This relies on a 4-character year and a 2-character month. For month
                            // "04" with day "00", the string ends in "0430", and substring(6)
                            // gives "30".
                            scheduleDay = dateWithoutYearAndMonth.substring(6).toInt().toString()
                        }
                    }

                    dandoriWizard.weddingReceptionStyleCdList?.weddingReceptionStyleCd?.let {
                        // The last chosen item wins, because the loop does not stop at the first
                        // match. A non-numeric choiceValue throws NumberFormatException.
                        for (item in it) {
                            if (item.choiceState) {
                                val ceremonyValue = item.choiceValue.toInt()
                                if (style != ceremonyValue) {
                                    style = ceremonyValue
                                }
                            }
                        }
                    }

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

                    // All changes are written in a single save.
                    save()
                }
            }
        }
    }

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
                            // This returns from submitReceptionStyle itself, so no edit request is
                            // sent.
                            return
                        }
                    }

                    val appContext = context.applicationContext
                    val callbackHandler = CalendarSyncCallback(context)

                    synchronized(WeddingUtils::class.java) {
                        val hall = EncryptionHallPreference(appContext, 0)
                        val params = ApiClient.newParams().apply {
                            add(hall.token, "token")
                            // Without both choice lists, default values are sent for style (1) and
                            // pattern (2).
                            add(1.toString(), "weddingReceptionStyleCd")
                            add(2.toString(), "dandoriPatternKbn")
                        }
                        DandoriWizardApi.dandoriWizardEdit(appContext, callbackHandler, params.items)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun createFuture(resolver: l_2): n_2 {
        val completer = k_2()
        completer.c = q_2()
        val future = n_2(completer)
        completer.b = future
        completer.a = resolver.javaClass
        try {
            val result = resolver.d(completer)
            if (result != null) {
                completer.a = result
            }
        } catch (e: Exception) {
            // A resolver exception is set on the returned future instead of being thrown to the
            // caller.
            future.b.setException(e)
        }
        return future
    }

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor {
        try {
            val factory = bitmapDescriptorFactory
            x_2.h(factory, "IBitmapDescriptorFactory is not initialized")
            val proxy = factory as BitmapDescriptorFactoryProxy
            val data = proxy.K()
            data.writeInt(resourceId)
            val reply = proxy.f(1, data)
            val wrapper = ObjectWrapperStub.asInterface(reply.readStrongBinder())
            // The binder is read before the reply is recycled. Reading it afterwards would use a
            // recycled parcel.
            reply.recycle()
            return BitmapDescriptor(wrapper)
        } catch (e: RemoteException) {
            // RemoteException is checked, so it is wrapped in the unchecked
            // RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }
    }

    @JvmStatic
    fun readMetadata(buffer: MappedByteBuffer): TableMetadata {
        // A duplicate shares the bytes but has its own position and byte order, so the caller's
        // buffer is left untouched even though the returned metadata keeps this view.
        val duplicate = buffer.duplicate()
        duplicate.order(ByteOrder.BIG_ENDIAN)

        (duplicate as Buffer).position(duplicate.position() + 4)

        // The count is an unsigned 16-bit value; the mask stops counts above 32767 from turning
        // negative.
        val numTables = duplicate.short.toInt() and 0xffff // Number of tables 값

        // This caps the loop, so a corrupt header cannot make it scan thousands of records.
        if (numTables > 100) throw IOException("Cannot read metadata.") //검증 로직

        (duplicate as Buffer).position(duplicate.position() + 6)

        var tablePosition = -1L
        for (i in 0 until numTables) {
            val tableTag = duplicate.int
            (duplicate as Buffer).position(duplicate.position() + 4)            // checkSum
            // The offset is an unsigned 32-bit value, masked into a Long so that large offsets
            // stay positive.
            val offsetToTableTable = duplicate.int.toLong() and 0xffffffffL
            (duplicate as Buffer).position(duplicate.position() + 4)            // lengthOfTable
            if (1835365473 == tableTag) {  // 1835365473 = "meta" table
                tablePosition = offsetToTableTable
                break
            }
        }

        if (tablePosition != -1L) {
            // The stored offset is absolute, so it becomes a relative move from wherever the
            // record scan stopped.
            val diff = (tablePosition - duplicate.position()).toInt()
            (duplicate as Buffer).position(duplicate.position() + diff)
            (duplicate as Buffer).position(duplicate.position() + 12)           // version, flags, reserved
            // The data map count is unsigned, so it is read into a Long, as the offsets are.
            val dataMapsCount = duplicate.int.toLong() and 0xffffffffL
            for (i in 0L until dataMapsCount) {
                val tag = duplicate.int
                val offsetToData = duplicate.int.toLong() and 0xffffffffL
                duplicate.int // lengthOfData 안씀

                if (tag == 1164798569 || 1701669481 == tag) { // "Emji" / "emji" data map
                    // the data offset is relative to the start of the meta table
                    (duplicate as Buffer).position((offsetToData + tablePosition).toInt())
                    val metadata = TableMetadata()
                    // Data inside the data map is FlatBuffers, which is little-endian, unlike the
                    // big-endian font tables read above.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    // The first int is the offset from here to the FlatBuffers root table.
                    val word2CharOffset = duplicate.getInt(duplicate.position())
                    val offset = duplicate.position() + word2CharOffset
                    metadata.buffer = duplicate
                    metadata.offset = offset
                    // The root table holds a signed offset back to its vtable. Subtracting it
                    // gives the vtable start, and the vtable's first short is its size in bytes.
                    val classDataOffset = offset - duplicate.getInt(offset)
                    metadata.start = classDataOffset
                    metadata.size = duplicate.getShort(classDataOffset).toInt()
                    return metadata
                }
            }
        }
        // This is reached when there is no "meta" table or no matching data map.
        throw IOException("Cannot read metadata.")
    }

    @JvmStatic
    suspend fun ConnectionHolder.useResource(): DataBuffer = use {
        val result = DataBuffer()
        it.channel.transferTo(result)
        result
    }
}
