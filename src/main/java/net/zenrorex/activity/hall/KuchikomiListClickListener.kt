/*
 * Handles the click actions of the review list screen, where kind chooses one of ten branches and
 * every branch works on the ClientKuchikomiListActivity passed in. The branches read and change
 * that activity's fields and call its methods, so each depends on the state the activity holds at
 * click time, such as clientDto, sortType, currentStartIndex and the client in its intent. Most
 * branches track an event and launch another screen; the sort branch builds a choice dialog, and
 * the error branch resets views before loading again.
 */
package net.Zenrorex.activity.hall

import com.google.protobuf.RequestHelpers
import android.net.Uri
import android.text.TextUtils
import android.view.View
import dialog.CommonDialogBuilder
import gyoshu.GyoshuType
import app.launch2.ClientExperienceListLauncher
import app.launch2.ClientRalneZoLauncher
import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.KuchikomiListAllFairsTrack
import net.Zenrorex.sc.dto.def.hall.KuchikomiPostButtonLink
import app.util2.AppUtils

class KuchikomiListClickListener(private val activity: ClientKuchikomiListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The dialog lists every KuchikomiSort value in declaration order, so a dialog
                // item index is the value's position in values().
                val sortes = KuchikomiSort.values()
                val sortType = activity.sortType
                // The dialog is built only when the throttle is acquired; otherwise the click does
                // nothing.
                if (AppUtils.acquireThrottleA()) {
                    val length = sortes.size
                    val sortLabels = arrayOfNulls<String>(length)
                    val disableItems = ArrayList<Int>()
                    for (i in 0 until length) {
                        // The value matching the current sort code becomes currentPage; if none
                        // matches, currentPage keeps its previous value.
                        if (TextUtils.equals(sortType.code, sortes[i].code)) {
                            activity.currentPage = i
                        } else if (!activity.initialized) {
                            // Before the activity is initialized, the point high and point low
                            // sorts are disabled unless one of them is the current sort; for
                            // example, when the current sort is POINT_LOW, only POINT_HIGH's index
                            // is added.
                            val sortType0 = sortes[i]
                            if (sortType0 == KuchikomiSort.POINT_HIGH || sortType0 == KuchikomiSort.POINT_LOW) {
                                disableItems.add(i)
                            }
                        }
                        sortLabels[i] = activity.getString(sortes[i].labelRes)
                    }
                    val builder = CommonDialogBuilder(activity)
                    // Read after the loop, so it is the index just set for the current sort.
                    val checkedItem = activity.currentPage
                    builder.items = sortLabels
                    builder.checkedItem = checkedItem
                    builder.singleChoice = true
                    builder.setPositiveLabel(R.string.ok)
                    builder.setNegativeLabel(R.string.cancel)
                    builder.disableItems = disableItems
                    // Created with dialog id 1 and shown without a fragment tag.
                    builder.create(1).show(activity.supportFragmentManager, null)
                }
                return
            }
            1 -> {
                TrackingHelper.track(activity.application, KuchikomiListAllFairsTrack(activity.clientDto.hanCd, activity.clientDto.clientCd, activity.clientDto.gyoshuCd))
                val launcher = ClientRalneZoLauncher(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd)
                val clientName = activity.clientDto.clientName
                // The client name is set on the launcher only when it is present.
                if (clientName != null) {
                    launcher.setClientName(clientName)
                }
                launcher.launch().start()
                return
            }
            2 -> {
                // Kinds 2 and 3 run the same code; the clicked view's tag must be the
                // BridalFairInfo to open.
                val fairInfo = v.tag as ClientBasicDto.BridalFairInfo
                activity.openBridalFairDetail(fairInfo)
                return
            }
            3 -> {
                val fairInfo = v.tag as ClientBasicDto.BridalFairInfo
                activity.openBridalFairDetail(fairInfo)
                return
            }
            4 -> {
                activity.setUserViewVisible(true)
                // The user view is made visible before the page starting at currentStartIndex is
                // requested.
                activity.requestKuchikomiPage((activity.currentStartIndex))
                return
            }
            5 -> {
                TrackingHelper.track(activity.application, KuchikomiPostButtonLink(AppUtils.toRegionSlug(activity.readClientFromIntent()!!.hanCd)))
                // Gyoshu code "01" gets a path-style posting URL, so clientCd C1 gives a path
                // ending in wedding/c_C1/kuchikomi/postingType/; any other code uses the entry
                // path with gyoshuCd and clientCd as query parameters.
                if ("01" == activity.readClientFromIntent()!!.gyoshuCd) {
                    val clientCd = activity.readClientFromIntent()!!.clientCd
                    activity.entryUrl = RequestHelpers.buildUrl("https", "bridal.example", "wedding/c_" + clientCd + "/kuchikomi/postingType/")
                } else {
                    val uriBuilder = Uri.Builder().scheme("https").authority("bridal.example").path("s/entry/kuchikomi/")
                    uriBuilder.appendQueryParameter("gyoshuCd", activity.readClientFromIntent()!!.gyoshuCd)
                    uriBuilder.appendQueryParameter("clientCd", activity.readClientFromIntent()!!.clientCd)
                    activity.entryUrl = uriBuilder.build().toString()
                }
                // entryUrl is assigned on both paths before the confirmation dialog with id 2 is
                // shown.
                AppUtils.showOpenBrowserConfirmDialog(activity, activity.supportFragmentManager, 2)
                return
            }
            6 -> {
                // Hides the error screen, footer and item header, shows the list and clears
                // dataLoaded before client info is requested again.
                activity.errorScreenView.setVisibility(View.GONE)
                activity.listView.setVisibility(View.VISIBLE)
                activity.footerView.setVisibility(View.GONE)
                activity.itemHeaderView.setVisibility(View.GONE)
                activity.dataLoaded = false
                activity.requestClientInfo()
                return
            }
            7 -> {
                activity.shareClient()
                return
            }
            8 -> {
                // The activity's client must be set; it is passed with 1 and null along with the
                // favorite clip view.
                activity.toggleClip(activity.favoriteClipView, 1, activity.client!!, null)
                return
            }
            else -> {
                // Every kind above 8 opens the experience list for the client's gyoshu type; the
                // name and han code are set only when non-null.
                val launcher = ClientExperienceListLauncher(activity, GyoshuType.fromCode(activity.clientDto.gyoshuCd), activity.clientDto.clientCd)
                if (activity.clientDto.clientName != null) {
                    launcher.clientName = activity.clientDto.clientName
                }
                if (activity.clientDto.hanCd != null) {
                    launcher.hanCd = activity.clientDto.hanCd
                }
                launcher.launch().start()
            }
        }
    }
}
