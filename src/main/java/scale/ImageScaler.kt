package scale

import android.graphics.Bitmap
import coil3.size.Dimension
import coil3.size.Size
import imageload.RequestOption

/**
 * One side of the size an image is loaded at.
 */
sealed class ImageScaler {
    abstract fun toDimension(): Dimension
}

/** The image keeps its own size on this side. */
object OriginalScaler : ImageScaler() {
    override fun toDimension(): Dimension = Dimension.Undefined
}

/** The image is scaled to this many pixels on this side. */
class FixedWidthScaler(val width: Int) : ImageScaler() {
    init {
        require(width > 0) { "width must be positive: $width" }
    }

    override fun toDimension(): Dimension = Dimension(width)
}

/**
 * Width and height an image is loaded at: a fixed side is scaled to its pixels, an original side
 * follows the other side's ratio (or keeps its size when both are original).
 */
class ArticleHolder(val width: ImageScaler, val height: ImageScaler) : RequestOption() {
    fun toSize(): Size = Size(width.toDimension(), height.toDimension())

    override fun cacheKey(): String =
        "size(" + (width as? FixedWidthScaler)?.width + "," + (height as? FixedWidthScaler)?.width + ")"

    override fun transform(bitmap: Bitmap): Bitmap {
        val fixedWidth = (width as? FixedWidthScaler)?.width
        val fixedHeight = (height as? FixedWidthScaler)?.width
        if (fixedWidth == null && fixedHeight == null) return bitmap
        val targetWidth = fixedWidth ?: (bitmap.width.toLong() * fixedHeight!! / bitmap.height).toInt()
        val targetHeight = fixedHeight ?: (bitmap.height.toLong() * fixedWidth!! / bitmap.width).toInt()
        return Bitmap.createScaledBitmap(bitmap, targetWidth.coerceAtLeast(1), targetHeight.coerceAtLeast(1), true)
    }
}
