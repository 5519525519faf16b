package imaging

import android.graphics.Bitmap

/**
 * A bitmap post-processing step applied to a loaded image. Equal cache keys mean equal results.
 */
abstract class ImageTransformation {

    abstract fun cacheKey(): String

    abstract fun transform(bitmap: Bitmap): Bitmap
}
