/*
 * Renders a list of client photo entries as rows of two kinds. getItemViewType picks the kind from
 * whether the entry has a clientMovie: movie rows show a thumbnail, catch text and scene name, and
 * detail rows show titles, a recommended-fair block, up to three detail lines and up to two photo
 * "cassettes". getView reuses the view holder stored in each row's tag, fills the row and calls
 * bindCassette for each cassette. bindCassette inflates one of ten grid layouts, sizes every image
 * from the screen width and binds it through bindPhotoImage or bindPhotoImages. Taps on image
 * areas, the fair block and the movie thumbnail all return to onClick, which branches on the view
 * id to zoom an image through the activity, record tracking and open the fair screen, or show the
 * movie modal. listType "01" turns on cassette titles, explanations and the divider between
 * cassettes, and bindEnabled lets a detail row skip its text and cassette binding once.
 */
package app.hall.ui

import com.google.protobuf.RequestHelpers
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import com.google.android.material.imageview.ShapeableImageView
import app.util3.AppUtils2
import app.imageconfig.CollectionUtils
import view.ViewUtils
import app.common.MiscUtils
import app.clicks.ClickDispatcher
import app.guard.ActionGuard
import app.launch2.ClientFairLauncher
import app.solver.AuthResultCode
import movie.ClientListMode
import movie.ConceptMode
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.dto.hall.ClientPhotoDto
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallPhotoCategoryDto
import net.Zenrorex.sc.dto.def.hall.ImageGalleryBetweenCassetteBfDetail
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import net.Zenrorex.ui.BorderImageView
import java.util.stream.Collectors

/**
 * Inside member functions, `context` resolves to the adapter's own getContext(), while the init
 * block reads the nullable constructor parameter; a null context fails at once in the super call's
 * `!!`. photoItems is the same list the ArrayAdapter base holds, and every position lookup here
 * reads it directly.
 */
class ClientPhotoListAdapter(
    context: ClientPhotoListActivity?,
    val itemLayoutRes: Int,
    val listType: String,
    val photoItems: ArrayList<ClientPhotoDto>,
    val activity: ClientPhotoListActivity
) : ArrayAdapter<ClientPhotoDto>(context!!, itemLayoutRes, photoItems), View.OnClickListener {
    /**
     * Assigned in the init block at the end of the class, after all property initializers have
     * run, and used only from methods.
     */
    val inflater: LayoutInflater
    /**
     * While false, the next detail row binds only its fair block and then returns early, setting
     * this back to true; that row keeps whatever title, detail and cassette content its recycled
     * view already had.
     */
    var bindEnabled = true
    /**
     * Set as the click listener on the images bound by bindPhotoImages (cassette types 7 to 10),
     * with this adapter passed in as its second argument.
     */
    val imageClickListener: ClickDispatcher = ClickDispatcher(21, this)
    /**
     * Rebuilds one cassette slot. It clears rootView, inflates the layout that matches
     * cassetteType, fills the title and explanation when listType is "01", and then sizes and
     * binds each image. casette.photoCasetteImageUrl must hold at least as many URLs as the layout
     * has slots (1, 2, 3, 4, 3 and 5 for types 1 to 6; 1, 3, 4 and 6 for types 7 to 10), or the
     * indexing throws. When listType is "01", titleView and explainView must be non-null. border
     * must also be non-null when position is 0 and neither text is shown.
     */
    fun bindCassette(
        position: Int, rootView: LinearLayout, titleView: TextView?, explainView: TextView?,
        border: View?, casette: ClientPhotoDto.PhotoCasette, photoClientParcelable: ClientPhotoDto
    ) {
        var titleVisibility = false
        var explainVisibility = false
        // Slot layouts are reused when rows are recycled. Without this call, a new cassette layout
        // would be added beside the previous one, and findViewById could return the old layout's
        // views.
        rootView.removeAllViews()
        val cassetteType = casette.cassetteType

        // Any cassetteType outside the ten known strings throws, so bad data fails the whole row
        // instead of leaving it empty.
        when (cassetteType) {
            "CASSETTE_TYPE_1" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type1,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_2" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type2,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_3" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type3,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_4" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type4,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_5" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type5,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_6" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type6,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_7" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type7,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_8" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type8,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_9" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type9,
                    rootView,
                    false
                ) as ViewGroup
            )
            "CASSETTE_TYPE_10" -> rootView.addView(
                inflater.inflate(
                    R.layout.hall_client_photolist_cassette_type10,
                    rootView,
                    false
                ) as ViewGroup
            )
            else -> throw IllegalStateException("Please check cassette type invalid : cassette type = $cassetteType")
        }
        // Reassigned once for each image slot in the branches below.
        var imageView: ImageView
        var areaView: View
        // Only list type "01" touches the text views. Other callers pass null for titleView,
        // explainView and border, and this check keeps those nulls from being dereferenced.
        if ("01" == listType) {
            val titleString = casette.cassetteDetailTitle
            if (!TextUtils.isEmpty(titleString)) {
                titleVisibility = true
                titleView!!.text = titleString
                titleView.visibility = View.VISIBLE
            } else {
                titleView!!.visibility = View.GONE
            }
            val explainString = casette.cassetteDetailExplain
            if (!TextUtils.isEmpty(explainString)) {
                explainVisibility = true
                explainView!!.text = explainString
                explainView.visibility = View.VISIBLE
            } else {
                explainView!!.visibility = View.GONE
            }
            // Only the first cassette can hide the border. Nothing here sets it back to visible,
            // so getView makes it visible before calling this for the two-cassette case.
            if (position == 0 && !titleVisibility && !explainVisibility) {
                //カセットにタイトルも説明文もない場合、先頭の境界線を空けない
                border!!.visibility = View.GONE
            }
        }

        //set photo
        when (cassetteType) {
            "CASSETTE_TYPE_1" -> {
                // Type 1 is a single image across the full screen width, with its height taken
                // from ViewUtils.calcHeight with 12 and that width.
                val width = AppUtils2.getScreenWidth(context)
                val height = ViewUtils.calcHeight(12, width)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image1_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image1_area)
                val parcelableWithImage = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 0, casette.photoCasetteImageUrl[0])
                bindPhotoImage(areaView, imageView, width, height, casette.photoCasetteImageUrl[0], parcelableWithImage)
            }
            "CASSETTE_TYPE_2" -> {
                // Two images side by side with a 1dp gap. The first width is rounded down, and the
                // second takes the screen width minus the first width and the gap, so any odd
                // pixel goes to the right image. Example: 1080px screen with 1dp = 3px gives (1080
                // - 3) / 2 = 538 for the first and 1080 - 538 - 3 = 539 for the second. Both use
                // the same height.
                val imageWidth = (AppUtils2.getScreenWidth(context) - AppUtils2.dpToPx(context!!, 1)) / 2
                val imageHeight = ViewUtils.calcHeight(9, imageWidth)
                val imageWidth2 = AppUtils2.getScreenWidth(context) - imageWidth - AppUtils2.dpToPx(context, 1)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image1_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image1_area)
                val parcelableWithImage = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 0, casette.photoCasetteImageUrl[0])
                bindPhotoImage(areaView, imageView, imageWidth, imageHeight, casette.photoCasetteImageUrl[0], parcelableWithImage)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image2_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image2_area)
                val parcelableWithImage2 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 1, casette.photoCasetteImageUrl[1])
                bindPhotoImage(areaView, imageView, imageWidth2, imageHeight, casette.photoCasetteImageUrl[1], parcelableWithImage2)
            }
            "CASSETTE_TYPE_3" -> {
                // Type 3 puts one tall image on the left beside two stacked images on the right.
                // The left height is two right heights plus the 1dp gap, so both columns end
                // level. Example: right height 400px and 1dp = 3px give a left height of 400 + 3 +
                // 400 = 803.
                val imageWidth = (AppUtils2.getScreenWidth(context) - AppUtils2.dpToPx(context!!, 1)) / 2
                val imageWidth2 = AppUtils2.getScreenWidth(context) - imageWidth - AppUtils2.dpToPx(context, 1)
                val imageHeight = ViewUtils.calcHeight(8, imageWidth2)
                val imageHeight2 = imageHeight + AppUtils2.dpToPx(context, 1) + imageHeight
                imageView = rootView.findViewById(R.id.hall_client_photolist_image1_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image1_area)
                // Binds the same way as bindPhotoImage, except that the image is loaded with
                // MiscUtils.loadImageInto instead of loadDefaultImage.
                MiscUtils.loadImageInto(casette.photoCasetteImageUrl[0], imageView)
                ViewUtils.setViewSize(imageView, imageWidth, imageHeight2)
                val parcelableWithImage = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 0, casette.photoCasetteImageUrl[0])
                // The area is tagged with the transfer DTO for image index 0 and routed to
                // onClick, like the other image slots.
                areaView.tag = parcelableWithImage
                areaView.setOnClickListener(this)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image2_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image2_area)
                val parcelableWithImage2 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 1, casette.photoCasetteImageUrl[1])
                bindPhotoImage(areaView, imageView, imageWidth2, imageHeight, casette.photoCasetteImageUrl[1], parcelableWithImage2)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image3_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image3_area)
                val parcelableWithImage3 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 2, casette.photoCasetteImageUrl[2])
                bindPhotoImage(areaView, imageView, imageWidth2, imageHeight, casette.photoCasetteImageUrl[2], parcelableWithImage3)
            }
            "CASSETTE_TYPE_4" -> {
                // Type 4 is a 2x2 grid. The left column (images 0 and 2) uses the rounded-down
                // half width, the right column (images 1 and 3) takes the remainder, and all four
                // share one height.
                val imageWidth = (AppUtils2.getScreenWidth(context) - AppUtils2.dpToPx(context!!, 1)) / 2
                val imageHeight = ViewUtils.calcHeight(8, imageWidth)
                val imageWidth2 = AppUtils2.getScreenWidth(context) - imageWidth - AppUtils2.dpToPx(context, 1)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image1_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image1_area)
                val parcelableWithImage = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 0, casette.photoCasetteImageUrl[0])
                bindPhotoImage(areaView, imageView, imageWidth, imageHeight, casette.photoCasetteImageUrl[0], parcelableWithImage)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image2_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image2_area)
                val parcelableWithImage2 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 1, casette.photoCasetteImageUrl[1])
                bindPhotoImage(areaView, imageView, imageWidth2, imageHeight, casette.photoCasetteImageUrl[1], parcelableWithImage2)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image3_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image3_area)
                val parcelableWithImage3 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 2, casette.photoCasetteImageUrl[2])
                bindPhotoImage(areaView, imageView, imageWidth, imageHeight, casette.photoCasetteImageUrl[2], parcelableWithImage3)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image4_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image4_area)
                val parcelableWithImage4 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 3, casette.photoCasetteImageUrl[3])
                bindPhotoImage(areaView, imageView, imageWidth2, imageHeight, casette.photoCasetteImageUrl[3], parcelableWithImage4)
            }
            "CASSETTE_TYPE_5" -> {
                var imageHeight: Int
                // Type 5 puts one full-width image on top and two half-width images under it. The
                // lower pair uses the same left/right width split and gap as type 2.
                val imageWidth = AppUtils2.getScreenWidth(context)
                imageHeight = ViewUtils.calcHeight(11, imageWidth)
                val imageWidth2 = (AppUtils2.getScreenWidth(context) - AppUtils2.dpToPx(context!!, 1)) / 2
                val imageHeight2 = ViewUtils.calcHeight(8, imageWidth2)
                val imageWidth3 = AppUtils2.getScreenWidth(context) - imageWidth2 - AppUtils2.dpToPx(context, 1)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image1_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image1_area)
                val parcelableWithImage = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 0, casette.photoCasetteImageUrl[0])
                bindPhotoImage(areaView, imageView, imageWidth, imageHeight, casette.photoCasetteImageUrl[0], parcelableWithImage)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image2_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image2_area)
                val parcelableWithImage2 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 1, casette.photoCasetteImageUrl[1])
                bindPhotoImage(areaView, imageView, imageWidth2, imageHeight2, casette.photoCasetteImageUrl[1], parcelableWithImage2)
                imageView = rootView.findViewById(R.id.hall_client_photolist_image3_image)
                areaView = rootView.findViewById(R.id.hall_client_photolist_image3_area)
                imageHeight = imageHeight2
                ViewUtils.setViewSize(imageView, imageWidth2, imageHeight)
                val parcelableWithImage3 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 2, casette.photoCasetteImageUrl[2])
                bindPhotoImage(areaView, imageView, imageWidth3, imageHeight2, casette.photoCasetteImageUrl[2], parcelableWithImage3)
            }
            "CASSETTE_TYPE_6" -> {
                run {
                    // Type 6 puts two images on the top row and three on the bottom row, with 1dp
                    // gaps. The first two bottom widths are (screen - 2dp) / 3 rounded down, and
                    // the last one takes the rest. Example: 1081px screen with 1dp = 3px gives
                    // (1081 - 6) / 3 = 358 twice and 1081 - 716 - 6 = 359 for the last image.
                    val width1 = (AppUtils2.getScreenWidth(context) - AppUtils2.dpToPx(context!!, 1)) / 2
                    val height1 = ViewUtils.calcHeight(8, width1)
                    val width2 = AppUtils2.getScreenWidth(context) - width1 - AppUtils2.dpToPx(context, 1)
                    val width3 = (AppUtils2.getScreenWidth(context) - AppUtils2.dpToPx(context, 2)) / 3
                    val height2 = ViewUtils.calcHeight(6, width3)
                    val width4 = AppUtils2.getScreenWidth(context) - width3 * 2 - AppUtils2.dpToPx(context, 2)
                    imageView = rootView.findViewById(R.id.hall_client_photolist_image1_image)
                    areaView = rootView.findViewById(R.id.hall_client_photolist_image1_area)
                    val parcelableWithImage = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 0, casette.photoCasetteImageUrl[0])
                    bindPhotoImage(areaView, imageView, width1, height1, casette.photoCasetteImageUrl[0], parcelableWithImage)
                    imageView = rootView.findViewById(R.id.hall_client_photolist_image2_image)
                    areaView = rootView.findViewById(R.id.hall_client_photolist_image2_area)
                    val parcelableWithImage2 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 1, casette.photoCasetteImageUrl[1])
                    bindPhotoImage(areaView, imageView, width2, height1, casette.photoCasetteImageUrl[1], parcelableWithImage2)
                    imageView = rootView.findViewById(R.id.hall_client_photolist_image3_image)
                    areaView = rootView.findViewById(R.id.hall_client_photolist_image3_area)
                    val parcelableWithImage3 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 2, casette.photoCasetteImageUrl[2])
                    bindPhotoImage(areaView, imageView, width3, height2, casette.photoCasetteImageUrl[2], parcelableWithImage3)
                    imageView = rootView.findViewById(R.id.hall_client_photolist_image4_image)
                    areaView = rootView.findViewById(R.id.hall_client_photolist_image4_area)
                    val parcelableWithImage4 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 3, casette.photoCasetteImageUrl[3])
                    bindPhotoImage(areaView, imageView, width3, height2, casette.photoCasetteImageUrl[3], parcelableWithImage4)
                    imageView = rootView.findViewById(R.id.hall_client_photolist_image5_image)
                    areaView = rootView.findViewById(R.id.hall_client_photolist_image5_area)
                    val parcelableWithImage5 = ClientPhotoListTranDto.fromPhotoDtoWithImage(photoClientParcelable, position, 4, casette.photoCasetteImageUrl[4])
                    bindPhotoImage(areaView, imageView, width4, height2, casette.photoCasetteImageUrl[4], parcelableWithImage5)
                }
            }
            "CASSETTE_TYPE_7" -> bindPhotoImages(
                rootView,
                oneImageAreaIds,
                casette.photoCasetteImageUrl,
                position,
                photoClientParcelable
            )
            "CASSETTE_TYPE_8" -> bindPhotoImages(
                rootView,
                threeImageAreaIds,
                casette.photoCasetteImageUrl,
                position,
                photoClientParcelable
            )
            "CASSETTE_TYPE_9" -> bindPhotoImages(
                rootView,
                fourImageAreaIds,
                casette.photoCasetteImageUrl,
                position,
                photoClientParcelable
            )
            "CASSETTE_TYPE_10" -> bindPhotoImages(
                rootView,
                sixImageAreaIds,
                casette.photoCasetteImageUrl,
                position,
                photoClientParcelable
            )
        }
    }

    /**
     * Returns the entries without the movie row. Only index 0 is checked for a clientMovie, so a
     * movie entry anywhere else stays in the result.
     */
    fun getPhotoOnlyItems(): List<ClientPhotoDto> {
        // 動画を除外して写真のみ
        var photoOnly: List<ClientPhotoDto> = photoItems
        // Keeps the photoItems[0] read from running on an empty list, so an empty list is returned
        // as is.
        if (!CollectionUtils.isNullOrEmpty(photoOnly)) {
            if (photoItems[0].clientMovie != null) {
                // ArrayList.subList returns a view backed by photoItems, not a copy, so later
                // changes to photoItems show through it.
                photoOnly = photoItems.subList(1, photoItems.size)
            }
        }
        return photoOnly
    }

    /**
     * Shared binder for cassette types 1 to 6. It sets the image's size, loads the URL, tags the
     * area with the slot's transfer DTO and routes the area's clicks to onClick. onClick's
     * image-area branch expects the area to be a ViewGroup whose first child is this image.
     */
    fun bindPhotoImage(
        areaView: View, imageView: ImageView, width: Int, height: Int,
        url: String?, parcelable: ClientPhotoListTranDto?
    ) {
        ViewUtils.setViewSize(imageView, width, height)
        MiscUtils.loadDefaultImage(url, imageView)
        areaView.setTag(parcelable)
        areaView.setOnClickListener(this)
    }

    /**
     * Binder for cassette types 7 to 10. Unlike bindPhotoImage, it tags and listens on the image
     * view itself, uses imageClickListener instead of this adapter, and does not set sizes.
     * imageUrls must be at least as long as imageAreaIds.
     */
    fun bindPhotoImages(
        rootView: LinearLayout, imageAreaIds: IntArray, imageUrls: Array<String>,
        position: Int, photoClientParcelable: ClientPhotoDto
    ) {
        // The array index serves as both the URL index and the image index in the DTO. Example:
        // for threeImageAreaIds, indices 0, 1 and 2 bind URLs 0 to 2 to image1 to image3.
        for (layoutIdIndex in imageAreaIds.indices) {
            val imageView = rootView.findViewById<ImageView>(imageAreaIds[layoutIdIndex])
            MiscUtils.loadImageInto(imageUrls[layoutIdIndex], imageView)
            imageView.tag = ClientPhotoListTranDto.fromPhotoDtoWithImage(
                photoClientParcelable, position, layoutIdIndex,
                imageUrls[layoutIdIndex]
            )
            imageView.setOnClickListener(imageClickListener)
        }
    }

    /**
     * Movie rows are type 1 and all others are type 0. ListView requires both values to be below
     * getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (photoItems[position].clientMovie != null) {
            1
        } else {
            0
        }
    }

    /**
     * Returns either the movie row or the detail row for the position. Each kind keeps its own
     * holder type in the row's tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var coverImgView: ShapeableImageView
        val itemViewType = getItemViewType(position)
        return if (itemViewType == 1) {
            val photoClientParcelable = photoItems[position]
            val holder: ShapeableItemViewHolder
            val rowView: View
            // The holder's type is checked as well as the null, so a recycled view that carries
            // the other kind of holder is not reused and a fresh row is inflated instead.
            if (convertView != null && convertView.tag is ShapeableItemViewHolder) {
                holder = convertView.tag as ShapeableItemViewHolder
                rowView = convertView
            } else {
                rowView = inflater.inflate(R.layout.hall_clientphotolist_item_movie, parent, false)
                holder = ShapeableItemViewHolder()
                holder.image = rowView.findViewById(R.id.thumbnail_view)
                holder.descriptionText = rowView.findViewById(R.id.main_catch_textview)
                holder.nameText = rowView.findViewById(R.id.title_movie)
                rowView.tag = holder
            }
            // clientMovie is read without a null check because this branch is reached only when
            // getItemViewType found it non-null.
            val movieThumbnailURL = photoClientParcelable.clientMovie.thumbnailUrl
            coverImgView = holder.image
            MiscUtils.loadImageInto(movieThumbnailURL, coverImgView)
            holder.descriptionText.text = photoClientParcelable.clientMovie.mainCatch
            holder.nameText.text = photoClientParcelable.clientMovie.movieSceneNm
            // onClick's thumbnail_view branch casts this tag back to ClientPhotoDto to find the
            // movie.
            coverImgView.tag = photoClientParcelable
            coverImgView.setOnClickListener(this)
            rowView
        } else {
            val photoClientParcelable = photoItems[position]
            val holder: DetailViewHolder
            val rowView: View
            if (convertView != null && convertView.tag is DetailViewHolder) {
                holder = convertView.tag as DetailViewHolder
                rowView = convertView
            } else {
                // Detail rows inflate the layout given to the constructor. All child lookups are
                // cached in the holder once, so recycled rows skip findViewById.
                rowView = inflater.inflate(itemLayoutRes, parent, false)
                holder = DetailViewHolder()
                holder.titleText = rowView.findViewById(R.id.hall_clientphotolist_item_title_text)
                holder.subtitleText =
                    rowView.findViewById(R.id.hall_clientphotolist_item_maincatch_text)
                val detailView =
                    rowView.findViewById<LinearLayout>(R.id.hall_clientphotolist_detail_wrapper)
                holder.headerLayout = detailView
                holder.summaryLayout =
                    rowView.findViewById(R.id.hall_clientphotolist_detail_text_line1_wrapper)
                holder.bodyLayout =
                    rowView.findViewById(R.id.hall_clientphotolist_detail_text_line2_wrapper)
                holder.footerLayout =
                    rowView.findViewById(R.id.hall_clientphotolist_detail_text_line3_wrapper)
                val recommendView =
                    rowView.findViewById<LinearLayout>(R.id.hall_clientphotolist_item_recommend_cassette)
                holder.actionLayout = recommendView
                holder.noteText =
                    rowView.findViewById(R.id.hall_clientphotolist_item_second_title)
                holder.badgeFrame =
                    rowView.findViewById(R.id.hall_clientphoto_recommend_fair_icon_imageview)
                holder.priceText =
                    rowView.findViewById(R.id.hall_clientphoto_recommend_fair_cassette_name_textview)
                holder.countText =
                    rowView.findViewById(R.id.hall_clientphoto_recommend_fair_cassette_holddate)
                holder.dateText =
                    rowView.findViewById(R.id.hall_clientphoto_recommend_fair_cassette_holdtime)
                holder.divider =
                    rowView.findViewById(R.id.hall_clientphoto_recommend_fair_cassette_content_layout)
                holder.tagLayout =
                    rowView.findViewById(R.id.hall_clientphotolist_item_cassette1)
                holder.extraLayout =
                    rowView.findViewById(R.id.hall_clientphotolist_item_cassette2)
                holder.labelText = rowView.findViewById(R.id.title_above)
                holder.valueText = rowView.findViewById(R.id.explain_above)
                holder.statusText = rowView.findViewById(R.id.title_below)
                holder.footerText = rowView.findViewById(R.id.explain_below)
                holder.bottomDivider = rowView.findViewById(R.id.space_between_cassette)
                rowView.tag = holder
            }
            // The fair block is shown only when the entry has recommendFairCasettes, and hidden
            // otherwise so a recycled row does not show a stale fair.
            if (photoClientParcelable.recommendFairCasettes != null) {
                val recommendView = holder.actionLayout
                val badgeView = holder.badgeFrame
                val dividerView = holder.divider
                recommendView.visibility = View.VISIBLE
                // Without a fair image, the badge is hidden and the content area collapses to no
                // minimum height and no padding. With one, the content area gets a 72dp minimum
                // height and 8dp of left padding, and the badge becomes visible.
                if (TextUtils.isEmpty(photoClientParcelable.recommendFairCasettes.fairImageUrl)) {
                    badgeView.visibility = View.GONE
                    dividerView.minimumHeight = 0
                    dividerView.setPadding(0, 0, 0, 0)
                } else {
                    dividerView.minimumHeight = AppUtils2.dpToPx(context, 72)
                    dividerView.setPadding(AppUtils2.dpToPx(context, 8), 0, 0, 0)
                    badgeView.visibility = View.VISIBLE
                    // The badge and the content area both carry the row's DTO and route clicks to
                    // onClick, where the fair branch reads the DTO.
                    badgeView.tag = photoClientParcelable
                    badgeView.setOnClickListener(this)
                    (badgeView.findViewById<View>(R.id.hall_clientphoto_recommend_fair_imageView) as BorderImageView).bind(
                        photoClientParcelable.recommendFairCasettes.fairImageUrl
                    )
                }
                dividerView.tag = photoClientParcelable
                dividerView.setOnClickListener(this)
                val recommendFairCasettes = photoClientParcelable.recommendFairCasettes
                val dayOfWeek = recommendFairCasettes.holdDate
                holder.priceText.text = recommendFairCasettes.fairNm
                // 曜日形式を変更
                val dayOfWeekSpan = SpannableString(dayOfWeek)
                // Expects holdDate to be at least one character long. Every character except the
                // last gets style_fairdate, and the last one gets style_fairdate_day_of_week.
                // Example: for a 6-character string, characters 0 to 4 get the first style and
                // character 5 the second.
                dayOfWeekSpan.setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.style_fairdate
                    ), 0, dayOfWeek.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dayOfWeekSpan.setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.style_fairdate_day_of_week
                    ), dayOfWeek.length - 1, dayOfWeek.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.countText.text = dayOfWeekSpan
                holder.dateText.text = photoClientParcelable.recommendFairCasettes.dateTime
            } else {
                holder.actionLayout.visibility = View.GONE
            }
            val headerLayout = holder.headerLayout
            val noteText = holder.noteText
            val titleText = holder.titleText
            // This check comes after the fair block, so a skipped row still gets its fair data.
            // The return also skips the final tag assignment at the end of getView, which is why
            // the holder is stored here.
            if (!bindEnabled) {
                bindEnabled = true
                rowView.tag = holder
                return rowView
            }
            holder.subtitleText.text = photoClientParcelable.mainCatch
            // In list type "01", the title shows the wedding or reception hall name for codes "01"
            // and "02" and is hidden otherwise. For code "01", the note combines the category and
            // wedding category names through a string resource.
            if ("01" == listType) {
                val photoCategoryCd = photoClientParcelable.photoCategoryCd
                when (photoCategoryCd) {
                    "01" -> {
                        titleText.visibility = View.VISIBLE
                        titleText.text = photoClientParcelable.weddingHallNm
                    }
                    "02" -> {
                        titleText.visibility = View.VISIBLE
                        titleText.text = photoClientParcelable.receptionHallNm
                    }
                    else -> titleText.visibility = View.GONE
                }
                when (photoCategoryCd) {
                    "01" -> {
                        noteText.visibility = View.VISIBLE
                        noteText.text =
                            context!!.getString(
                                R.string.hall_client_photo_wedding_hall_title,
                                photoClientParcelable.photoCategoryNm,
                                photoClientParcelable.photoWeddingCategoryNm
                            )
                    }
                    "02" -> {
                        noteText.visibility = View.VISIBLE
                        noteText.text = photoClientParcelable.photoCategoryNm
                    }
                    "03" -> {
                        noteText.visibility = View.VISIBLE
                        noteText.text = photoClientParcelable.photoSubCategoryNm
                    }
                }
            } else {
                // In other list types, code "03" puts the subcategory name in the title and hides
                // the note. Codes "01" and "02" show the hall name as the title and the category
                // name as the note.
                val photoCategoryCd = photoClientParcelable.photoCategoryCd
                when (photoCategoryCd) {
                    "01" -> {
                        titleText.visibility = View.VISIBLE
                        titleText.text = photoClientParcelable.weddingHallNm
                    }
                    "02" -> {
                        titleText.visibility = View.VISIBLE
                        titleText.text = photoClientParcelable.receptionHallNm
                    }
                    "03" -> {
                        titleText.visibility = View.VISIBLE
                        titleText.text = photoClientParcelable.photoSubCategoryNm
                    }
                    else -> titleText.visibility = View.GONE
                }
                when (photoCategoryCd) {
                    "01", "02" -> {
                        noteText.visibility = View.VISIBLE
                        noteText.text = photoClientParcelable.photoCategoryNm
                    }
                    "03" -> noteText.visibility = View.GONE
                }
            }
            if (!CollectionUtils.isNullOrEmpty(photoClientParcelable.photoDetailInfo)) {
                val summaryWrapper = holder.summaryLayout
                val footerWrapper = holder.footerLayout
                val bodyWrapper = holder.bodyLayout
                headerLayout.visibility = View.VISIBLE
                val detailTextCount = photoClientParcelable.photoDetailInfo.size
                val bullet =
                    headerLayout.findViewById<View>(R.id.hall_clientphotolist_detail_text_line1_bullet)
                if ("03" == photoClientParcelable.photoCategoryCd) {
                    //photoCategoryCd 03はバレットを非表示する
                    bullet.visibility = View.GONE
                } else {
                    bullet.visibility = View.VISIBLE
                }
                when (detailTextCount) {
                    1 -> {
                        summaryWrapper.findViewById<TextView>(R.id.hall_clientphotolist_detail_text_line1).text =
                            photoClientParcelable.photoDetailInfo[0]
                        bodyWrapper.visibility = View.GONE
                        footerWrapper.visibility = View.GONE
                    }
                    2 -> {
                        summaryWrapper.findViewById<TextView>(R.id.hall_clientphotolist_detail_text_line1).text =
                            photoClientParcelable.photoDetailInfo[0]
                        bodyWrapper.visibility = View.VISIBLE
                        bodyWrapper.findViewById<TextView>(R.id.hall_clientphotolist_detail_text_line2).text =
                            photoClientParcelable.photoDetailInfo[1]
                        footerWrapper.visibility = View.GONE
                    }
                    3 -> {
                        summaryWrapper.findViewById<TextView>(R.id.hall_clientphotolist_detail_text_line1).text =
                            photoClientParcelable.photoDetailInfo[0]
                        bodyWrapper.visibility = View.VISIBLE
                        bodyWrapper.findViewById<TextView>(R.id.hall_clientphotolist_detail_text_line2).text =
                            photoClientParcelable.photoDetailInfo[1]
                        footerWrapper.visibility = View.VISIBLE
                        footerWrapper.findViewById<TextView>(R.id.hall_clientphotolist_detail_text_line3).text =
                            photoClientParcelable.photoDetailInfo[2]
                    }
                }
            } else {
                headerLayout.visibility = View.GONE
            }
            // List type "01" passes the above/below title and explanation views and the divider
            // into bindCassette, so each cassette can show its own texts.
            if ("01" == listType) {
                val tagLayout =
                    holder.tagLayout
                val extraLayout = holder.extraLayout
                val labelText = holder.labelText
                val valueText = holder.valueText
                val statusText = holder.statusText
                val footerText = holder.footerText
                val bottomDivider = holder.bottomDivider
                // Zero cassettes, or more than two, hides and clears both slots.
                val photoCassetteCount = photoClientParcelable.photoCasetteList.size
                when (photoCassetteCount) {
                    2 -> {
                        // The divider is made visible before the first bindCassette call, so that
                        // call can hide it again when the first cassette has neither a title nor
                        // an explanation.
                        bottomDivider.visibility = View.VISIBLE
                        tagLayout.visibility = View.VISIBLE
                        extraLayout.visibility = View.VISIBLE
                        bindCassette(
                            0,
                            tagLayout,
                            labelText,
                            valueText,
                            bottomDivider,
                            photoClientParcelable.photoCasetteList[0],
                            photoClientParcelable
                        )
                        bindCassette(
                            1,
                            extraLayout,
                            statusText,
                            footerText,
                            bottomDivider,
                            photoClientParcelable.photoCasetteList[1],
                            photoClientParcelable
                        )
                    }
                    1 -> {
                        bindCassette(
                            0,
                            tagLayout,
                            labelText,
                            valueText,
                            bottomDivider,
                            photoClientParcelable.photoCasetteList[0],
                            photoClientParcelable
                        )
                        // Clears the second slot and hides its texts and the divider, so a
                        // recycled two-cassette row does not keep showing its old second cassette.
                        extraLayout.removeAllViews()
                        bottomDivider.visibility = View.GONE
                        statusText.visibility = View.GONE
                        footerText.visibility = View.GONE
                        extraLayout.visibility = View.GONE
                        tagLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        bottomDivider.visibility = View.GONE
                        tagLayout.visibility = View.GONE
                        extraLayout.visibility = View.GONE
                        tagLayout.removeAllViews()
                        extraLayout.removeAllViews()
                    }
                }
            } else {
                // Other list types pass null for the text and divider views. This works only
                // because bindCassette reads those views only when listType is "01".
                val tagLayout =
                    holder.tagLayout
                val extraLayout = holder.extraLayout
                val photoCassetteCount = photoClientParcelable.photoCasetteList.size
                when (photoCassetteCount) {
                    2 -> {
                        bindCassette(
                            0,
                            tagLayout,
                            null,
                            null,
                            null,
                            photoClientParcelable.photoCasetteList[0],
                            photoClientParcelable
                        )
                        bindCassette(
                            1,
                            extraLayout,
                            null,
                            null,
                            null,
                            photoClientParcelable.photoCasetteList[1],
                            photoClientParcelable
                        )
                    }
                    1 -> {
                        bindCassette(
                            0,
                            tagLayout,
                            null,
                            null,
                            null,
                            photoClientParcelable.photoCasetteList[0],
                            photoClientParcelable
                        )
                        // Only the second slot is cleared here, so a recycled row drops its old
                        // second cassette.
                        extraLayout.removeAllViews()
                    }
                    else -> {
                        tagLayout.removeAllViews()
                        extraLayout.removeAllViews()
                    }
                }
            }
            // Stores the holder again so the next recycle of this row finds it.
            rowView.tag = holder
            rowView
        }
    }

    /**
     * Returns the size of AuthResultCode.valuesOf(2). ListView needs this to be at least 2 because
     * getItemViewType returns both 0 and 1.
     */
    override fun getViewTypeCount(): Int {
        return AuthResultCode.valuesOf(2).size
    }

    /**
     * Every row reports itself as disabled, so the list never selects or clicks whole rows; all
     * taps go to the child views' own listeners.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }

    /**
     * Routes on the tapped view's id: image areas zoom the image, the fair content area and badge
     * record tracking and open the fair, and the movie thumbnail opens the movie modal.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            //画像タッチ時
            R.id.hall_client_photolist_image1_area, R.id.hall_client_photolist_image2_area, R.id.hall_client_photolist_image3_area, R.id.hall_client_photolist_image4_area, R.id.hall_client_photolist_image5_area -> {
                // The area must be a ViewGroup with the image as child 0. When the drawable is
                // null or not a BitmapDrawable, the cast throws and the zoom is started with no
                // bitmap.
                val viewGroup = v as ViewGroup
                val imageView = viewGroup.getChildAt(0) as ImageView?
                if (imageView != null) {
                    try {
                        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
                        activity.zoomImageFromThumb(v, bitmap)
                    } catch (e: Exception) {
                        activity.zoomImageFromThumb(viewGroup, null)
                    }
                }
            }
            R.id.hall_clientphoto_recommend_fair_cassette_content_layout, R.id.hall_clientphoto_recommend_fair_icon_imageview -> {
                // Both the fair content area and the fair badge carry the row's ClientPhotoDto in
                // their tag, set in getView.
                val parcelable = v.tag as ClientPhotoDto?
                if ("01" == activity.client3.gyoshuCd) {
                    // track ImageGalleryBetweenCassetteBfDetail
                    TrackingHelper.track(
                        activity.application,
                        ImageGalleryBetweenCassetteBfDetail(
                            activity.client3.clientCd,
                            activity.client3.hanCd,
                            WeddingClientInfo.from(activity.client!!),
                            RequestHelpers.currentHanCd(activity)
                        )
                    )
                } else {
                    // track HallPhotoCategoryDto
                    TrackingHelper.track(
                        activity.application,
                        HallPhotoCategoryDto(activity.selectedCategory)
                    )
                }
                // Tracking runs for every fair tap, but the fair screen opens only when the tapped
                // row still has a fair; it is launched with the client code, gyoshuCd and the
                // fair's product code.
                if (parcelable != null && parcelable.recommendFairCasettes != null) {
                    val fairProductCd =
                        parcelable.recommendFairCasettes.productCd
                    val clientDto = activity.client3
                    ClientFairLauncher(
                        activity,
                        clientDto.clientCd,
                        clientDto.gyoshuCd,
                        fairProductCd
                    )
                        .build().launch()
                }
            }
            // Reached from the movie thumbnail, whose tag getView set to the movie row's DTO.
            R.id.thumbnail_view -> {
                val clientPhotoDto = v.tag as ClientPhotoDto
                val clientMovie = clientPhotoDto.clientMovie
                // Returns before any other work when ActionGuard.canProceed reports false, so no
                // modal is built or shown.
                if (!ActionGuard.canProceed()) {
                    return
                }
                // True only when the client's available products include one whose typeName is
                // "fair" and that is marked available; each missing level of the product structure
                // leaves it false.
                var hasCouponType = false
                if (activity.client!!.availableProducts != null) {
                    if (activity.client!!.availableProducts.productTypeList != null) {
                        if (!CollectionUtils.isNullOrEmpty(activity.client!!.availableProducts.productTypeList.productType)) {
                            val hasCouponTypeProduct =
                                activity.client!!.availableProducts.productTypeList
                                    .productType
                                    .stream()
                                    .filter { "fair" == it.typeName && it.available }
                                    .collect(Collectors.toList())
                            if (hasCouponTypeProduct.size > 0) {
                                hasCouponType = true
                            }
                        }
                    }
                }
                val accessKey = clientMovie.accessKey
                val thumbnailUrl = clientMovie.thumbnailUrl
                // This fair-availability result is handed to ClientMovieDto.create as
                // movieListFlg.
                val movieListFlg = hasCouponType
                val ind = ClientListMode.CLIENT_PHOTO_LIST
                val clientMovieDto = ClientMovieDto.create(
                    activity.client3,
                    movieListFlg,
                    ind,
                    ConceptMode.NORMAL
                )
                val clientParcelable = WeddingClientInfo.from(activity.client!!)
                val fragment = ClientMovieModal()
                // ClientMovieModal must read these same keys: "accessKey", "thumbnailUrl", and the
                // canonical class names of ClientMovieDto and WeddingClientInfo for the two
                // parcelables.
                val args = Bundle()
                args.putString("accessKey", accessKey)
                args.putString("thumbnailUrl", thumbnailUrl)
                args.putParcelable(ClientMovieDto::class.java.canonicalName, clientMovieDto)
                args.putParcelable(
                    WeddingClientInfo::class.java.canonicalName,
                    clientParcelable
                )
                fragment.setArguments(args)
                // The modal is added to the activity's fragment manager with no fragment tag.
                fragment.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * View-id tables for cassette types 7 to 10. Each array's length is the number of image URLs
     * that bindPhotoImages reads for that type.
     */
    companion object {
        /**
         * One image, used by type 7.
         */
        @JvmField
        val oneImageAreaIds = intArrayOf(R.id.hall_client_photo_list_image1_area)
        /**
         * Three images, used by type 8.
         */
        @JvmField
        val threeImageAreaIds = intArrayOf(
            R.id.hall_client_photo_list_image1_area,
            R.id.hall_client_photo_list_image2_area,
            R.id.hall_client_photo_list_image3_area
        )
        /**
         * Four images, used by type 9.
         */
        @JvmField
        val fourImageAreaIds = intArrayOf(
            R.id.hall_client_photo_list_image1_area,
            R.id.hall_client_photo_list_image2_area,
            R.id.hall_client_photo_list_image3_area,
            R.id.hall_client_photo_list_image4_area
        )
        /**
         * Six images, used by type 10.
         */
        @JvmField
        val sixImageAreaIds = intArrayOf(
            R.id.hall_client_photo_list_image1_area,
            R.id.hall_client_photo_list_image2_area,
            R.id.hall_client_photo_list_image3_area,
            R.id.hall_client_photo_list_image4_area,
            R.id.hall_client_photo_list_image5_area,
            R.id.hall_client_photo_list_image6_area
        )
    }

    /**
     * Runs after all property initializers, so inflater is set only once imageClickListener
     * already exists. The context here is the constructor parameter, not getContext().
     */
    init {
        inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
