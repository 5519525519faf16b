package app.serializers

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.callback.OneArgCallback
import app.callback.ZeroArgCallback
import app.callbacks.SwitchValueSupplier
import app.collections.BaseCollection
import app.common.CloseClickListener
import app.common.DatabaseConfig
import app.common.DatabaseHolder
import app.date2.FairDate
import app.filesystem.CacheStore
import app.lambda.IndexLookup
import app.lang.UnitValue
import app.launch2.ClientFairLauncher
import app.onboarding2.GuestCategory
import app.sqlite.Database
import app.sqlite.driver.Connection
import app.sync.segment.CallSource
import app.sync.segment.PendingCall
import app.tasks.TaskItem
import com.google.protobuf.y_2
import kotlin.jvm.internal.t_2
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.activity.hall.KuchikomiSortSwitchMap
import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ImageGalleryWeekendBfDetail
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import net.Zenrorex.ui.FairDateConditionSearchBar
import java.time.DayOfWeek
import java.time.LocalDate
import java.io.IOException

/**
 * caseId selects the branch; the captured value and the invoke argument are cast to the types that
 * branch expects, and a mismatch throws ClassCastException.
 */
class CallbackFunction(val caseId: Int, val value: Any?) : OneArgCallback {

    /**
     * Always case 12: a failure completes the pending call with null.
     */
    constructor(call: PendingCall, source: CallSource) : this(12, call)

    override fun invoke(value: Any?): Any? {
        when (this.caseId) {
            6 -> {
                val context = this.value as Context
                val category = value as GuestCategory
                return context.getString(category.textResId)
            }
            5 -> return (this.value as SwitchValueSupplier).invoke()
            4 -> {
                // The cast only checks the argument's type; the connection itself is not used.
                value as Connection
                return (this.value as ZeroArgCallback).invoke()
            }
            3 -> {
                value as DatabaseConfig
                return (this.value as CloseClickListener).open(value)
            }

            2 -> {
                value as Database
                val holder = this.value as DatabaseHolder
                holder.database = value
                return UnitValue.VALUE
            }

            1 -> {
                value as TaskItem
                val counter = this.value as t_2
                val count = counter.a.toLong()
                // Returns the count before the increment, so a counter starting at 0 yields
                // "0:label" first; the int conversion wraps past Int.MAX_VALUE.
                counter.a = (1L + count).toInt()
                val label = value.label()
                return "$count:$label"
            }

            0 -> {
                val i: Int = value as Int
                val descriptor = this.value as GeneratedDescriptor
                val names = descriptor.elementNames
                // Yields "name: serialName" for element i; an index outside elementNames throws.
                return names[i] + ": " + descriptor.elementDescriptor(i).serialName()
            }

            8 -> {
                value as String
                val activity: ClientPhotoListActivity = (this.value as KuchikomiSortSwitchMap).activity
                val client3 = activity.client3
                // The tap is tracked first, then the fair screen opens for the same client with
                // the tapped string.
                TrackingHelper.track(activity.application,ImageGalleryWeekendBfDetail(
                    client3.clientCd,
                    client3.hanCd,
                    WeddingClientInfo.from(activity.weddingInfo),
                    y_2.j(activity)
                ))
                val client = activity.client3
                ClientFairLauncher(activity,
                    client.clientCd,
                    client.gyoshuCd, value)
                    .toRequest()
                    .start()
                return UnitValue.VALUE
            }
            9 -> {
                value as SearchClientConditionMelrozaTagDto
                return value.code == (this.value as MelrozaTagDto).melrozaTagCd
            }
            7 -> {
                value as Int
                return (this.value as IndexLookup).lookup(value)
            }
            12 ->{
                value as Throwable
                (this.value as PendingCall).complete(null)
                return UnitValue.VALUE
            }
            11 ->{
                value as IOException
                (this.value as CacheStore).hadError = true
                return UnitValue.VALUE
            }
            10 ->{
                // The identity check prints a marker for a collection that contains itself instead
                // of recursing.
                return if (value === this.value as BaseCollection) "(this Collection)" else value.toString()
            }
            else -> {
                value as FairDate
                val fairDateConditionSearchBar = this.value as FairDateConditionSearchBar
                val localDate: LocalDate = value.date
                val context: Context = fairDateConditionSearchBar.context
                // Holidays and Sundays come first, so a Saturday holiday is pink, not sky.
                val color = if (value.holiday ||
                    value.date.dayOfWeek === DayOfWeek.SUNDAY
                ) {
                    context.getColor(R.color.zexy_pink)
                } else if (value.date.dayOfWeek === DayOfWeek.SATURDAY) {
                    context.getColor(R.color.sky)
                } else {
                    context.getColor(
                        R.color.base_deep
                    )
                }
                val spannableString = SpannableString.valueOf(
                    fairDateConditionSearchBar.dateFormatter.format(
                        localDate
                    )
                )
                // Both spans cover only the last character, at 8 dp with SPAN_INCLUSIVE_EXCLUSIVE
                // (17). An empty formatted date would give a start of -1, which setSpan rejects.
                spannableString.setSpan(
                    AbsoluteSizeSpan(8, true),
                    spannableString.length - 1,
                    spannableString.length,
                    17
                )
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    spannableString.length - 1,
                    spannableString.length,
                    17
                )
                return spannableString
            }
        }
    }
}
