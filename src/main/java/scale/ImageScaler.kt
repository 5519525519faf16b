package scale

import coil3.size.Dimension
import coil3.size.Size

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
 * Width and height an image is loaded at.
 */
class ArticleHolder(val width: ImageScaler, val height: ImageScaler) {
    fun toSize(): Size = Size(width.toDimension(), height.toDimension())
}
