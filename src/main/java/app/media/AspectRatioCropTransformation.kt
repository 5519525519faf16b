/*
 * Crops a bitmap to a fixed aspect ratio. The target ratio is reduced by its greatest common
 * divisor at construction, and transform reduces the source size the same way, so 1920x1080 and
 * 16x9 both become 16:9 before they are compared. If the ratios match, the source is returned
 * unchanged. Otherwise the full height or the full width is kept, the other side is cut down, and
 * the alignment picks which edge or the middle survives. The cache key includes both alignments
 * and the ratio.
 */
package app.media

import android.graphics.Bitmap
import imaging.ImageTransformation

/**
 * アスペクト比に従って画像をクロップする。
 *
 * @param widthRatio 横比率
 * @param heightRatio 縦比率
 * @param xAlignment X軸方向の整列に利用する [HorizontalAlignment] の値
 * @param yAlignment Y軸方向の整列に利用する [VerticalAlignment] の値
 *
 */
class AspectRatioCropTransformation @JvmOverloads constructor(
        widthRatio: Int = 1,
        heightRatio: Int = 1,
        private val xAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
        private val yAlignment: VerticalAlignment = VerticalAlignment.CENTER
) : ImageTransformation() {

    /**
     * A zero or negative ratio makes reduceAspectRatio throw IllegalArgumentException here, at
     * construction.
     */
    private val aspectRatio: AspectRatio = reduceAspectRatio(widthRatio, heightRatio)

    private val description = AspectRatioCropTransformation::class.simpleName +
            " - xAline:" + xAlignment.name +
            " - yAline:" + yAlignment.name +
            " - aspectRatio:" + aspectRatio.ratio

    override fun cacheKey(): String {
        return description
    }

    override fun transform(bitmap: Bitmap): Bitmap {
        // A bitmap with a zero width or height fails the same check and throws.
        val aspectRatio = reduceAspectRatio(bitmap.width, bitmap.height)

        if (aspectRatio == this.aspectRatio) {
            return bitmap
        }

        val targetWidthRatio = this.aspectRatio.widthRatio
        val targetHeightRatio = this.aspectRatio.heightRatio

        val targetLeft: Int
        val targetTop: Int
        val croppedWidth: Float
        val croppedHeight: Float
        val diff = aspectRatio.compareTo(this.aspectRatio)
        if (diff >= 0) /* 現在のアスペクト比が、設定されたアスペクト比より横長である場合 */ {
            // For a 1:1 target and a 400x300 source, croppedWidth is 300; with CENTER, targetLeft
            // is (400 - 300) / 2 = 50.
            croppedWidth = targetWidthRatio.toFloat() / targetHeightRatio.toFloat() * bitmap.height
            croppedHeight = bitmap.height.toFloat()
            targetLeft = when (xAlignment) {
                HorizontalAlignment.WEST -> 0
                HorizontalAlignment.CENTER -> ((bitmap.width - croppedWidth) / 2).toInt()
                HorizontalAlignment.EAST -> (bitmap.width - croppedWidth).toInt()
            }
            targetTop = 0
        } else /* 現在のアスペクト比が、設定されたアスペクト比より縦長である場合 */ {
            croppedWidth = bitmap.width.toFloat()
            // For a 1:1 target and a 300x400 source, croppedHeight is 300; with CENTER, targetTop
            // is 50.
            croppedHeight = bitmap.width / (targetWidthRatio.toFloat() / targetHeightRatio.toFloat())
            targetLeft = 0
            targetTop = when (yAlignment) {
                VerticalAlignment.NORTH -> 0
                VerticalAlignment.CENTER -> ((bitmap.height - croppedHeight) / 2).toInt()
                VerticalAlignment.SOUTH -> (bitmap.height - croppedHeight).toInt()
            }
        }

        // toInt truncates the float sizes and offsets, so a crop that is not a whole number of
        // pixels loses a fraction of a pixel on that side.
        return Bitmap.createBitmap(bitmap, targetLeft, targetTop, croppedWidth.toInt(), croppedHeight.toInt())
    }
}

/**
 * 幅と高さを最大公約数で割って約分した [AspectRatio] を返す。
 */
private fun reduceAspectRatio(width: Int, height: Int): AspectRatio {
    // Both values being positive also means the final divisor is never zero.
    require(width > 0 && height > 0) { "アスペクト比は0より大きい値を指定してください。" }
    // Euclid's algorithm: for 1920 and 1080 the remainders are 840, 240, 120 and then 0, which
    // leaves a divisor of 120 and a ratio of 16:9.
    var divisor = width
    var rest = height
    while (rest != 0) {
        val remainder = divisor % rest
        divisor = rest
        rest = remainder
    }
    return AspectRatio(width / divisor, height / divisor)
}
