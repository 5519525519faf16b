/*
 * Builds each row of a home-screen ListView from a list of HomeDto items, choosing a layout by the
 * item's type enum. getViewTypeCount and getItemViewType tell the list how many row kinds exist
 * and which kind each position is, so getView can cast a recycled convertView's tag to the holder
 * made for that same kind. Most row kinds inflate once, cache child views in a holder kept as the
 * view's tag, and rebind data on every call; header, counter and empty rows are inflated fresh
 * each time. Client cells are filled by bindSearchClient, and mutable fields such as searchWord,
 * bannerPosition and rankingPending carry state between calls that callers set from outside.
 */
package app.home.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import collection.CollectionUtils as AppUtils
import app.banner.BannerAdapter
import app.banner.ItemDiffCallback
import app.callbacks.SwitchClickListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.ClipAndCellHolder
import app.util2.CommonUtil
import app.feed.FeedSpacingDecoration
import app.delegate.MultiTypeDelegate
import app.home.wedding.HomeWeddingEventListener
import feedback.IdToken
import app.helpers.TaggedHandler
import app.action.ActionRouter
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.common.MiscUtils
import app.preference.ninzu.NinzuSettings
import app.home.TodofukenRankingAdapter
import app.cluster2.PlanSettings
import app.feed4.ClickUtils
import view.ViewUtils
import app.api.WeddingUtils
import core.wrapper.DelegatingHolder

import net.Zenrorex.R
import net.Zenrorex.activity.home.HobbiesSliderLayout
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.dto.home.ClientSliderDto
import net.Zenrorex.dto.home.HomeDto
import net.Zenrorex.dto.home.HomeFeelingTasteDto
import net.Zenrorex.feature.bunched.banner.ui.view.BunchedBannerCarousel
import net.Zenrorex.ui.ClusterSwitchButton
import net.Zenrorex.ui.ZexyTextView

/**
 * Receives the same items list it hands to ArrayAdapter, so the base adapter and getView read one
 * shared list; the rows change when that list changes and the adapter is notified.
 */
class HomeAdapter(activity: FragmentActivity, items: ArrayList<HomeDto>, fragment: HomeWeddingFragment?) : ArrayAdapter<HomeDto>(activity, 0, items) {
    /**
     * The activity passed in, set in init; every row uses it for strings, colors, drawables and
     * dimensions.
     */
    @JvmField
    val context: Context
    /**
     * Obtained in init from the layout inflater system service and used for every row layout
     * except the history cards, which use LayoutInflater.from(context).
     */
    val inflater: LayoutInflater
    /**
     * Indexed directly by position in getItemViewType and getView, so it must hold an entry for
     * every position the list asks about.
     */
    val items: ArrayList<HomeDto>
    /**
     * May be null; only the client header reads it, to decide whether the in-list search bar is
     * shown, and a null fragment counts as the floating bar not being shown.
     */
    @JvmField
    val fragment: HomeWeddingFragment?
    var searchWord: String? = ""
    /**
     * Screen width computed once in init; history cards use it as their width and as both sides of
     * their square image.
     */
    val cardWidth: Int
    /**
     * Must be set before any banner slider row is bound, because getView dereferences it with !!
     * and throws a NullPointerException while it is null.
     */
    var bannerListener: HomeWeddingEventListener? = null
    /**
     * Page index the banner carousel is moved to each time its row is bound, so a rebind reopens
     * the carousel on this page.
     */
    var bannerPosition = 0
    /**
     * Starts true and is cleared after the ranking row is first bound; while it is false, later
     * binds leave the ranking title and adapter untouched, so it has to be set back to true for
     * new ranking data to appear.
     */
    var rankingPending = true
    /**
     * One view type per enum constant; together with getItemViewType this lets ListView recycle a
     * row only into a position of the same kind. With N constants, every type id must fall in
     * 0..N-1.
     */
    override fun getViewTypeCount(): Int {
        return HomeDto.HOME_ITEM_TYPE.values().size
    }

    /**
     * Uses the enum's number as the type id; ListView needs it below getViewTypeCount, so each
     * constant's number has to be distinct and within that range.
     */
    override fun getItemViewType(position: Int): Int {
        return this.items[position].type.number
    }

    /**
     * Dispatches on the item's type. Each branch either reuses convertView with its cached holder
     * or inflates a new layout, then binds the item and returns the row. Any type not handled ends
     * in IllegalStateException.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (this.items[position].type) {
            // Recommendation and feeling-taste rows share one slider layout and holder; only the
            // source of the title differs.
            HomeDto.HOME_ITEM_TYPE.RECOMMEND, HomeDto.HOME_ITEM_TYPE.FEELING_TASTE -> {
                val view: View
                val holder: HobbiesSliderViewHolder
                // First use of this row kind: the layout is inflated with attachToRoot false so
                // ListView can attach it, and the three child views are cached in the tag.
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.home_hobbies_slider_layout, parent, false)
                    holder = HobbiesSliderViewHolder()
                    holder.titleView = view.findViewById<TextView>(R.id.home_slider_title)
                    holder.sliderLayout = view.findViewById<HobbiesSliderLayout>(R.id.home_hobbies_slider_layout)
                    holder.scrollView = view.findViewById<HorizontalScrollView>(R.id.horizon_scrollView_slider)
                    view.setTag(holder)
                } else {
                    holder = convertView.getTag() as HobbiesSliderViewHolder
                    // A recycled row may still be scrolled sideways from its previous item, so it
                    // is returned to the start before the new data is bound.
                    holder.scrollView.smoothScrollTo(0, 0)
                    view = convertView
                }
                val titleView = holder.titleView
                val homeDto = this.items[position]
                // RECOMMEND gets a fixed string title. Any other type reaching this point is cast
                // to HomeFeelingTasteDto, so such items must be that subclass or a
                // ClassCastException follows.
                if (homeDto.type == HomeDto.HOME_ITEM_TYPE.RECOMMEND) {
                    titleView.setText(this.context.getString(R.string.home_recommend_hall_title))
                } else {
                    titleView.setText((homeDto as HomeFeelingTasteDto).title)
                }
                // The slider layout fills its own children from the item and is handed a
                // TaggedHandler built on this adapter to report back through.
                holder.sliderLayout.bind(homeDto, TaggedHandler(2, this))
                return view
            }

            // History row: a clickable header plus one card per slider entry, with the cards added
            // by hand into a horizontal LinearLayout.
            HomeDto.HOME_ITEM_TYPE.HISTORY -> {
                val view: View
                val holder: SliderViewHolder
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.home_slider_layout, parent, false)
                    holder = SliderViewHolder()
                    holder.header = view.findViewById<FrameLayout>(R.id.home_slider_header)
                    holder.headerImage = view.findViewById<ImageView>(R.id.home_slider_image_header)
                    holder.titleView = view.findViewById<ZexyTextView>(R.id.home_slider_title)
                    holder.sliderLayout = view.findViewById<LinearLayout>(R.id.home_slider_layout)
                    holder.scrollView = view.findViewById<HorizontalScrollView>(R.id.horizon_scrollView_slider)
                    view.setTag(holder)
                } else {
                    holder = convertView.getTag() as SliderViewHolder
                    holder.scrollView.smoothScrollTo(0, 0)
                    view = convertView
                }
                val header = holder.header
                val slider = this.items[position]
                val sliderLayout = holder.sliderLayout
                // The header's tag holds the row type and its click handler receives the whole
                // item. The foreground drawable is reapplied on every bind.
                header.setTag(slider.type)
                holder.headerImage.setVisibility(View.VISIBLE)
                header.setForeground(this.context.getDrawable(R.drawable.home_highlight))
                header.setOnClickListener(SwitchClickListener(9, this, slider))
                holder.titleView.setText(this.context.getString(R.string.home_history_title))
                val mSliderDtos = slider.mSliderDtoList
                val type = slider.type
                // Cards are rebuilt only when the list has entries; with a null or empty list the
                // layout is left as it is, so a recycled row keeps the cards it already had.
                if (!AppUtils.isNullOrEmpty(mSliderDtos)) {
                    // Removes cards from any earlier bind before adding this item's cards, so a
                    // recycled row never shows both sets.
                    sliderLayout.removeAllViews()
                    for (sliderDto in mSliderDtos) {
                        // Each card is inflated against parent only to get layout params, and is
                        // then added to sliderLayout below rather than to parent.
                        val artViewLayoutView = LayoutInflater.from(this.context).inflate(R.layout.home_slider_client_item, parent, false)
                        val sliderItemLayout = artViewLayoutView.findViewById<View>(R.id.home_slider_client_item)
                        // Width is cardWidth and height is -2, the value of
                        // LayoutParams.WRAP_CONTENT; the right margin spaces neighbouring cards
                        // apart.
                        val layoutParam = LinearLayout.LayoutParams(this.cardWidth, -2)
                        layoutParam.rightMargin = this.context.getResources().getDimensionPixelSize(R.dimen.stretch_8)
                        sliderItemLayout.setLayoutParams(layoutParam)
                        val cardView = artViewLayoutView.findViewById<View>(R.id.home_slider_item_main_image_layout) as CardView
                        val artView = artViewLayoutView.findViewById<View>(R.id.home_slider_item_main_image) as ImageView
                        val informationSliderWordView = artViewLayoutView.findViewById<View>(R.id.home_info_slider_layout)
                        val clientNameView = artViewLayoutView.findViewById<View>(R.id.home_slider_item_client_name) as TextView
                        val accessAreaView = artViewLayoutView.findViewById<View>(R.id.home_slider_item_area_name) as TextView
                        val fairView = artViewLayoutView.findViewById<View>(R.id.home_slider_fair_list)
                        // Forces a square image of cardWidth by cardWidth, for example 1080 by
                        // 1080 pixels when cardWidth is 1080.
                        artView.setLayoutParams(FrameLayout.LayoutParams(this.cardWidth, this.cardWidth))
                        sliderLayout.addView(artViewLayoutView)
                        // Only entries with clientOnFlag load a picture; otherwise the card just
                        // gets the base background color.
                        if (sliderDto.clientOnFlag) {
                            // Builds the requested size list: for gyoshuCd "01" it holds only
                            // SIZE_544_544, and for any other code the transform is appended,
                            // giving two entries.
                            val sizeList = ArrayList<Any>(listOf(ImageSize.SIZE_544_544))
                            val transform = ImageTransform.INSTANCE
                            if ("01" != sliderDto.gyoshuCd) {
                                sizeList.add(transform)
                            }
                            val imageUrl = sliderDto.clientImageUrl
                            val color: Int = R.color.base_bg
                            MiscUtils.checkNotNull(transform)
                            if (sizeList.isEmpty()) {
                                throw IllegalArgumentException("\u8aad\u307f\u8fbc\u307f\u753b\u50cf\u30b5\u30a4\u30ba\u304c\u672a\u6307\u5b9a\u3067\u3059\u3002\u753b\u50cf\u30b5\u30a4\u30ba\u3092\u6307\u5b9a\u3059\u308b\u5834\u5408\u306f\u6700\u4f4e\u4e00\u3064\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u3002")
                            }
                            // The same color resource fills the first three options, followed by
                            // the size list and an empty list.
                            MiscUtils.loadImage(
                                imageUrl, artView,
                                ImageLoadOptions(color, color, color, sizeList, false, emptyList<Any>(), null, null, null)
                            )
                        } else {
                            cardView.setCardBackgroundColor(this.context.getColor(R.color.base_bg))
                        }
                        clientNameView.setText(sliderDto.clientName)
                        // The area text is built from the whole slider entry; a blank result hides
                        // the view with GONE so it takes no space.
                        val areaWord = MiscUtils.buildAreaName(sliderDto)
                        if (MiscUtils.isBlank(areaWord)) {
                            accessAreaView.setVisibility(View.GONE)
                        } else {
                            accessAreaView.setVisibility(View.VISIBLE)
                            accessAreaView.setText(areaWord)
                        }
                        // Each card gets its own ClientSliderDto pairing the entry with the row
                        // type, so its click handlers know which row kind the click came from.
                        val homeSlider = ClientSliderDto()
                        homeSlider.clientDto = sliderDto
                        homeSlider.type = type
                        // The image, the text block and the fair link each get a listener over the
                        // same data, told apart by the codes 2, 0 and 1.
                        cardView.setOnClickListener(ClientSliderClickListener(this, homeSlider, 2))
                        informationSliderWordView.setOnClickListener(ClientSliderClickListener(this, homeSlider, 0))
                        // The fair link is shown and given a listener only when the entry reports
                        // a fair; otherwise it is GONE.
                        if (sliderDto.isFairAvailable) {
                            fairView.setVisibility(View.VISIBLE)
                            fairView.setOnClickListener(ClientSliderClickListener(this, homeSlider, 1))
                        } else {
                            fairView.setVisibility(View.GONE)
                        }
                    }
                }
                return view
            }

            // Client header: always inflated anew, ignoring convertView, so nothing from an
            // earlier bind carries over.
            HomeDto.HOME_ITEM_TYPE.CLIENT_HEADER -> {
                val homeDto = this.items[position]
                val view = this.inflater.inflate(R.layout.home_client_header, parent, false)
                val floatLayout = view.findViewById<View>(R.id.home_search_layout)
                // Tapping the search area sends tab code 0 through a TabClickListener on this
                // adapter.
                floatLayout.setOnClickListener(TabClickListener(this, 0))
                val clusterSwitchButton = view.findViewById<ClusterSwitchButton>(R.id.home_cluster_switch_button)
                val homeClusterDto = homeDto.homeClusterDto
                // Picks a valid tkch entry, if there is one, from the cluster's list; the setting
                // check below depends on it.
                val clientTkchDto = WeddingUtils.findValidClientTkchCd(homeClusterDto.tkchDtoList)
                // The cluster switch is visible only when gyoshuCD is "01", there is no valid
                // entry or it lacks the ninzu setting, and the search found at least one result.
                // For example, searchResult 0 hides it even when the code matches.
                if ("01" == homeClusterDto.gyoshuCD) {
                    if ((clientTkchDto == null || !NinzuSettings.isNinzuSetting(clientTkchDto)) && homeClusterDto.searchResult >= 1) {
                        clusterSwitchButton.setVisibility(View.VISIBLE)
                        // The button's word comes from the cluster code, mapped through
                        // PlanSettings.fromCode and then DescriptorKind.getClusterWord.
                        clusterSwitchButton.setClusterWord(
                            DescriptorKind.getClusterWord(
                                PlanSettings.fromCode(
                                    homeClusterDto.clusterCD
                                )
                            )
                        )
                        // Tab code 2 marks clicks from this button.
                        ClickUtils.setClickListenerSafe(clusterSwitchButton, TabClickListener(this, 2))
                    } else {
                        clusterSwitchButton.setVisibility(View.GONE)
                    }
                } else {
                    clusterSwitchButton.setVisibility(View.GONE)
                }
                val floatVisibility: Int
                // While the fragment shows its floating search bar, this in-list bar is INVISIBLE
                // rather than GONE, so the header keeps its height.
                if (this.fragment == null || !this.fragment.isFloatSearchShown) {
                    floatVisibility = View.VISIBLE
                } else {
                    floatVisibility = View.INVISIBLE
                }
                floatLayout.setVisibility(floatVisibility)
                // Read once into a local because searchWord is a mutable var. A null or empty word
                // shows the default hint in a faded color; otherwise the word is shown in the deep
                // base color.
                val searchWord = this.searchWord
                val searchText = view.findViewById<View>(R.id.home_search_text) as TextView
                if (TextUtils.isEmpty(searchWord)) {
                    searchText.setText(this.context.getString(R.string.home_float_search_text_default))
                    searchText.setTextColor(this.context.getColor(R.color.dorado_alpha_30))
                } else {
                    searchText.setText(searchWord)
                    searchText.setTextColor(this.context.getColor(R.color.base_deep))
                }
                return view
            }

            // Rows without data are inflated anew on each call and never read convertView.
            HomeDto.HOME_ITEM_TYPE.NAVI_HEADER -> return this.inflater.inflate(R.layout.home_navi_header, parent, false)
            // Client row: one layout holding three alternative sub-layouts (navi, enlarged single
            // card, two-up cells), and each bind makes exactly one of them visible.
            HomeDto.HOME_ITEM_TYPE.CLIENT -> {
                val view: View
                val holder: ClientItemViewHolder
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.home_client_item, parent, false)
                    holder = ClientItemViewHolder()
                    holder.normalLayout = view.findViewById<View>(R.id.home_normal_client_layout)
                    holder.horizontalLayout = view.findViewById<View>(R.id.home_client_item_horizontal)
                    holder.naviLayout = view.findViewById<View>(R.id.home_client_navi_client_layout)
                    // Two cell holders for the side-by-side layout and one for the enlarged layout
                    // are built once and kept in the tag.
                    holder.itemHolders = arrayOf(
                        ClipAndCellHolder(view.findViewById<View>(R.id.home_client_item_1)),
                        ClipAndCellHolder(view.findViewById<View>(R.id.home_client_item_2))
                    )
                    holder.singleItem = ClipAndCellHolder(view.findViewById<View>(R.id.home_client_item_horizontal))
                    // The navi variant's three text views are collected into an IdToken and stored
                    // on the holder.
                    val naviInfo = IdToken(23, false)
                    naviInfo.nameAccess = view.findViewById<ZexyTextView>(R.id.home_client_navi_name_access)
                    naviInfo.accessStation = view.findViewById<ZexyTextView>(R.id.home_client_navi_access_station)
                    naviInfo.areaHallType = view.findViewById<ZexyTextView>(R.id.home_client_navi_area_hall_type)
                    holder.naviInfo = naviInfo
                    view.setTag(holder)
                } else {
                    holder = convertView.getTag() as ClientItemViewHolder
                    view = convertView
                }
                val item = this.items[position]
                // Only the first client decides which variant is shown; with a null or empty
                // client list nothing is bound and the view is returned as it was.
                if (item != null && !AppUtils.isNullOrEmpty(item.mSearchClientDtoList)) {
                    val clientDtoModern = item.mSearchClientDtoList[0]
                    // packKbn "40" selects the text-only navi layout and returns before the other
                    // variants are bound.
                    if ("40" == clientDtoModern.packKbn) {
                        holder.normalLayout.setVisibility(View.GONE)
                        holder.horizontalLayout.setVisibility(View.GONE)
                        holder.naviLayout.setVisibility(View.VISIBLE)
                        (holder.naviInfo.nameAccess as ZexyTextView).setText(clientDtoModern.name)
                        (holder.naviInfo.accessStation as ZexyTextView).setText(clientDtoModern.accessStation)
                        val areaHallTypeView = holder.naviInfo.areaHallType as ZexyTextView
                        // Joins area and hall type: both present gives "Area / Hall", only one
                        // present gives that one alone, and neither gives an empty string.
                        val builder = StringBuilder()
                        if (MiscUtils.isNotBlank(clientDtoModern.areaName)) {
                            builder.append(clientDtoModern.areaName)
                        }
                        if (MiscUtils.isNotBlank(clientDtoModern.hallType)) {
                            if (MiscUtils.isBlank(clientDtoModern.areaName)) {
                                builder.append("")
                                builder.append(clientDtoModern.hallType)
                            } else {
                                builder.append(" / ")
                                builder.append(clientDtoModern.hallType)
                            }
                        }
                        areaHallTypeView.setText(
                            CommonUtil.replaceBackslashWithYen(
                                builder.toString()
                            )
                        )
                        return view
                    }
                    // dispEnlargeFlg shows a single wide card instead of the two-up cells.
                    if (clientDtoModern.dispEnlargeFlg) {
                        holder.normalLayout.setVisibility(View.GONE)
                        holder.horizontalLayout.setVisibility(View.VISIBLE)
                        holder.naviLayout.setVisibility(View.GONE)
                        val singleHolder = holder.singleItem
                        val imageView = singleHolder.c as ImageView
                        val frame = singleHolder.d as View?
                        var listItemViewWidth = 0
                        if (frame != null) {
                            // The frame is measured at exactly the screen width with unconstrained
                            // height so its width is known before layout; without a frame the
                            // width stays 0.
                            frame.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    CommonUtil.getScreenSize(this.context).x,
                                    View.MeasureSpec.EXACTLY
                                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            listItemViewWidth = frame.measuredWidth
                        }
                        // The image gets 60% of the width left after subtracting 40dp. For
                        // example, a 1080px frame at density 3 gives (1080 - 120) * 0.6 = 576px.
                        val listImageWidth = ((listItemViewWidth - CommonUtil.dpToPixels(this.context, 40)) * 0.6).toInt()
                        // The frame's height is derived from the image width through
                        // ViewUtils.calcHeight with 14, while the image itself is made square.
                        ViewUtils.setViewSize(
                            frame, listImageWidth,
                            ViewUtils.calcHeight(14, listImageWidth)
                        )
                        ViewUtils.setViewSize(
                            imageView, listImageWidth,
                            listImageWidth
                        )
                        bindSearchClient(clientDtoModern, holder.singleItem)
                        return view
                    }
                    // Default two-up layout: the first client always fills the left cell.
                    holder.normalLayout.setVisibility(View.VISIBLE)
                    holder.horizontalLayout.setVisibility(View.GONE)
                    holder.naviLayout.setVisibility(View.GONE)
                    bindSearchClient(clientDtoModern, holder.itemHolders[0])
                    // Only exactly two clients bind the second cell; any other count, one or more
                    // than two, takes the branch below, where the second cell's listener is
                    // cleared and its parts are hidden, one with INVISIBLE so its space stays
                    // reserved and the rest with GONE.
                    if (item.mSearchClientDtoList.size == 2) {
                        bindSearchClient(item.mSearchClientDtoList[1], holder.itemHolders[1])
                        return view
                    }
                    (holder.itemHolders[1].b as View).setOnClickListener(null)
                    (holder.itemHolders[1].a as View).setVisibility(View.INVISIBLE)
                    (holder.itemHolders[1].b as View).setVisibility(View.GONE)
                    (holder.itemHolders[1].z as FrameLayout).setVisibility(View.GONE)
                }
                return view
            }

            HomeDto.HOME_ITEM_TYPE.NO_ITEM -> return this.inflater.inflate(R.layout.home_client_not_found, parent, false)
            // Counter row: inflated fresh; its button sends tab code 1 through TabClickListener.
            HomeDto.HOME_ITEM_TYPE.NAVI_COUNTER -> {
                val view = this.inflater.inflate(R.layout.home_navi_counter, parent, false)
                val coinButton = view.findViewById<View>(R.id.home_navi_counter_button)
                coinButton.setOnClickListener(TabClickListener(this, 1))
                return view
            }

            // Banner slider: the carousel and its select listener are set up once per view, but a
            // new BannerAdapter is built on every bind.
            HomeDto.HOME_ITEM_TYPE.BUNCHED_BANNER_SLIDER -> {
                val view: View
                val holder: BannerViewHolder
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.bunched_banner_slider_layout, parent, false)
                    holder = BannerViewHolder()
                    holder.carousel = view.findViewById<BunchedBannerCarousel>(R.id.bunched_banner_slider)
                    holder.carousel.onSelectListener = ActionRouter(27, this)
                    view.setTag(holder)
                } else {
                    holder = convertView.getTag() as BannerViewHolder
                    view = convertView
                }
                val bannerCarousel = holder.carousel
                val mediator = bannerCarousel.tabLayoutMediator
                // Detach the previous tab mediator before the adapter is replaced
                if (mediator != null && mediator.isAttached) {
                    mediator.detach()
                }
                // Clearing the pager's adapter first unbinds the old pages before the new adapter
                // is set on the carousel.
                bannerCarousel.pager.setAdapter(null as RecyclerView.Adapter<*>?)
                val bunchedBannerSliderList = this.items[position].bunchedBannerSliderList
                // The new adapter receives this row's banner list through submitList after it is
                // attached, and the carousel then jumps to bannerPosition.
                val bannerAdapter = BannerAdapter(ItemDiffCallback.INSTANCE)
                bannerAdapter.delegatingHolder = DelegatingHolder(6, this)
                bannerAdapter.listener = bannerListener!!
                bannerCarousel.setAdapter(bannerAdapter)
                bannerAdapter.submitList(bunchedBannerSliderList)
                bannerCarousel.setCurrentItem(bannerPosition)
                return view
            }

            // Popular tag row: each tag becomes a TextView inside a FlexboxLayout.
            HomeDto.HOME_ITEM_TYPE.POPULAR_MELROZA_TAG -> {
                val view: View
                val holder: MelrozaTagViewHolder
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.popular_melroza_tag_area_layout, parent, false)
                    holder = MelrozaTagViewHolder()
                    holder.tagArea = view.findViewById<View>(R.id.popular_melroza_tag_area) as FlexboxLayout
                    view.setTag(holder)
                } else {
                    holder = convertView.getTag() as MelrozaTagViewHolder
                    view = convertView
                }
                val popularMelrozaTags = this.items[position].popularMelrozaTagList
                val oldTags = holder.tags
                val tagsArea = holder.tagArea
                // Compares the new list with the one last drawn in this holder using equals; when
                // they match, the existing tag views are kept instead of being rebuilt on every
                // bind. The list is stored only after a rebuild.
                if (popularMelrozaTags != oldTags) {
                    tagsArea.removeAllViews()
                    for (melrozaTag in popularMelrozaTags) {
                        // Each tag is inflated against tagsArea for its layout params, then added
                        // by hand, and its click passes the tag itself through
                        // SwitchClickListener.
                        val tagView = this.inflater.inflate(R.layout.popular_melroza_tag_item, tagsArea, false) as TextView
                        tagView.setText(melrozaTag.label)
                        ClickUtils.setClickListenerSafe(tagView, SwitchClickListener(8, this, melrozaTag))
                        tagsArea.addView(tagView)
                    }
                    holder.tags = popularMelrozaTags
                }
                return view
            }

            // Ranking row: a horizontal RecyclerView nested inside a list row.
            HomeDto.HOME_ITEM_TYPE.TODOFUKEN_RANKING -> {
                val view: View
                val holder: TodofukenRankingSliderViewHolder
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.todofuken_ranking_slider_area_layout, parent, false)
                    holder = TodofukenRankingSliderViewHolder()
                    holder.titleView = view.findViewById<View>(R.id.todofuken_ranking_title) as TextView
                    val sliderView = view.findViewById<View>(R.id.todofuken_ranking_slider) as RecyclerView
                    holder.sliderView = sliderView
                    // Orientation 0 is RecyclerView.HORIZONTAL. The layout manager and spacing
                    // decoration are added only when the view is created, so they do not pile up
                    // when the view is reused.
                    sliderView.setLayoutManager(LinearLayoutManager(view.getContext(), 0, false))
                    sliderView.addItemDecoration(FeedSpacingDecoration(2))
                    view.setTag(holder)
                } else {
                    holder = convertView.getTag() as TodofukenRankingSliderViewHolder
                    view = convertView
                }
                val todofukenRankingSlider = this.items[position].todofukenRankingSlider
                // Title and adapter are set only while rankingPending is true, and the flag is
                // then cleared, so any later bind of this row, even into a different recycled
                // view, skips this block.
                if (rankingPending) {
                    val titleView = holder.titleView
                    val titleParams = todofukenRankingSlider.title
                    val viewContext = view.getContext()
                    val values = titleParams.params
                    val rankMessage: String
                    // With no params the title string is used as is; otherwise the params are
                    // spread as format arguments, so two params fill the first two placeholders.
                    if (values.isEmpty()) {
                        rankMessage = viewContext.getString(R.string.todofuken_ranking_title)
                    } else {
                        rankMessage = viewContext.getString(
                            R.string.todofuken_ranking_title,
                            *values.toTypedArray()
                        )
                    }
                    titleView.setText(rankMessage)
                    // The adapter wraps the item list and reports clicks through a
                    // MultiTypeDelegate built on this adapter.
                    val rankAdapter = TodofukenRankingAdapter(todofukenRankingSlider.itemList)
                    rankAdapter.listener = MultiTypeDelegate(10, this)
                    val sliderView = holder.sliderView
                    // Replace the adapter while keeping the slider's layout state
                    sliderView.swapAdapter(rankAdapter, true)
                    this.rankingPending = false
                }
                return view
            }

            else -> throw IllegalStateException("Unknown HOME_TYPE " + this.items[position].type)
        }
    }

    /**
     * Runs after the property initializers declared above it, so searchWord, bannerPosition and
     * rankingPending already hold their defaults; it fills the read-only fields from the
     * constructor arguments.
     */
    init {
        this.context = activity
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the
        // activity's inflater.
        this.inflater = activity.getSystemService(
            "layout_inflater"
        ) as LayoutInflater
        this.items = items
        this.fragment = fragment
        this.cardWidth = DescriptorKind.getScreenWidth(activity)
    }

    /**
     * Fills one client cell from a search result; getView uses it for both two-up cells and for
     * the enlarged card. It makes the cell's container and link visible again and sets the other
     * parts from the data, which undoes the hiding getView applies to an unused second cell.
     */
    fun bindSearchClient(clientDto: SearchClientListDto, itemHolder: ClipAndCellHolder) {
        val container = itemHolder.a as View
        val clientNameView = itemHolder.y as ZexyTextView
        container.setVisibility(View.VISIBLE)
        val linkView = itemHolder.b as View
        linkView.setVisibility(View.VISIBLE)
        // The three listeners on this cell wrap the same client and are told apart by the codes 0,
        // 1 and 2.
        linkView.setOnClickListener(SearchClientClickListener(this, clientDto, 0))
        // Same size rule as the history cards: gyoshuCd "01" asks for one size, and any other code
        // adds the transform.
        val sizeList = ArrayList<Any>(listOf(ImageSize.SIZE_544_544))
        val transform = ImageTransform.INSTANCE
        if ("01" != clientDto.gyoshuCd) {
            sizeList.add(transform)
        }
        val imageUrl = clientDto.mainImageUri
        val imageView = itemHolder.c as ImageView
        val color: Int = R.color.base_bg
        MiscUtils.checkNotNull(transform)
        if (sizeList.isEmpty()) {
            throw IllegalArgumentException("\u8aad\u307f\u8fbc\u307f\u753b\u50cf\u30b5\u30a4\u30ba\u304c\u672a\u6307\u5b9a\u3067\u3059\u3002\u753b\u50cf\u30b5\u30a4\u30ba\u3092\u6307\u5b9a\u3059\u308b\u5834\u5408\u306f\u6700\u4f4e\u4e00\u3064\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u3002")
        }
        MiscUtils.loadImage(
            imageUrl, imageView,
            ImageLoadOptions(color, color, color, sizeList, false, emptyList<Any>(), null, null, null)
        )
        (itemHolder.d as View).setOnClickListener(SearchClientClickListener(this, clientDto, 1))
        // A blank name hides the name view with GONE; the text is set either way.
        if (MiscUtils.isBlank(clientDto.name)) {
            clientNameView.setVisibility(View.GONE)
        } else {
            clientNameView.setVisibility(View.VISIBLE)
        }
        clientNameView.setText(clientDto.name)
        val accessView = itemHolder.x as ZexyTextView
        // Builds "Station（Area）" when both are present, the station or the area alone when the
        // other is blank, or an empty string, which then hides the view.
        val builder = StringBuilder()
        if (MiscUtils.isNotBlank(clientDto.accessStation)) {
            builder.append(clientDto.accessStation)
        }
        if (MiscUtils.isNotBlank(clientDto.areaName)) {
            if (MiscUtils.isBlank(clientDto.accessStation)) {
                builder.append("").append(clientDto.areaName)
            } else {
                builder.append("（")
                builder.append(clientDto.areaName)
                builder.append("）")
            }
        }
        val accessAreaWord = CommonUtil.replaceBackslashWithYen(builder.toString())
        if (MiscUtils.isBlank(accessAreaWord)) {
            accessView.setVisibility(View.GONE)
        } else {
            accessView.setVisibility(View.VISIBLE)
            accessView.setText(accessAreaWord)
        }
        val fairView = itemHolder.z as FrameLayout
        // The fair view is shown with its own listener only when hasFair is true; otherwise it is
        // GONE.
        if (clientDto.hasFair) {
            fairView.setVisibility(View.VISIBLE)
            fairView.setOnClickListener(SearchClientClickListener(this, clientDto, 2))
        } else {
            fairView.setVisibility(View.GONE)
        }
    }
}
