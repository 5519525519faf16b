/*
 * Binds a plain main-photo item by loading the PhotoDto's URL into one ImageView. The base
 * background colour is passed as all three colour arguments, and the two candidate sizes are
 * listed with the larger first.
 */
package app.hall.ui

import android.view.View
import android.widget.ImageView
import app.common.MiscUtils
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto

class WeddingPhotoViewHolder(itemView: View) : PhotoViewHolder(itemView) {

    val photoImage: ImageView = itemView.findViewById(R.id.main_photo_image)

    override fun bindPhoto(photoDto: PhotoDto) {
        val url = photoDto.url
        val placeholderColor = R.color.base_bg
        MiscUtils.prepareLoad(ImageTransform.DEFAULT)
        val imageSizes = arrayOf(ImageSize.SIZE_544_544, ImageSize.SIZE_218_218)
        if (imageSizes.isEmpty()) {
            throw IllegalArgumentException("\u8aad\u307f\u8fbc\u307f\u753b\u50cf\u30b5\u30a4\u30ba\u304c\u672a\u6307\u5b9a\u3067\u3059\u3002\u753b\u50cf\u30b5\u30a4\u30ba\u3092\u6307\u5b9a\u3059\u308b\u5834\u5408\u306f\u6700\u4f4e\u4e00\u3064\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u3002")
        }
        // The fifth ImageLoadOptions argument is false here, the only difference from
        // WeddingPhotoActionViewHolder's load.
        MiscUtils.loadImageSized(url, photoImage, ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, imageSizes.toList(), false, emptyList<Any>(), null, null, null))
    }
}
