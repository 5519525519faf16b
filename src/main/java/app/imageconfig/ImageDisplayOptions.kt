package app.imageconfig

import app.media.BitmapCallback
import app.media.LoadCallback

/**
 * Options for an image loaded without a target view: the loaded bitmap goes to [preparedCallback],
 * a failure to [actionListener].
 *
 * @property transformations transformations applied in order (a list), or none
 * @property scaler a size/scale step applied after them, or null
 * @property crossfade whether the image fades in
 * @property userAgent the User-Agent sent with the request, or null for the default
 * @property cacheEnabled whether the downloaded image may be kept in the disk cache
 */
class ImageDisplayOptions(
    val transformations: Any?,
    val scaler: Any?,
    val crossfade: Boolean,
    val userAgent: String?,
    val cacheEnabled: Boolean,
    val preparedCallback: BitmapCallback?,
    val actionListener: LoadCallback?
)
