/*
 * Binds a main-photo item that shows up to two buttons beside the photo. The image loads with the
 * base background colour as placeholder at two candidate sizes. Button visibility and the
 * photo/movie label come from the adapter's shared mainPhoto flags, not from the bound PhotoDto,
 * so every item bound by the same adapter shows the same buttons. Taps pass through a click
 * throttle and then call the adapter's listeners.
 */
package app.hall.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.MiscUtils
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import app.util2.AppUtils

class WeddingPhotoActionViewHolder(val adapter: MainPhotoAdapter, itemView: View) : PhotoViewHolder(itemView), View.OnClickListener {

    val photoImage: ImageView = itemView.findViewById(R.id.main_photo_image)
    val photoOrMovieLayout: View = itemView.findViewById(R.id.linear_photo_or_movie)
    val bridalFairLayout: View = itemView.findViewById(R.id.linear_bridal_fair)
    val photoMovieTitle: TextView = itemView.findViewById(R.id.text_photo_or_movie_title)
    val spaceBetweenButtons: View = itemView.findViewById(R.id.space_between_buttons)

    init {
        //写真あるいは動画ボタン
        photoOrMovieLayout.setOnClickListener(this)
        //ブライダルフェアボタン
        bridalFairLayout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A tap is ignored whenever acquireClickThrottle returns false; otherwise the view id
        // picks the listener.
        if (AppUtils.acquireClickThrottle()) {
            when (v.id) {
                R.id.linear_photo_or_movie -> adapter.photoListener.invoke()
                // The bridal fair button invokes blurPhotoListener.
                R.id.linear_bridal_fair -> adapter.blurPhotoListener.invoke()
            }
        }
    }

    override fun bindPhoto(photoDto: PhotoDto) {
        val url = photoDto.url
        val placeholderColor = R.color.base_bg
        MiscUtils.prepareLoad(ImageTransform.DEFAULT)
        val imageSizes = arrayOf(ImageSize.SIZE_544_544, ImageSize.SIZE_218_218)
        if (imageSizes.isEmpty()) {
            throw IllegalArgumentException("\u8aad\u307f\u8fbc\u307f\u753b\u50cf\u30b5\u30a4\u30ba\u304c\u672a\u6307\u5b9a\u3067\u3059\u3002\u753b\u50cf\u30b5\u30a4\u30ba\u3092\u6307\u5b9a\u3059\u308b\u5834\u5408\u306f\u6700\u4f4e\u4e00\u3064\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u3002")
        }
        // This load matches WeddingPhotoViewHolder's except that the fifth ImageLoadOptions
        // argument is true here.
        MiscUtils.loadImageSized(url, photoImage, ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, imageSizes.toList(), true, emptyList<Any>(), null, null, null))

        // 動画・写真ボタン
        photoOrMovieLayout.visibility = if (adapter.mainPhoto.hasMovie || adapter.mainPhoto.hasPhoto) View.VISIBLE else View.GONE

        //ブライダルフェアボタン
        bridalFairLayout.visibility = if (adapter.mainPhoto.hasFair) View.VISIBLE else View.GONE

        //間の余白
        spaceBetweenButtons.visibility = if (photoOrMovieLayout.visibility == View.VISIBLE && bridalFairLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // 写真・動画ボタンのテキストを切り替え
        var textPhoto = ""
        // Label choice: photo and movie together give the combined string, either one alone gives
        // its own string, and neither leaves an empty label, though the button is already GONE in
        // that case.
        if (adapter.mainPhoto.hasPhoto && adapter.mainPhoto.hasMovie) {
            // 写真・動画ボタンの場合
            textPhoto = photoMovieTitle.context.resources.getString(R.string.wedding_client_top_photo_movie_see_more)
        } else if (adapter.mainPhoto.hasPhoto) {
            // 写真のみの場合
            textPhoto = photoMovieTitle.context.resources.getString(R.string.wedding_client_top_photo_see_more)
        } else if (adapter.mainPhoto.hasMovie) {
            // 動画のみの場合
            textPhoto = photoMovieTitle.context.resources.getString(R.string.wedding_client_top_movie_see_more)
        }
        photoMovieTitle.text = textPhoto
    }
}
