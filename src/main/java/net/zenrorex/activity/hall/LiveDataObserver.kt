/*
 * Implements one Observer whose kind decides how target is cast and what a change does. Kinds 0
 * and 1 close an enlarged image on two different activities. Kind 2 highlights the selected date
 * in a fair calendar, and kind 3 reloads A/B tests when a work state's ordinal is 2. Any other
 * kind forwards non-null values into a MediatorLiveData. The target must match the kind, or
 * onChanged throws ClassCastException.
 */
package net.Zenrorex.activity.hall

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.abtest2.AbTestManager
import androidx.lifecycle.MediatorLiveData as ForwardingLiveData
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.ClientFairCalendarFragment
import java.util.Date

class LiveDataObserver(
    val kind: Int,
    val target: Any?)
    : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                val activity = target as ClientKuchikomiDetailActivity
                val imgView = activity.expandedImageView
                // The emitted value is ignored; only while the enlarged image is visible are its
                // container hidden, the app bar shown and the footer restored to its saved
                // visibility.
                if (imgView != null && imgView!!.getVisibility() == View.VISIBLE) {
                    //拡大画面が出てる時だけ、フッターを出す
                    activity.findViewById<View>(R.id.clientkuchikomidetail_expanded_image_container).setVisibility(View.GONE)
                    activity.findViewById<View>(R.id.hall_client_appbar).setVisibility(View.VISIBLE)

                    activity.baseView.setVisibilityFooter(activity.savedFooterVisibility)
                }
            }
            1 -> {
                    // Same handling as kind 0, with the photo list's container id and baseView4.
                    val activity = target as ClientPhotoListActivity
                    val imgView = activity.expandedImageView
                    if (imgView != null && imgView!!.getVisibility() == View.VISIBLE) {
                        //拡大画面が出てる時だけ、フッターを出す
                        activity.findViewById<View>(R.id.expanded_image_container).setVisibility(View.GONE)
                        activity.findViewById<View>(R.id.hall_client_appbar).setVisibility(View.VISIBLE)

                        activity.baseView4.setVisibilityFooter(activity.savedFooterVisibility)
                    }
            }
            2 -> {
                val clientFairCalendarFragment = target as ClientFairCalendarFragment
                val date = it as Date?
                if (date != null) {
                    //ユーザーが選択した日付に対応する日付セルの強調表示
                    val calendarAdapter = clientFairCalendarFragment.calendarAdapter
                    if (calendarAdapter != null) {
                        val oldPos = calendarAdapter.selectedPosition
                        // The old highlight is cleared first, and notifyItemChanged redraws just
                        // that cell rather than the whole list.
                        if (oldPos != -1) {
                            //選択しているものを外す
                            calendarAdapter.selectedPosition = -1
                            calendarAdapter.notifyItemChanged(oldPos)
                        }
                        // The first cell whose holdDate compareTo the date returns 0 (equal to the
                        // millisecond) is selected. If none matches, nothing stays selected. For
                        // example, old position 5 and a match at 3 redraw cell 5 unselected and
                        // cell 3 selected.
                        for (i in 0 until clientFairCalendarFragment.weekItemList.size) {
                            if (clientFairCalendarFragment.weekItemList.get(i)!!.holdDate.compareTo(date) == 0) {
                                //Adapterより選択した位置を記憶
                                calendarAdapter.selectedPosition = i
                                calendarAdapter.notifyItemChanged(i)//選択
                                break
                            }
                        }
                    }
                }
            }
            3 -> {
                val context = target as Context
                // workInfo!! throws if a null WorkInfo is emitted.
                val workInfo = it as androidx.work.WorkInfo?
                if (workInfo!!.state.ordinal == 2) {
                    //ABテスト情報を読み込みなおす
                    AbTestManager.loadAbTests(context)
                }
            }
            else -> {
                // Null values are skipped, so the mediator keeps its last value; setting value
                // this way must happen on the main thread.
                val liveData = target as ForwardingLiveData<Any?>
                //null以外の値のみ反映する
                if (it != null) {
                    liveData.value = it
                }
            }
        }
    }
}
