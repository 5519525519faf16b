package imageoptions

/**
 * How MiscUtils.loadImage(context, url, options) loads an image without a target view: the
 * transformations, the size (a scale.ArticleHolder or null for the view's size), whether the disk
 * cache is used, the User-Agent sent, whether the image fades in, and the callbacks told when the
 * image is ready or fails.
 */
class ImageDisplayOptions @JvmOverloads constructor(
    val transformations: List<*>,
    val sizeSpec: Any?,
    val diskCacheEnabled: Boolean,
    val userAgent: String?,
    val crossfade: Boolean,
    val preparedCallback: Any? = null,
    val actionListener: Any? = null,
)
