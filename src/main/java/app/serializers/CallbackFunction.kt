/*
 * A single callback class whose caseId picks which body runs. The constructor value is a captured
 * object, cast to the type that case expects, while the invoke argument is the per-call input.
 * Cases cover localized category text, delegation to supplied callbacks, photo-gallery tracking
 * plus a fair launch, tag matching, collection element text, and styled fair-date labels. Pairing
 * a caseId with the wrong value type fails with a ClassCastException at the cast.
 */
package app.serializers

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.callback.OneArgCallback
import app.callback.ZeroArgCallback
import app.callbacks.SwitchValueSupplier
import app.date2.FairDate
import app.launch2.ClientFairLauncher
import app.onboarding2.GuestCategory
import androidx.sqlite.SQLiteConnection
import com.google.protobuf.RequestHelpers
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

class CallbackFunction(val caseId: Int, val value: Any?) : OneArgCallback, (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (this.caseId) {
            6 -> {
                // The captured context resolves the category's string resource.
                val context = this.value as Context
                val category = value as GuestCategory
                return context.getString(category.textResId)
            }
            5 -> return (this.value as SwitchValueSupplier).invoke()
            4 -> {
                // The connection argument is only cast, never used. The result comes entirely from
                // the captured zero-argument callback.
                value as SQLiteConnection
                return (this.value as ZeroArgCallback).invoke()
            }
            // Cases 0 to 3, 7, 11 and 12 were bodies of the libraries' own lambdas (a serial
            // descriptor's text, a counter's labels, Room's database open and holder, the HTTP disk cache's error
            // flag, a pending call's failure); the served libraries run their own.
            0, 1, 2, 3, 7, 11, 12 -> throw UnsupportedOperationException("library case $caseId")

            8 -> {
                value as String
                // The tracking event is sent before the fair screen starts, using the activity's
                // client3 codes plus the non-null client; activity.client must not be null here.
                val activity: ClientPhotoListActivity = (this.value as KuchikomiSortSwitchMap).activity
                val clientDto = activity.client3
                TrackingHelper.track(activity.application,ImageGalleryWeekendBfDetail(
                    clientDto.clientCd,
                    clientDto.hanCd,
                    WeddingClientInfo.from(activity.client!!),
                    RequestHelpers.currentHanCd(activity)
                ))
                val client = activity.client3
                // The string argument is handed to the launcher together with the client's
                // clientCd and gyoshuCd.
                ClientFairLauncher(activity,
                    client.clientCd,
                    client.gyoshuCd, value)
                    .toRequest()
                    .start()
                return Unit
            }
            9 -> {
                value as SearchClientConditionMelrozaTagDto
                // This is true only when the condition tag's code equals the captured tag's
                // melrozaTagCd.
                return value.code == (this.value as MelrozaTagDto).melrozaTagCd
            }
            10 ->{
                // The identity check prints a placeholder when the element is the collection
                // itself, so a self-containing collection does not recurse into its own toString.
                return if (value === this.value as AbstractCollection<*>) "(this Collection)" else value.toString()
            }
            else -> {
                // Every caseId not matched above lands here, so the argument must be a FairDate
                // and the captured value a FairDateConditionSearchBar.
                value as FairDate
                val fairDateConditionSearchBar = this.value as FairDateConditionSearchBar
                val localDate: LocalDate = value.date
                val context: Context = fairDateConditionSearchBar.context
                // A holiday is checked first, so a holiday falling on Saturday is shown pink, not
                // sky. Non-holiday Saturdays get sky, and all other weekdays get base_deep.
                val color = if (value.isHoliday ||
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
                // Both spans cover only the final character, shown at 8dp because the true flag
                // means dip units. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The formatted text must be
                // non-empty, or the start index becomes -1.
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
