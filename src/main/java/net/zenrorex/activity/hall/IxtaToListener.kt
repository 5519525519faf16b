/*
 * Routes clicks from several hall screens through one listener: the constructor's kind picks a
 * branch, target is cast to the object that branch expects, and position indexes into that
 * object's data or menu rows. Each branch reads its data only when the click arrives, so the list
 * or adapter behind target must still hold an entry at position by then. A kind whose target has
 * another type fails at the cast, and every kind outside 0 to 3 is handled as a settings menu
 * click.
 */
package net.Zenrorex.activity.hall

import android.view.View
import android.widget.TextView
import app.delegate.MultiTypeDelegate
import ixtato.FairSliderSectionView
import app.launch2.ClientPhotoLauncher
import app.launch2.SimpleActivityLaunch as SettingPageLauncher
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.SearchHistoryModal
import net.Zenrorex.activity.other.SearchSettingActivity
import net.Zenrorex.dto.hall.ClientKuchikomiDto
import net.Zenrorex.dto.hall.ClientPhotoDetailDto
import net.Zenrorex.dto.hall.HallSearchConditionDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiItem
import net.Zenrorex.dto.hall.weddingClientTop.WeekendFairDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallSearchHistoryTrackTab
import net.Zenrorex.sc.dto.def.hall.ReviewPriceDetailPage
import net.Zenrorex.sc.dto.def.other.SettingsFaqButton
import net.Zenrorex.sc.dto.def.other.SettingsPrivacyPolicyEvent
import net.Zenrorex.sc.dto.def.other.SettingsTermsButton
import app.util2.AppUtils
import app.hall.ui.KuchikomiShimidashiPagerAdapter
import app.hall.ui.WeekendFairPagerAdapter

/** Shared OnClickListener for the hall module; [kind] selects the screen, [position] the clicked item.
 *  kind 0 = ClientKuchikomiDetailActivity charge image click
 *  kind 1 = KuchikomiShimidashiPagerAdapter item click
 *  kind 2 = SearchHistoryModal item click
 *  kind 3 = WeekendFairPagerAdapter item click
 *  other  = SearchSettingActivity menu click
 */
class IxtaToListener(private val position: Int, private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ClientKuchikomiDetailActivity
                // Tracks the price detail page under the region slug of the han code of the client
                // read from the activity's intent; that client must be present.
                TrackingHelper.track(activity.application, ReviewPriceDetailPage(AppUtils.toRegionSlug(activity.readClientFromIntent()!!.hanCd)))
                // The clicked view's tag must be the review whose charge images are shown.
                val kuchikomiDto = v.tag as ClientKuchikomiDto
                val clientPhotoList = ArrayList<ClientPhotoDetailDto>()
                val chargeImages = kuchikomiDto.chargeImages
                // Each charge image becomes one photo entry with its URL and an empty caption, in
                // the same order, so position picks the same image in the new list; an empty image
                // list still launches with an empty dtoList.
                for (image in chargeImages) {
                    val clientPhotoDtoNew = ClientPhotoDetailDto()
                    clientPhotoDtoNew.imageUrl = image.chargeImageUrl
                    clientPhotoDtoNew.imageCaption = ""
                    clientPhotoList.add(clientPhotoDtoNew)
                }
                val tran = ClientPhotoDetailTranDto()
                // The clicked image's index becomes the viewer's current index.
                tran.currentIndex = position
                tran.dtoList = clientPhotoList
                (ClientPhotoLauncher(activity, tran, 1)).launch().start()
            }
            1 -> {
                // The pager adapter passes the clicked review's base info id to its optional
                // listener callback.
                val adapter = target as KuchikomiShimidashiPagerAdapter
                // the item is only looked up when a listener is set
                adapter.listener?.invoke((adapter.section.itemList[position] as KuchikomiShimidashiItem).kuchikomiBaseInfoId)
            }
            2 -> {
                // The delegate's target is the history modal, whose presenter holds both the modal
                // and the saved search conditions.
                val presenter = ((target as MultiTypeDelegate).target as SearchHistoryModal).presenter
                (presenter.target as SearchHistoryModal?)?.let { modal ->
                    @Suppress("UNCHECKED_CAST")
                    val conditionDto = (presenter.content as ArrayList<HallSearchConditionDto>)[position]
                    // The restore below runs only when the modal has a host, and that host must be
                    // a SearchClientListActivity.
                    val host = modal.host
                    if (host != null) {
                        val activity = host as SearchClientListActivity
                        TrackingHelper.track(activity.application, HallSearchHistoryTrackTab())
                        // A saved condition without a han falls back to the resort area han, so
                        // han is non-null when it is passed on below.
                        activity.han = conditionDto.hanDto ?: HanDto.createResortArea(activity.applicationContext)
                        activity.gyoshuCd = conditionDto.gyoshuCd
                        // The pending (dialog) choice starts from the restored search.
                        activity.pendingHan = activity.han
                        activity.pendingGyoshuCd = activity.gyoshuCd
                        // Each list is copied into a new ArrayList, so later edits on the activity
                        // leave the stored condition's lists unchanged.
                        activity.areaList = ArrayList(conditionDto.areaConditionList)
                        activity.resortList = ArrayList(conditionDto.resortSpotConditionList)
                        activity.tkchList = ArrayList(conditionDto.tkchList)
                        // These calls run only after han, gyoshuCd and all three lists hold the
                        // restored values.
                        activity.rebuildAreaList(activity.han!!, activity.areaList, activity.resortList)
                        // The floating search layout must be present, since the condition text is
                        // written into its tv_condition view.
                        activity.updateConditionText(activity.floatSearchLayout!!.findViewById<TextView>(R.id.tv_condition), activity.gyoshuCd!!)
                        activity.updateAreaCondition()
                        activity.saveHanPrefs()
                        // The list is searched again from its first page.
                        activity.updateTags()
                    }
                    // The modal is dismissed whether or not a host was found.
                    modal.dismiss()
                }
            }
            3 -> {
                // The adapter's listener must be a FairSliderSectionView whose shimidashi callback
                // is set; it receives the clicked fair's product code.
                val adapter = target as WeekendFairPagerAdapter
                val dto = adapter.items[position] as WeekendFairDto
                (adapter.listener as FairSliderSectionView).shimidashiListener!!.invoke(dto.productCd)
            }
            else -> {
                val activity = target as SearchSettingActivity
                // position is the menu row: rows 1, 2 and 4 are tracked and ask before opening a
                // browser, with dialog ids 1, 2 and 3; rows 0 and 3 open setting pages 22 and 9
                // without tracking; any other row does nothing.
                when (position) {
                    0 -> {
                        SettingPageLauncher(activity, 22).launch().start()
                    }
                    1 -> {
                        TrackingHelper.track(activity.application, SettingsTermsButton())
                        AppUtils.showOpenBrowserConfirmDialogAlt(activity, activity.supportFragmentManager, 1)
                    }
                    2 -> {
                        TrackingHelper.track(activity.application, SettingsPrivacyPolicyEvent())
                        AppUtils.showOpenBrowserConfirmDialogAlt(activity, activity.supportFragmentManager, 2)
                    }
                    3 -> {
                        SettingPageLauncher(activity, 9).launch().start()
                    }
                    4 -> {
                        TrackingHelper.track(activity.application, SettingsFaqButton())
                        AppUtils.showOpenBrowserConfirmDialogAlt(activity, activity.supportFragmentManager, 3)
                    }
                }
            }
        }
    }
}
