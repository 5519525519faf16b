/*
 * Shows a hall's photos in a SliderPhotoView pager, split into three lists by category code "01",
 * "02" and "03", with a tab button for each list. setup must run first: it stores the listener,
 * fills the three lists, looks up the child views and installs the first adapter, and the other
 * methods then read photoList and the lateinit fields it sets. setup and selectCategory point
 * photoList at one of the three lists, size the pager to that list's tallest row, and install a
 * new PhotoGalleryPagerAdapter. The see-all click, openPhotoDetail and playMovie cast the listener
 * to WeddingClientTopActivity and use its view model for tracking and navigation.
 */
package net.Zenrorex.ui

import app.hall.ui.PhotoGalleryPagerAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import area.HanCode
import com.google.android.material.button.MaterialButton
import app.util3.AppUtils2
import app.imageconfig.ListUtils
import predicate.ItemPredicate as PhotoTypePredicate
import gyoshu.GyoshuType
import app.launch2.ClientPhotoDetailLaunch
import app.launch2.ClientPhotoListLaunch
import net.Zenrorex.R
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.dto.hall.ClientMovieDto
import movie.ClientListMode
import movie.ConceptMode
import net.Zenrorex.dto.hall.ClientPhotoDetailSCDto
import net.Zenrorex.dto.hall.ClientPhotoDto
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto
import net.Zenrorex.sc.PageNameHelper
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallPhotoGalleryAll
import net.Zenrorex.sc.dto.def.hall.SCEventWeddingClientTopPhotoGallery
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.PhotoCassetteUtils
import net.Zenrorex.activity.hall.ClientTopActionListener as ClientTopListener
import app.ui2.PositionCallback

open class SliderPhotoMovieGalleryLayout(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), View.OnClickListener,
    PositionCallback {

    /**
     * The list the pager is currently showing. The page indexes passed to onPosition and read by
     * refreshTabs refer to this list.
     */
    var photoList: List<ClientPhotoDto>? = null

    /**
     * Filled by setup through filterByCategoryMoviesFirst for codes "01", "02" and "03", and null
     * until then. The tab counts are written only when all three are non-null.
     */
    var weddingPhotos: ArrayList<ClientPhotoDto>? = null
    var partyPhotos: ArrayList<ClientPhotoDto>? = null
    var otherPhotos: ArrayList<ClientPhotoDto>? = null

    /**
     * The pager width in pixels, taken from the usable screen width in setup. It is the first
     * entry of every pagerSize array.
     */
    var itemSize = 0
    /**
     * 1 dp converted to pixels, passed as the row spacing to computeMaxRowHeight.
     */
    var itemSpacing = 0

    /**
     * The layout is inflated before any findViewById call in setup, which fails on an uninflated
     * view.
     */
    init {
        View.inflate(getContext(), R.layout.hall_clientbasic_item_header_photo_movie_gallery, this)
    }

    /**
     * Computed once at construction from the screen width, and reused on every category switch to
     * work out the pager height.
     */
    val categoryImageMap = PhotoCassetteUtils.measureCassetteHeights(
        context,
        CommonUtil.getUsableScreenSize(context).x
    )
    /**
     * The code of the category on screen. selectCategory compares against it to ignore a tap on
     * the tab that is already selected.
     */
    var currentCategory: String? = null
    var titleText: TextView? = null
    lateinit var photoSlider: SliderPhotoView
    lateinit var captionAnimation: Animation
    lateinit var callBack: ClientTopListener
    lateinit var btnAll: MaterialButton

    /**
     * Checks the whole input list, not only the current category. If any photo matches
     * PhotoTypePredicate(3), a one-item list hides the button and a longer list shows the
     * movie-and-photo label. Otherwise the button always shows the see-all-photos label.
     */
    private fun settingTextButtonSeeAll(photos: List<ClientPhotoDto>) {
        if (photos.stream().anyMatch(PhotoTypePredicate(3))) {
            if (photos.size == 1) {
                btnAll.visibility = View.GONE
            } else {
                btnAll.visibility = View.VISIBLE
                btnAll.setText(R.string.button_movie_photo_gallery_see_all_text)
            }
        } else {
            btnAll.visibility = View.VISIBLE
            btnAll.setText(R.string.hall_client_top_see_all_photos)
        }
    }

    /**
     * Called for each page change because setup registers this view as the slider's pageListener.
     * photoList must be non-null and i must be within it, or the call throws. An empty title hides
     * the caption. Any other title sets the text and replays captionAnimation.
     */
    override fun onPosition(i: Int) {
        val photo = photoList!![i]
        val textView = this.titleText
        if (textView != null) {
            if (TextUtils.isEmpty(photo.titlePhoto)) {
                textView.visibility = GONE
            } else {
                textView.text = photo.titlePhoto
                textView.visibility = VISIBLE
                textView.startAnimation(captionAnimation)
            }
        }
    }

    /**
     * The order of steps matters: the category lists must exist before getPhotosByCategory runs,
     * and the views must be found before settingTextButtonSeeAll and setAdapter use them.
     * refreshTabs runs last because it reads the pager's current item. photos must not be empty,
     * because photos[0] is read.
     */
    fun setup(photos: ArrayList<ClientPhotoDto>, callBack: ClientTopListener) {
        this.callBack = callBack
        this.weddingPhotos = PhotoCassetteUtils.filterByCategoryMoviesFirst(photos, "01")
        this.partyPhotos = PhotoCassetteUtils.filterByCategoryMoviesFirst(photos, "02")
        this.otherPhotos = PhotoCassetteUtils.filterByCategoryMoviesFirst(photos, "03")

        itemSize = CommonUtil.getUsableScreenSize(context).x

        itemSpacing = AppUtils2.dpToPx(context, 1)

        // The first photo's code chooses the starting tab. A code that is neither "01" nor "02"
        // falls through to otherPhotos.
        currentCategory = photos[0].photoCategoryCd
        photoList = getPhotosByCategory(currentCategory)

        photoSlider = findViewById(R.id.hall_client_basic_photo_gallery)
        titleText = findViewById(R.id.hall_client_top_photolist_item_title_text)
        btnAll = findViewById(R.id.hall_client_basic_see_all_photos_movie_button_text)
        findViewById<View>(R.id.hall_client_basic_see_all_photos_movie_button_text).setOnClickListener(this)

        findViewById<View>(R.id.hall_client_basic_wedding_btn).setOnClickListener(this)
        findViewById<View>(R.id.hall_client_basic_party_btn).setOnClickListener(this)
        findViewById<View>(R.id.hall_client_basic_other_btn).setOnClickListener(this)

        captionAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.hall_photodetail_photo_gallery_caption_open
        )

        // Each count label shows its list size through parentheses_count. For example, 5 wedding
        // photos format that string with 5.
        if (this.weddingPhotos != null
            && this.partyPhotos != null
            && this.otherPhotos != null
        ) {
            CommonUtil.setOptionalText(
                findViewById<TextView>(R.id.hall_client_basic_wedding_count_textView),
                String.format(context.getString(R.string.parentheses_count), this.weddingPhotos!!.size)
            )
            CommonUtil.setOptionalText(
                findViewById<TextView>(R.id.hall_client_basic_party_count_textView),
                String.format(context.getString(R.string.parentheses_count), this.partyPhotos!!.size)
            )
            CommonUtil.setOptionalText(
                findViewById<TextView>(R.id.hall_client_basic_other_count_textView),
                String.format(context.getString(R.string.parentheses_count), this.otherPhotos!!.size)
            )
        }

        settingTextButtonSeeAll(photos)
        // pagerSize is [width, height]. The height is the tallest row for the current list, and
        // setPagerSize then applies it to the pager.
        IntArray(2).apply {
            this[0] = this@SliderPhotoMovieGalleryLayout.itemSize
            this[1] = PhotoCassetteUtils.computeMaxRowHeight(this@SliderPhotoMovieGalleryLayout.photoList, itemSpacing, categoryImageMap)
        }.also {
            photoSlider.pagerSize = it
        }
        photoSlider.setPagerSize(photoSlider.pager)
        photoSlider.setAdapter(PhotoGalleryPagerAdapter(this.context, this.photoList, this, this))
        // Registering this view here is what makes the slider call onPosition.
        photoSlider.pageListener = this

        // When the first item carries a clientMovie, the pager opens on page 1 instead of page 0.
        // selectCategory does not repeat this step.
        if (!AppUtils.isListEmpty(photoList)) {
            if (photoList!![0].clientMovie != null) {
                photoSlider.pager.currentItem = 1
            }
        }
        // Runs after currentItem is set, so the caption shows the title of the starting page (page
        // 1 when the list opens with a movie).
        refreshTabs(this.currentCategory)
    }

    // "01": wedding, "02": party, anything else: other
    fun getPhotosByCategory(category: String?): List<ClientPhotoDto>? {
        return when (category) {
            "01" -> weddingPhotos
            "02" -> partyPhotos
            else -> otherPhotos
        }
    }

    /**
     * Tracks a gallery event, then opens the detail screen with the whole current photoList and
     * the tapped item, through activity.detailLauncher. callBack must be a
     * WeddingClientTopActivity, or the cast throws.
     */
    fun openPhotoDetail(
        clientPhotoDto: ClientPhotoListTranDto,
        thumbnailUrl: String,
        index: Int,
        title: String
    ) {
        val activity = this.callBack as WeddingClientTopActivity
        val photos = this.photoList
        val photoCategoryCd = clientPhotoDto.photoCategoryCd
        // Any other category code skips tracking but still opens the detail screen.
        if (listOf("01", "02", "03").contains(photoCategoryCd)) {
            val headerDto = activity.viewModel.clientDto
            TrackingHelper.track(
                activity.application,
                SCEventWeddingClientTopPhotoGallery(
                    headerDto.clientCd,
                    headerDto.hanCd,
                    activity.viewModel.weddingClientInfo,
                    activity.getCurrentHanCdOrDefault(),
                    thumbnailUrl,
                    index,
                    title,
                    photoCategoryCd
                )
            )
        }
        val clientPhotoDetailTranDto = ClientPhotoDetailTranDto(
            photos,
            clientPhotoDto
        )
        val photoDetailLaunch = ClientPhotoDetailLaunch(
            activity,
            GyoshuType.gyoshuCdToAreaType(
                activity.clientDto.gyoshuCd
            ),
            activity.clientDto.clientCd,
            clientPhotoDetailTranDto
        )
        // clientName and productCategory are set only when non-null. Otherwise the launch keeps
        // its own values for them.
        photoDetailLaunch.hanInfo = HanCode(activity.clientDto.hanCd)
        val clientName = activity.clientDto.clientName
        if (clientName != null) {
            photoDetailLaunch.clientName = clientName
        }
        val searchProductCategory = PageNameHelper.getSearchProductCategory(
            clientPhotoDto
        )
        if (searchProductCategory != null) {
            photoDetailLaunch.productCategory = searchProductCategory
        }
        photoDetailLaunch.photoDetailSc = ClientPhotoDetailSCDto(
            activity.viewModel.weddingClientInfo,
            true
        )
        photoDetailLaunch
            .launch()
            .launchWith(activity.detailLauncher)
    }

    /**
     * A tab is disabled when its list is null or empty. Only the selected tab gets the pink
     * underline. For text colour, the empty check comes first: if "02" is selected but partyPhotos
     * is empty, the tab is disabled with a pink underline and gray text.
     */
    fun updateTabStyle(
        category: String,
        tabRes: Int,
        titleRes: Int,
        countRes: Int,
        indicatorRes: Int,
        selectedCategory: String?
    ) {
        val tab = this.findViewById<FrameLayout>(tabRes)
        val title = this.findViewById<TextView>(titleRes)
        val count = this.findViewById<TextView>(countRes)
        val indicator = this.findViewById<View>(indicatorRes)
        val photos = this.getPhotosByCategory(category)
        tab.setEnabled(ListUtils.isNullOrEmpty(photos).not())
        indicator.setBackgroundResource(
            if (category == selectedCategory) R.color.zexy_pink_light else R.color.transparent
        )
        val color = when {
            ListUtils.isNullOrEmpty(photos) -> this.resources.getColor(R.color.gray_4d8d8d8d, null)
            category == selectedCategory -> this.resources.getColor(R.color.zexy_pink_light, null)
            else -> this.resources.getColor(R.color.base_light, null)
        }
        title.setTextColor(color)
        count.setTextColor(color)
    }

    fun refreshTabs(selectedCategory: String?) {
        // Sets the caption to the title at the pager's current item. This throws if titleText or
        // photoList is null, or if that index is outside photoList.
        this.titleText!!.setText(this.photoList!![this.photoSlider.pager.currentItem].titlePhoto)
        this.updateTabStyle(
            "01",
            R.id.hall_client_basic_wedding_btn,
            R.id.hall_client_basic_wedding_textView,
            R.id.hall_client_basic_wedding_count_textView,
            R.id.hall_client_basic_wedding_under_line,
            selectedCategory
        )
        this.updateTabStyle(
            "02",
            R.id.hall_client_basic_party_btn,
            R.id.hall_client_basic_party_textView,
            R.id.hall_client_basic_party_count_textView,
            R.id.hall_client_basic_party_under_line,
            selectedCategory
        )
        this.updateTabStyle(
            "03",
            R.id.hall_client_basic_other_btn,
            R.id.hall_client_basic_other_textView,
            R.id.hall_client_basic_other_count_textView,
            R.id.hall_client_basic_other_under_line,
            selectedCategory
        )
    }

    /**
     * Does nothing when the category is already shown or when acquireThrottleA returns false.
     * Otherwise it switches photoList, resizes the pager for the new list, installs a new adapter
     * and restyles the tabs.
     */
    fun selectCategory(category: String) {
        if (category != this.currentCategory && AppUtils.acquireThrottleA()) {
            this.currentCategory = category
            val photos = this.getPhotosByCategory(category)
            this.photoList = photos

            IntArray(2).apply {
                this[0] = this@SliderPhotoMovieGalleryLayout.itemSize
                this[1] = PhotoCassetteUtils.computeMaxRowHeight(photos, itemSpacing, categoryImageMap)
            }.also {
                photoSlider.pagerSize = it
            }
            photoSlider.setPagerSize(photoSlider.pager)

            this.photoSlider.setAdapter(
                PhotoGalleryPagerAdapter(
                    this.context,
                    this.photoList,
                    this,
                    this
                )
            )
            this.refreshTabs(category)
        }
    }

    /**
     * The three tab buttons switch category. The see-all button records a HallPhotoGalleryAll
     * event and starts the client photo list screen.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.hall_client_basic_wedding_btn -> this.selectCategory("01")
            R.id.hall_client_basic_party_btn -> this.selectCategory("02")
            R.id.hall_client_basic_other_btn -> this.selectCategory("03")
            R.id.hall_client_basic_see_all_photos_movie_button_text -> {
                val activity = this.callBack as WeddingClientTopActivity
                val headerDto = activity.viewModel.clientDto
                TrackingHelper.track(
                    activity.application,
                    HallPhotoGalleryAll(
                        headerDto.clientCd,
                        headerDto.hanCd,
                        activity.viewModel.weddingClientInfo,
                        activity.getCurrentHanCdOrDefault()
                    )
                )
                ClientPhotoListLaunch(
                    activity,
                    activity.clientDto.gyoshuCd,
                    activity.clientDto.clientCd
                ).launch().start()
            }
        }
    }

    /** A movie page's thumbnail plays the hall's movie in the hall top's movie modal. */
    fun playMovie(photo: ClientPhotoDto) {
        // A photo without a movie returns at once. The modal opens only when acquireClickThrottle
        // returns true.
        val movie = photo.clientMovie ?: return
        if (AppUtils.acquireClickThrottle()) {
            val activity = this.callBack as WeddingClientTopActivity
            activity.showClientMovieModal(movie.accessKey, movie.thumbnailUrl,
                ClientMovieDto.create(activity.clientDto, activity.viewModel.initialLoad, ClientListMode.CLIENT_TOP, ConceptMode.NORMAL),
                activity.viewModel.weddingClientInfo)
        }
    }

    /**
     * Can be called before setup: until photoSlider is assigned, the call is ignored.
     */
    open fun setListView(view: ListView?) {
        if (!this::photoSlider.isInitialized) {
            return
        }
        this.photoSlider.setListView(view)
    }
}
