/*
 * Handles the results of two network requests for the client detail screen, with kind choosing
 * which one. Kind 0 is for fair data: it hides the fair balloon on start and on error. On a
 * success with a non-empty fair list, it posts a DispatchRunnable after a short delay. Any other
 * kind is for recommendations: on error it hides the recommendation layout, slider and divider,
 * and on success the activity's clientDto.gyoshuCd chooses between filling the slider ("01") and
 * inflating a row of cassette views ("02"). The callback reads and writes views and fields owned
 * by the activity, and a HallBasicInfoRecommendSlider event is tracked only when recommendations
 * were actually shown.
 */
package net.Zenrorex.activity.hall

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.dispatch.DispatchRunnable
import app.interceptor.RequestCallback
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageSize3
import app.media.ImageTransform
import app.ui2.ClientSliderItem
import app.util2.AppUtils
import app.common.MiscUtils
import app.util2.CommonUtil
import app.util3.AppUtils2
import app.imageconfig.CollectionUtils
import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientBasicRecommendDto
import net.Zenrorex.dto.ws.RecommendHallClientResults
import net.Zenrorex.dto.ws.SearchShimidashiFairResults
import net.Zenrorex.dto.ws.recommend.hallClient.Client
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecom
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallBasicInfoRecommendSlider
import net.Zenrorex.ui.ZexyTextView

/**
 * kind 0 reports fair results; any other value reports recommendation results, in every one of the
 * three callbacks.
 */
class ClientBasicCallback(
    val activity: ClientBasicActivity,
    val kind: Int)
    : RequestCallback {

    /**
     * Only kind 0 reacts to the start, by hiding the fair balloon; other kinds leave their views
     * as they are until onSuccess or onError.
     */
    override fun onStart2() {
        when(kind) {
            0 -> {
                //フェアのふきだし非表示
                CommonUtil.setActivityViewVisibility(activity, R.id.ll_container_weekend_fair_body, View.GONE)
            }
            else -> {
            }
        }
    }

    /**
     * The error code what is ignored; any failure hides the same views that an empty result would
     * leave hidden.
     */
    override fun onError(what: Int) {
        when(kind) {
            0 -> {
                //フェアのふきだし非表示
                CommonUtil.setActivityViewVisibility(activity, R.id.ll_container_weekend_fair_body, View.GONE)
            }
            else -> {
                activity.recommendLayout.setVisibility(View.GONE)
                activity.recommendSliderView.setVisibility(View.GONE)
                activity.recommendDividerView.setVisibility(View.GONE)
            }
        }
    }
    private fun doNothing() {}

    override fun onSuccess(instance: Any?) {
        when(kind) {
            //フェア情報
            0 -> {
                // A null instance passes the nullable cast and is then rejected by the check
                // below; an instance of another type throws ClassCastException.
                val data = instance as SearchShimidashiFairResults?

                if (data != null
                    && data.clientShimidashiRalneZo != null
                    && !CollectionUtils.isNullOrEmpty(data.clientShimidashiRalneZo!!.clientShimidashiFair)) {
                    // The runnable runs 100 ms later on a Handler bound to the calling thread's
                    // Looper; when the data, its container or the fair list is null or empty,
                    // nothing is posted and the balloon stays hidden from onStart2.
                    Handler().postDelayed(
                        DispatchRunnable(
                            26,
                            activity, data
                        ), 100
                    )
                }
            }
            else -> {
                // Same nullable cast as kind 0, so a null result falls through to the empty-list
                // handling below.
                val data = instance as RecommendHallClientResults?

                var clientList: List<ClientSliderItem> = emptyList()
                // Only gyoshuCd "01" and "02" render anything; any other code leaves the
                // recommendation views untouched on success.
                if (activity.clientDto.gyoshuCd == "01") {
                    val personalizedRecomList = data?.personalizedRecomList
                    if ((personalizedRecomList != null) && personalizedRecomList.personalizedRecom.isNullOrEmpty() == false) {
                        //clientがnullのものを除外
                        val filteredPersonalizedRecomList = mutableListOf<PersonalizedRecom>()
                        // Entries whose clientList or client list is null are dropped, so the
                        // flattening below can dereference both without checks.
                        personalizedRecomList.personalizedRecom?.let {
                            for(item in it) {
                                if(item.clientList != null && item.clientList.client != null)
                                    filteredPersonalizedRecomList.add(item)
                            }
                        }
                        //パーソナライズ抽出
                        val clientFromMypageList = mutableListOf<Client>()
                        filteredPersonalizedRecomList.forEach {
                            // toCollection appends each entry's clients in order, so earlier
                            // entries come first and clients repeated across entries are kept
                            // twice.
                            it.clientList.client.toCollection(clientFromMypageList)
                        }
                        // Each client becomes a slider item built from its code, name and hallInfo
                        // fields, with the remaining arguments fixed. take(10) keeps the first
                        // ten: with 3 entries of 4 clients each (12 in all), the last 2 clients of
                        // the third entry are dropped.
                        clientList =
                            clientFromMypageList.map{
                                ClientSliderItem(it.clientCd, it.hallInfo.gyoshuCd, it.clientNm,
                                    it.hallInfo.mainImageUrl, it.hallInfo.accessStation, it.hallInfo.areaNm, true,
                                    false, false, -1)
                            }.take(10)//最大10件
                    }
                    // The list is empty when data is null, there are no entries, or every entry
                    // was filtered out; then the slider and divider are hidden.
                    if (clientList.isEmpty()) {
                        activity.recommendSliderView.setVisibility(View.GONE)
                        activity.recommendDividerView.setVisibility(View.GONE)
                    }
                    else {
                        // The divider is shown together with the slider, and tracking happens only
                        // on this non-empty path.
                        activity.recommendSliderView.setItems(clientList)
                        activity.recommendDividerView.setVisibility(View.VISIBLE)
                        TrackingHelper.track(activity.application, HallBasicInfoRecommendSlider(AppUtils.toRegionSlug(activity.clientDto.hanCd)))
                    }
                }
                else if (activity.clientDto.gyoshuCd == "02") {
                    //clientがnullのものを除外
                    val recommendClubClientCollection = mutableListOf<ClientBasicRecommendDto>()
                    // The safe-call chain makes a null result or null list run no iterations,
                    // leaving the collection empty.
                    data?.personalizedRecomList?.personalizedRecom?.forEach{
                        // return@forEach skips only the current entry, acting like continue.
                        val childClientList = it.clientList ?: return@forEach
                        if(childClientList.client == null) return@forEach
                        childClientList.client.forEach {
                            recommendClubClientCollection.add(ClientBasicRecommendDto().apply {
                                gyoshuCd = "01"
                                clientCd = it.clientCd
                                clientName = it.clientNm
                                areaName = it.hallInfo.areaNm
                                imageUrl = it.hallInfo.mainImageUrl
                            })
                        }
                    }

                    // With nothing to show, the method returns before the layout is made visible
                    // or tracked, so the recommend layout keeps its previous visibility.
                    if(recommendClubClientCollection.isEmpty()) {
                        return
                    }
                    val inflater = LayoutInflater.from(activity)
                    val recommendHallLayout = activity.findViewById<LinearLayout>(R.id.hall_client_recommend_hall_layout)
                    // Cassettes from an earlier success are cleared first, so a repeated callback
                    // does not stack duplicate cards.
                    recommendHallLayout.removeAllViews()

                    for(i in recommendClubClientCollection.indices) {
                        // The parent is passed only for layout params; attachToRoot is false
                        // because the view is added explicitly at the end of the loop.
                        val view: View = inflater.inflate(R.layout.hall_client_clip_history_cassette, recommendHallLayout, false)
                        val cassetteItemLayout = view.findViewById<View>(R.id.bookmark_history_item_layout)
                        val cassetteMainImageLayout = view.findViewById<View>(R.id.hall_client_item_main_image_layout)
                        val cassetteImage = view.findViewById<ImageView>(R.id.bookmark_history_item_image)
                        val cassetteMainTextLayout = view.findViewById<View>(R.id.hall_client_item_main_text_layout)
                        val cassetteCassetteTextView = view.findViewById<ZexyTextView>(R.id.bookmark_history_item_main_textview)
                        //イメージサイズ

                        val cardViewLayoutLength = (CommonUtil.getScreenWidth(activity) / 1.9).toInt()
                        // The image is a square whose side is the screen width divided by 1.9 and
                        // truncated: a 1080 px screen gives 568 px. The text view gets the same
                        // width, so the name wraps under the image.
                        cassetteImage.setLayoutParams(FrameLayout.LayoutParams(
                            cardViewLayoutLength,
                            cardViewLayoutLength
                        ))
                        cassetteCassetteTextView.setWidth(cardViewLayoutLength)

                        // The 12 dp top padding separates the name from the image above it.
                        cassetteMainTextLayout.setPadding(0, AppUtils2.dpToPx(activity.applicationContext, 12), 0, 0)

                        val cardViewLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        //先頭と末尾は外側の余白を広く取る
                        if(i == 0) {
                            // The first card gets a 20 dp left margin only. So with a single item
                            // there is no right margin, because i == 0 wins over the last-item
                            // check.
                            cardViewLayoutParams.setMargins(
                                AppUtils2.dpToPx(activity.applicationContext, 20),
                                0,
                                0,
                                0
                            )
                        }
                            else {
                            // Later cards get a 12 dp left gap, and the last one also gets 20 dp
                            // on the right; three items give (20,0), (12,0), (12,20) as left and
                            // right margins.
                            cardViewLayoutParams.setMargins(
                                AppUtils2.dpToPx(activity.applicationContext, 12),
                                0,
                                if(i == recommendClubClientCollection.size - 1) AppUtils2.dpToPx(activity.applicationContext, 20) else 0,
                                0
                            )
                        }
                        // The margins go on the item layout inside the inflated view, not on the
                        // view that is added to the row.
                        cassetteItemLayout.setLayoutParams(cardViewLayoutParams)

                        // The same background color resource is passed for all three drawable
                        // slots of the load options.
                        val emptyDrawable = R.color.base_bg
                        MiscUtils.checkNotNull(ImageTransform)
                        val imageSizes = listOf<ImageSize3>(
                            ImageSize.SIZE_544_544,
                            ImageSize.SIZE_218_218
                        )
                        val loadOptions = ImageLoadOptions(emptyDrawable, emptyDrawable, emptyDrawable, imageSizes,
                            false, emptyList<Any>(), null, null, null)
                        MiscUtils.loadImage(
                            recommendClubClientCollection.get(i).imageUrl,
                            cassetteImage,
                            loadOptions
                        )
                        cassetteCassetteTextView.setText(recommendClubClientCollection.get(i).clientName)
                        // Both the image area and the text area use the activity as click listener
                        // and carry the DTO as their tag, so the activity can tell from the tag
                        // which client was tapped.
                        cassetteMainImageLayout.setOnClickListener(activity)
                        cassetteMainImageLayout.setTag(recommendClubClientCollection.get(i))
                        cassetteMainTextLayout.setOnClickListener(activity)
                        cassetteMainTextLayout.setTag(recommendClubClientCollection.get(i))
                        //リストに追加
                        recommendHallLayout.addView(view)
                    }

                    //リコメンドLayout表示
                    CommonUtil.setActivityViewVisibility(activity, R.id.hall_clientbasic_recommend_layout, View.VISIBLE)
                    activity.updateBottomMargin()
                    TrackingHelper.track(activity.application, HallBasicInfoRecommendSlider(AppUtils.toRegionSlug(activity.clientDto.hanCd)))
                }
            }
        }
    }

}
