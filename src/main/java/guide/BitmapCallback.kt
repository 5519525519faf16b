/*
 * Receives a loaded bitmap and, by kind, puts it on one of three targets. Kind 0 hides the
 * article's loading state and cuts a tall image into horizontal strips, stacking them in the
 * activity's image container. Kind 1 sets the bitmap on a banner row. Any other kind stores the
 * bitmap on a fragment's banner item and then refreshes or inserts the banner row.
 */
package guide

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import app.banner.BannerViewHolder
import app.media.BitmapCallback as BitmapListener
import net.Zenrorex.activity.clip.fragment.ClipHallFragment
import net.Zenrorex.activity.guide.GuideBasicArticleActivity
import net.Zenrorex.dto.clip.ClipHallDto

/**
 * target must be the type its kind expects: GuideBasicArticleActivity for 0, BannerViewHolder for
 * 1 and ClipHallFragment otherwise.
 */
class BitmapCallback(val kind: Int, val target: Any) : BitmapListener {

    /** Kind 1: the banner of a banner row. */
    constructor(holder: BannerViewHolder) : this(1, holder)

    override fun onSuccess(bannerBitmap: Bitmap) {
        when (kind) {
            0 -> {
                val activity = target as GuideBasicArticleActivity
                activity.showImageLoading(false)

                val width = bannerBitmap.width
                val height = bannerBitmap.height
                // The maximum height of one strip, in pixels.
                val viewHeight = 2048
                val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )

                // Split the tall bitmap into slices of at most viewHeight pixels
                var index = 0
                // With height 5000 the loop yields the strips 0–2048, 2048–4096 and 4096–5000.
                // With height 4096 the third pass has top equal to bottom and breaks, so no empty
                // bitmap is made.
                for (i in 0..height.div(viewHeight)) {
                    val top = viewHeight * i
                    var bottom = viewHeight * (i + 1)
                    if (bottom > height) {
                        bottom = height
                    }
                    if (bottom <= top) {
                        break
                    }

                    val image = Bitmap.createBitmap(bannerBitmap, 0, top, width, bottom - top)
                    val imageView = ImageView(activity.applicationContext)
                    imageView.adjustViewBounds = true
                    // All strips share one layout params object, full width with wrap-content
                    // height.
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(image)
                    // Inserting at a running index keeps the strips in top-to-bottom order ahead
                    // of any children already in the container.
                    activity.imageContainer.addView(imageView, index)
                    ++index
                }
            }

            1 -> {
                val holder = target as BannerViewHolder
                holder.banner.setImageBitmap(bannerBitmap)
            }

            else -> {
                val fragment = target as ClipHallFragment
                val bannerItem = fragment.bannerItem
                // The bitmap is always kept on bannerItem, even when the list is not touched yet.
                bannerItem.bannerBitmap = bannerBitmap
                // The list changes only once history is loaded or more items remain to load.
                if (!fragment.loadedHistory.isEmpty() || fragment.hasLoadMoreItem()) {
                    val position = fragment.items.indexOf(bannerItem)
                    // If the banner is already in items, only its row is redrawn; otherwise
                    // insertBanner adds it.
                    if (position != -1) {
                        (fragment.items[position] as ClipHallDto).bannerBitmap = bannerBitmap
                        fragment.adapter.notifyItemChanged(position)
                    } else {
                        fragment.insertBanner()
                    }
                }
            }
        }
    }
}
