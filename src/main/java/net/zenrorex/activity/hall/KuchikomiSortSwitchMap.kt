/*
 * Handles the reply to a fair search on the client photo list screen, hiding both weekend-fair
 * containers when the request starts, fails or brings back no fairs. A successful reply branches
 * on the client's gyoshuCd. For "01", the first client's fairs become WeekendFairDto rows, which a
 * new FairSliderSectionView shows inside the wedding layout. For "02", that layout is hidden and
 * the whole result goes to TaskDispatchRunnable after a 100 ms delay. Any other code changes no
 * visibility.
 */
package net.Zenrorex.activity.hall

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import app.client.FairFieldExtractor
import app.util3.AppUtils2
import ixtato.FairSliderSectionView
import app.interceptor.RequestCallback
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.WeekendFairDto
import net.Zenrorex.dto.hall.weddingClientTop.WeekendFairDtoList
import net.Zenrorex.dto.ws.SearchShimidashiFairResults
import text.StringUtil
import app.util2.CommonUtil
import app.callback.ZeroArgCallback
import app.launch2.MultiTargetIntentBuilder
import app.serializers.CallbackFunction

class KuchikomiSortSwitchMap(val activity: ClientPhotoListActivity) : RequestCallback {

    /**
     * Both containers are hidden here, and only the "01" success path later makes the wedding
     * layout visible again.
     */
    override fun onStart2() {
        CommonUtil.setActivityViewVisibility(
            activity,
            R.id.hall_clientphoto_weekends_fair_linearlayout,
            View.GONE
        )
        CommonUtil.setActivityViewVisibility(
            activity,
            R.id.hall_clientphoto_weekend_fair_list_weeding_layout,
            View.GONE
        )
    }

    override fun onSuccess(response: Any?) {
        // A null response becomes a null result and takes the empty branch below, while a response
        // of any other type throws ClassCastException.
        val seachClientShimidashiResult = response as SearchShimidashiFairResults?
        val clientShimidashiRalneZo = seachClientShimidashiResult?.clientShimidashiRalneZo

        // A null result, a null holder and a null or empty fair list all end the same way: both
        // containers hidden and nothing else done.
        if (clientShimidashiRalneZo == null || clientShimidashiRalneZo.clientShimidashiFair.isNullOrEmpty()) {
            CommonUtil.setActivityViewVisibility(
                activity,
                R.id.hall_clientphoto_weekends_fair_linearlayout,
                View.GONE
            )
            CommonUtil.setActivityViewVisibility(
                activity,
                R.id.hall_clientphoto_weekend_fair_list_weeding_layout,
                View.GONE
            )
            return
        }

        if ("01" == activity.client3.gyoshuCd) {
            CommonUtil.setActivityViewVisibility(
                activity,
                R.id.hall_clientphoto_weekends_fair_linearlayout,
                View.GONE
            )
            CommonUtil.setActivityViewVisibility(
                activity,
                R.id.hall_clientphotolist_see_fair_all_date_frame,
                View.GONE
            )

            // Only the first client's fairs are shown, and the check above makes sure index 0
            // exists.
            val clientFair = clientShimidashiRalneZo.clientShimidashiFair[0]
            // If the nested shimidashiRalneZo or its fair list is null, the result is an empty
            // list. getDateAndPrices runs three times per item, taking one part of the Triple each
            // time, and an empty image URL becomes null instead of being rewritten.
            val fairId = clientFair.shimidashiRalneZo?.shimidashiFair?.map { item ->
                WeekendFairDto(
                    item.productCd,
                    item.fairNm,
                    // Swap the 60px thumbnail for the 338px image
                    item.fairImageUrl.let { url ->
                        if (StringUtil.isEmpty(url)) null else url.replace("_60.jpg", "_338.jpg")
                    },
                    FairFieldExtractor.getDateAndPrices(item).first,
                    FairFieldExtractor.getDateAndPrices(item).second,
                    FairFieldExtractor.getDateAndPrices(item).third,
                    item.hallIchioshiFlg,
                    FairFieldExtractor.getTimeRequired(item).first,
                    FairFieldExtractor.getTimeRequired(item).second,
                    FairFieldExtractor.getPriceType(item).first,
                    FairFieldExtractor.getPriceType(item).second,
                    item.requiredMinute?.toIntOrNull()?.let { minutes ->
                        if (minutes < 120) {
                            // Durations under 120 minutes stay in minutes, so 90 gives (minutes
                            // string, 90, null). A null or non-numeric requiredMinute fails
                            // toIntOrNull, and the whole Triple is null.
                            Triple(R.string.required_time_minutes, minutes, null)
                        } else {
                            // 150 gives remainder 30 and (hours-and-minutes string, 2, 30), while
                            // 180 gives remainder 0 and (hours string, 3, null).
                            val remainder = minutes.mod(60)
                            if (remainder == 0) {
                                Triple(R.string.required_time_hours, minutes / 60, null)
                            } else {
                                Triple(R.string.required_time_hours_and_minutes, minutes / 60, remainder)
                            }
                        }
                    },
                    item.mainCatch,
                )
            } ?: emptyList()
            val weekendFairs = WeekendFairDtoList(fairId).weekendFairDtoList
            // The weekends linear layout is already hidden, so an empty mapped list only needs the
            // wedding layout hidden.
            if (weekendFairs.isEmpty()) {
                CommonUtil.setActivityViewVisibility(
                    activity,
                    R.id.hall_clientphoto_weekend_fair_list_weeding_layout,
                    View.GONE
                )
                return
            }

            val weekendFairLayout =
                activity.findViewById<LinearLayout>(R.id.hall_clientphoto_weekend_fair_list_weeding_layout)
            val fairSection = FairSliderSectionView(activity, null)

            weekendFairLayout.addView(fairSection)
            weekendFairLayout.visibility = View.VISIBLE

            activity.findViewById<View>(R.id.view_line_top_weekend_fair_layout).visibility = View.VISIBLE

            fairSection.setOnShimidashiClickListener(CallbackFunction(8, this))

            // Opens the fair search top with no area handed over.
            fairSection.setOnCheckAllFairButtonClickListener(ZeroArgCallback {
                MultiTargetIntentBuilder(activity, 3).build().startActivityNow()
            })

            fairSection.findViewById<View>(R.id.view_line).visibility = View.INVISIBLE
            fairSection.setMarginLine(AppUtils2.dpToPx(activity, 47))

            // post queues the fill on the view's message queue, so it runs after the section has
            // been added and made visible, not during this call.
            fairSection.post {
                TaskDispatchRunnable(0, fairSection, weekendFairs).run()
            }
            return
        }

        // The weekends linear layout keeps the visibility it has, and only the wedding layout is
        // hidden on this path.
        if ("02" == activity.client3.gyoshuCd) {
            CommonUtil.setActivityViewVisibility(
                activity,
                R.id.hall_clientphoto_weekend_fair_list_weeding_layout,
                View.GONE
            )
            // Handler() with no arguments posts to the current thread's looper. After 100 ms the
            // result goes to TaskDispatchRunnable along with this object.
            Handler().postDelayed({
                TaskDispatchRunnable(1, this, seachClientShimidashiResult).run()
            }, 100L)
        }
    }

    /**
     * errorCode is not read, and every error hides the same two containers as an empty result
     * does.
     */
    override fun onError(errorCode: Int) {
        CommonUtil.setActivityViewVisibility(
            activity,
            R.id.hall_clientphoto_weekends_fair_linearlayout,
            View.GONE
        )
        CommonUtil.setActivityViewVisibility(
            activity,
            R.id.hall_clientphoto_weekend_fair_list_weeding_layout,
            View.GONE
        )
    }

}
