/*
 * Reacts to TabLayout selection changes for several screens: kind picks the branch, and target
 * holds the screen object that branch casts to. That object is a feed activity for 0, a dandori
 * fragment for 1, a client FAQ activity for 2 and a client photo list activity for 3; on
 * selection, any other kind treats target as a ViewPager. For kinds 0 and 2, the styling set on
 * selection is undone on unselection, while reselection only refreshes the dandori title.
 * Selection also drives paging, photo list replacement and analytics calls through TrackingHelper,
 * Repro and DalnoFenManager. A target of the wrong type for its kind fails at the cast with a
 * ClassCastException.
 */
package app.action

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.protobuf.RequestHelpers
import io.repro.android.Repro
import net.Zenrorex.R
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.guide.fragment.DandoriFragment
import net.Zenrorex.activity.hall.ClientFAQActivity
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.FeedLink
import net.Zenrorex.sc.dto.def.guide.GuideFullImageArticleList
import net.Zenrorex.sc.dto.def.hall.HallDetailPhotoDto
import net.Zenrorex.sc.dto.def.hall.HallImageGalleryDishFilterPage
import net.Zenrorex.sc.dto.def.hall.HallImageGalleryDressFilterPage
import net.Zenrorex.sc.dto.def.hall.ImageGalleryFilterAll
import net.Zenrorex.sc.dto.def.hall.ImageGalleryFilterEtc
import net.Zenrorex.sc.dto.def.hall.ImageGalleryFilterFacility
import net.Zenrorex.sc.dto.def.hall.ImageGalleryFilterLocation
import net.Zenrorex.sc.dto.def.hall.ImageGalleryFilterParty
import net.Zenrorex.sc.dto.def.hall.ImageGalleryFilterWeddingHall
import net.Zenrorex.sc.dto.def.hall.WeddingClientPhotoList
import net.Zenrorex.sc.dto.def.hall.WeddingPhotoCategoryLink
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.cluster.ClusterManager
import app.dalnofen.DalnoFenManager
import app.solver.AuthResultCode
import app.util2.AppUtils

/**
 * タブ選択
 */
class TabSelectionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : TabLayout.OnTabSelectedListener {
    /**
     * Restores the look of the tab being left. Kind 1 and unknown kinds do nothing here; kind 0
     * dereferences tab with !!, while kind 2 returns early on a null tab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                // Kind 0 undoes what onTabSelected sets for the feed: the regular typeface
                // replaces bold, and the foreground drawable is put back after selection cleared
                // it to null. Both checks act only when the custom view is a TextView.
                val ctx: Context = target as FeedTopActivity
                val font = Typeface.DEFAULT
                val view = tab!!.customView
                if (view is TextView) {
                    view.typeface = font
                }
                val foregroundView = tab.customView
                if (foregroundView is TextView) {
                    foregroundView.foreground = ctx.getDrawable(R.drawable.foreground)
                }
                // parent is the TabLayout that holds the tab, so the ripple color is set for the
                // layout as a whole. Here it is set back to the white highlight that selection
                // cleared to null.
                tab.parent?.tabRippleColor = ColorStateList.valueOf(ctx.getColor(R.color.control_highlight_white))
                return
            }
            1 -> { return }
            2 -> {
                if (tab == null) return

                val activity: Context = target as ClientFAQActivity
                // Kind 2 paints the unselected FAQ tab: a tinted icon, deep text, and a bright
                // card with a pale stroke. This is the inverse of the selected style applied in
                // onTabSelected.
                val view = tab.customView
                if (view != null) {
                    val imgView = view.findViewById<ImageView>(R.id.hall_client_faq_tab_image)
                    imgView.setColorFilter(activity.getColor(R.color.zexy_pink_light))

                    val txtView = view.findViewById<TextView>(R.id.hall_client_faq_tab_title)
                    txtView.setTextColor(activity.getColor(R.color.base_deep))

                    val cardView = view.findViewById<MaterialCardView>(R.id.hall_client_faq_tab_area)
                    cardView.setCardBackgroundColor(activity.getColor(R.color.base_bright))
                    cardView.setStrokeColor(activity.getColor(R.color.base_pale))
                }
                return
            }
            else -> return
        }
    }

    /**
     * Reselecting matters only for kind 1: the dandori title is recomputed from the tab position,
     * but unlike onTabSelected no tracking event is sent.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> { return }
            1 -> {
                val fragment = target as DandoriFragment
                // The filter of the selected tab is applied again.
                fragment.updateTitle(dandoriTabValue(tab!!.position))
                return
            }
            else -> return
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Dispatches on kind. Any kind other than 0 to 3 casts target to ViewPager and sets its
        // current item to the tab position.
        when (kind) {
            0 -> {
                // Kind 0: passing false switches the pager without smooth scrolling.
                val position = tab!!.position
                val activity = target as FeedTopActivity
                activity.viewPager.setCurrentItem(position, false)

                // navigation tracking
                val isNew = activity.tabStates.get(activity.pagerAdapter.getTitle(position)) as Boolean?
                if (isNew != null) {
                    // This lookup reads currentItem, which setCurrentItem has just set to
                    // position, so tabKey is the same title used for the tabStates lookup.
                    // Tracking runs only when tabStates has an entry for that title, and its
                    // Boolean goes to FeedLink as the new flag.
                    val tabKey = activity.pagerAdapter.getTitle(activity.viewPager.currentItem)
                    val pageName = FeedTopActivity.buildTrackingParams(tabKey, false, false)
                    val trackParam = activity.trackingParam
                    TrackingHelper.track(activity.application, FeedLink(tabKey, null, isNew, pageName, trackParam))
                    // trackingParam is consumed here: it travels with this one FeedLink event and
                    // is then cleared, so later tab switches send null unless something sets it
                    // again.
                    activity.trackingParam = null
                }
                // Sent on every kind 0 selection, whether or not the FeedLink tracking above ran.
                Repro.track("\u30d5\u30a3\u30fc\u30c9")

                // The impressions of the tabs no longer shown are sent now.
                val total = activity.pagerAdapter.getCount()
                // Non-feed fragments and fragments without an impression tracker are skipped. The
                // fragment that isCurrentTab reports as current, judged by its feed kind, is left
                // unflushed.
                for (i in 0 until total) {
                    val uncastedFragment = activity.pagerAdapter.getItem(i)
                    if (uncastedFragment is AbstractFeedFragment) {
                        if (uncastedFragment.impressionTracker != null
                            && !activity.isCurrentTab(uncastedFragment.getFeedKind())) {
                            uncastedFragment.impressionTracker.flush()
                        }
                    }
                }

                // The selected fragment's tracking is refreshed only after the trackers of all
                // other feed tabs have been flushed.
                val fragment = activity.pagerAdapter.getItem(position)
                if (fragment is AbstractFeedFragment) {
                    fragment.refreshTracking()
                }

                // The selected tab's text turns bold and loses its foreground drawable;
                // onTabUnselected reverses both changes.
                val actFont = Typeface.DEFAULT_BOLD
                val actView = tab.customView
                if (actView is TextView) {
                    actView.typeface = actFont
                }
                val actForegroundView = tab.customView
                if (actForegroundView is TextView) {
                    actForegroundView.foreground = null
                }
                // Clearing the layout's ripple color here is reversed by onTabUnselected, which
                // sets the white highlight color again.
                tab.parent?.tabRippleColor = null
            }
            // Kind 1: the phase filter for the position is tracked and then shown as the title.
            // Both steps run only while the fragment has an activity with a non-null application;
            // otherwise neither runs.
            1 -> {
                val fragment = target as DandoriFragment
                val context = fragment.activity
                if (context != null) {
                    val app = context.application
                    if (app != null) {
                        val filterVal = dandoriTabValue(tab!!.position)
                        TrackingHelper.track(app, GuideFullImageArticleList(filterVal))

                        fragment.updateTitle(filterVal)
                    }
                }
            }
            2 -> {
                val activity: Context = target as ClientFAQActivity

                // Kind 2 applies the selected FAQ style: bright icon and text on a tinted card
                // with a transparent stroke. Unlike onTabUnselected, tab is dereferenced with !!,
                // so a null tab throws here.
                val view = tab!!.customView
                if (view != null) {
                    val imgView = view.findViewById<ImageView>(R.id.hall_client_faq_tab_image)
                    imgView.setColorFilter(activity.getColor(R.color.base_bright))

                    val txtView = view.findViewById<TextView>(R.id.hall_client_faq_tab_title)
                    txtView.setTextColor(activity.getColor(R.color.base_bright))

                    val cardView = view.findViewById<MaterialCardView>(R.id.hall_client_faq_tab_area)
                    cardView.setCardBackgroundColor(activity.getColor(R.color.mandy_alpha_80))
                    cardView.setStrokeColor(activity.getColor(R.color.transparent))
                }
            }
            3 -> {
                // Kind 3 requires a custom view whose tag is a Map. The cast is unchecked, so the
                // key and value types are not verified, and a missing custom view throws at !!.
                val data = tab!!.customView!!.tag as Map<String, Any>
                val activity = target as ClientPhotoListActivity

                // Either key may be absent or map to null. Both cases read as null and fall
                // through to the final else branch, the "other" label.
                val mainCategory = if (data.containsKey("mainCategory")) data["mainCategory"] as String? else null
                val subCategory = if (data.containsKey("subCategory")) data["subCategory"] as String? else null

                // mainCategory is tested before subCategory, case-insensitively, and "02" selects
                // party as a main code but dish as a sub code. For example, main "02" with sub
                // "04" gives the all-party label, not dress, while sub "04" with no main gives the
                // dress label.
                if ("allCategory".equals(mainCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_category_all)
                } else if ("01".equals(mainCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_category_all_weddinghall)
                } else if ("02".equals(mainCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_category_all_party)
                } else if ("02".equals(subCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_subcategory_dish)
                } else if ("04".equals(subCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_subcategory_dress)
                } else if ("09".equals(subCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_subcategory_facility)
                } else if ("08".equals(subCategory, ignoreCase = true)) {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_subcategory_location)
                } else {
                    activity.selectedCategory = activity.getString(R.string.search_clientphoto_category_all_other)
                }

                // For gyoshuCd "01", the resolved label text is matched against fixed strings to
                // pick a filter-page tracking DTO; a label matching none of them sends nothing
                // here. Every branch builds WeddingClientInfo from client with !!, so client must
                // be non-null.
                if ("01" == activity.client3.gyoshuCd) {
                    when (activity.selectedCategory) {
                        "\u8863\u88f3\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, HallImageGalleryDressFilterPage(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u6319\u5f0f\u4f1a\u5834\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, ImageGalleryFilterWeddingHall(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u6599\u7406\u30fb\u30b1\u30fc\u30ad\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, HallImageGalleryDishFilterPage(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, ImageGalleryFilterAll(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u62ab\u9732\u30d1\u30fc\u30c6\u30a3\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, ImageGalleryFilterParty(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u4ed8\u5e2f\u8a2d\u5099\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, ImageGalleryFilterFacility(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, ImageGalleryFilterLocation(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                        "\u305d\u306e\u4ed6\u3059\u3079\u3066" -> TrackingHelper.track(activity.application, ImageGalleryFilterEtc(activity.client3.clientCd, activity.client3.hanCd, WeddingClientInfo.from(activity.client!!), RequestHelpers.currentHanCd(activity)))
                    }
                } else {
                    // Any other gyoshuCd sends the plain category link event carrying the label
                    // text.
                    TrackingHelper.track(activity.application, WeddingPhotoCategoryLink(activity.selectedCategory))
                }

                // The same key reading and precedence choose the photo list, so the label and the
                // photos come from matching branches. For example, sub "09" with no main selects
                // facilityPhotos.
                val photoMainCategory = if (data.containsKey("mainCategory")) data["mainCategory"] as String? else null
                val photoSubCategory = if (data.containsKey("subCategory")) data["subCategory"] as String? else null

                if ("allCategory".equals(photoMainCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.fetchedPhotos)
                } else if ("01".equals(photoMainCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.weddingHallPhotos)
                } else if ("02".equals(photoMainCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.partyPhotos)
                } else if ("02".equals(photoSubCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.dishPhotos)
                } else if ("04".equals(photoSubCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.dressPhotos)
                } else if ("09".equals(photoSubCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.facilityPhotos)
                } else if ("08".equals(photoSubCategory, ignoreCase = true)) {
                    activity.replacePhotos(activity.locationPhotos)
                } else {
                    activity.replacePhotos(activity.otherSubPhotos)
                }

                // re-register the tab listener
                val tabLayout = activity.categoryTabLayout
                // pendingCallback is detached and then attached again, so it ends up registered
                // exactly once on categoryTabLayout.
                val callback = activity.pendingCallback
                tabLayout.removeOnTabSelectedListener(callback)
                activity.categoryTabLayout.addOnTabSelectedListener(activity.pendingCallback)
                activity.loadProductNames()

                // The "01" page-view event carries sclogProp17, sclogProp31 and leadValue. These
                // are nulled after this block, so only the first page view after they are set
                // includes them.
                if ("01" == activity.client3.gyoshuCd) {
                    val app = activity.application
                    val clientDto = activity.client3
                    val hotelid = clientDto.clientCd
                    val hanId = clientDto.hanCd
                    val client = WeddingClientInfo.from(activity.client!!)
                    val customerInfo = RequestHelpers.currentHanCd(activity)
                    val categoryName = activity.selectedCategory
                    val prop17 = activity.sclogProp17
                    val prop31 = activity.sclogProp31
                    val lv = activity.leadValue
                    TrackingHelper.track(app, WeddingClientPhotoList(hotelid, hanId, client, customerInfo, categoryName, prop17, prop31, lv))
                } else {
                    // Other gyoshuCd values derive screenName with the same precedence. For
                    // example, main "allCategory" gives "photo_all", and a tab matching no code
                    // gives "photo_others".
                    val trackingMainCategory = if (data.containsKey("mainCategory")) data["mainCategory"] as String? else null
                    val trackingSubCategory = if (data.containsKey("subCategory")) data["subCategory"] as String? else null

                    if ("allCategory".equals(trackingMainCategory, ignoreCase = true)) {
                        activity.screenName = "photo_all"
                    } else if ("01".equals(trackingMainCategory, ignoreCase = true)) {
                        activity.screenName = "photo_weddingHall"
                    } else if ("02".equals(trackingMainCategory, ignoreCase = true)) {
                        activity.screenName = "photo_party"
                    } else if ("02".equals(trackingSubCategory, ignoreCase = true)) {
                        activity.screenName = "photo_dish"
                    } else if ("04".equals(trackingSubCategory, ignoreCase = true)) {
                        activity.screenName = "photo_dress"
                    } else if ("09".equals(trackingSubCategory, ignoreCase = true)) {
                        activity.screenName = "photo_facility"
                    } else if ("08".equals(trackingSubCategory, ignoreCase = true)) {
                        activity.screenName = "photo_location"
                    } else {
                        activity.screenName = "photo_others"
                    }

                    val app = activity.application
                    // The region slug comes from the client's hanCd, and the client code is the
                    // only vararg passed to the parameter builder.
                    val areaStr = AppUtils.toRegionSlug(activity.client3.hanCd)
                    val params = TrackingHelper.getParametersSemicolon(true, *arrayOf(activity.client3.clientCd))
                    val photoName = activity.screenName
                    val lv = activity.leadValue
                    TrackingHelper.track(app, HallDetailPhotoDto(areaStr, params, photoName, lv))
                }

                // These one-shot values and productCode are cleared on every kind 3 selection,
                // whichever tracking branch ran, so each applies to a single page view.
                activity.sclogProp17 = null
                activity.sclogProp31 = null
                activity.leadValue = null
                activity.productCode = null

                // The title is recomputed only after the photos and tracking are updated. A click
                // log is recorded only when resolveTabLabelId does not return -1.
                activity.currentTabTitle = activity.resolveCategoryTitle()
                val clickTabId = activity.resolveTabLabelId()

                if (clickTabId != -1) {
                    val app = activity.application
                    // resolveTabLabelId is called a second time rather than reusing clickTabId, so
                    // the log records the second call's result.
                    val clickTabIdValue = activity.resolveTabLabelId()
                    val clientCode = activity.client3.clientCd
                    val gyoshuCode = activity.client3.gyoshuCd
                    val hanCd = DalnoFenManager.getHanCd(activity.applicationContext)
                    val clusterCd = ClusterManager.getClusterCd(true)
                    DalnoFenManager.recordDalnoFen(app, PvLogTransmittedDataDto(clientCode, gyoshuCode, hanCd, clusterCd, clickTabIdValue))
                }

            }
            else -> {
                (target as ViewPager).currentItem = tab!!.position
            }
        }
    }

    /** The phase filter of a dandori tab: the tab kinds 1 to 5 are all, p1, p2, p3 and p4. */
    private fun dandoriTabValue(position: Int): String =
        when (AuthResultCode.tabKindsOf(5)[position]) {
            // For example, if the kinds array holds 3 at the given position, the filter is "p2".
            // Any value outside 1 to 4 gives "p4", and position must be a valid index into that
            // array.
            1 -> "all"
            2 -> "p1"
            3 -> "p2"
            4 -> "p3"
            else -> "p4"
        }
}
