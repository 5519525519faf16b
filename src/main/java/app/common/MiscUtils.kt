package app.common

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.imageconfig.ImageDisplayOptions
import app.media.BitmapCallback
import app.media.FailureCallback
import app.media.ImageLoadOptions
import app.media.LoadCallback
import app.media.LoadError
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Size
import coil3.toBitmap
import coil3.transform.Transformation
import imaging.ImageTransformation

/**
 * Text, collection and image-loading helpers shared by every screen.
 */
object MiscUtils {

    /** kotlin.time keeps at most this many milliseconds in a duration's millisecond form. */
    private const val MAX_MILLIS = 4611686018427387903L

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !isBlank(text)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Null-safe equality: two nulls are equal. */
    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun equalsText(a: CharSequence?, b: CharSequence?): Boolean = TextUtils.equals(a, b)

    /** The text itself, or [defaultValue] when it is null or empty. */
    @JvmStatic
    fun defaultIfEmpty(text: String?, defaultValue: String): String =
        if (text.isNullOrEmpty()) defaultValue else text

    @JvmStatic
    fun join(separator: CharSequence, items: Iterable<*>): String = TextUtils.join(separator, items)

    /** A path pattern for DeepLinkRule.matchesPath. */
    @JvmStatic
    fun pattern(regex: String): String = regex

    /** A path pattern for DeepLinkRule.matches. */
    @JvmStatic
    fun regex(regex: String): String = regex

    @JvmStatic
    fun list(vararg regex: String): List<String> = regex.toList()

    @JvmStatic
    fun patterns(regex: Array<out String>): List<String> = regex.toList()

    @JvmStatic
    fun <T> listOfAll(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> toList(items: Array<out T>): List<T> = items.toList()

    @JvmStatic
    fun <T> asList(item: T): List<T> = listOf(item)

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)

    @JvmStatic
    fun <T> singletonList2(item: T): List<T> = listOf(item)

    /** Fails fast on a missing shared image setting. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        requireNotNull(value)
    }

    @JvmStatic
    fun prepare(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun prepareLoad(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun prepareImageTransform(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun checkTransform(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun applyTransform(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun ensureConfig(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun initialize(value: Any?) = checkNotNull(value)

    /** A request is never sent to a missing URL. */
    @JvmStatic
    fun checkUrl(url: String?) {
        requireNotNull(url) { "url" }
    }

    @JvmStatic
    fun logUrl(url: String?) {
        Log.d("MiscUtils", "request: $url")
    }

    /** The millisecond form of a kotlin.time duration, clamped to its range. */
    @JvmStatic
    fun encodeDuration(millis: Long): Long = (millis.coerceIn(-MAX_MILLIS, MAX_MILLIS) shl 1) + 1

    /** Adds two millisecond counts, saturating at the Long bounds. */
    @JvmStatic
    fun addMillis(a: Long, b: Long): Long {
        val sum = a + b
        // Overflow happened when both operands share a sign that the sum lost.
        return if ((a xor sum) and (b xor sum) < 0) (if (a < 0) Long.MIN_VALUE else Long.MAX_VALUE) else sum
    }

    @JvmStatic
    fun setClickListenerSafe(view: View?, listener: View.OnClickListener?) {
        view?.setOnClickListener(listener)
    }

    /**
     * "station（area）", or whichever of the two is set; "" when neither is. The client is a home
     * slider client (HomeClientDto); its two public fields are read by name, which keeps this
     * helper free of the DTO package.
     */
    @JvmStatic
    fun buildAreaLabel(client: Any): String {
        val station = client.javaClass.getField("clientAccessStation").get(client) as String?
        val area = client.javaClass.getField("clientAreaNm").get(client) as String?
        return when {
            isNotBlank(station) && isNotBlank(area) -> "$station（$area）"
            isNotBlank(station) -> station!!
            isNotBlank(area) -> area!!
            else -> ""
        }
    }

    @JvmStatic
    fun buildAreaName(client: Any): String = buildAreaLabel(client)

    /** Loads a URL into the view with no placeholder. */
    @JvmStatic
    fun loadImageInto(url: String?, view: ImageView) {
        enqueue(view.context, url, view, null, null, null, emptyList<Any>(), null, null, null)
    }

    /** Loads a URL into the view with the plain background placeholder. */
    @JvmStatic
    fun loadDefaultImage(imageUrl: String?, targetView: ImageView) {
        val bg = targetView.context.resources.getIdentifier("base_bg", "color", targetView.context.packageName)
        val res = if (bg != 0) bg else null
        enqueue(targetView.context, imageUrl, targetView, res, res, res, emptyList<Any>(), null, null, null)
    }

    /** Clears the view (a null url) or loads the url into it. */
    @JvmStatic
    fun setImage(url: String?, view: Any?) {
        if (view is ImageView) {
            loadImageInto(url, view)
        }
    }

    @JvmStatic
    fun loadImageSized(url: String?, view: ImageView, options: ImageLoadOptions) = loadImage(url, view, options)

    @JvmStatic
    fun loadImageWithOptions(url: String?, view: ImageView, options: ImageLoadOptions) = loadImage(url, view, options)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView) = loadImageInto(url, view)

    @JvmStatic
    fun applyImageDefaults(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun setImageUrl(url: String?, view: ImageView, options: ImageLoadOptions) = loadImage(url, view, options)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView, options: ImageLoadOptions) {
        val transforms = options.transformations + listOfNotNull(options.getTransformation())
        enqueue(
            view.context, url, view, options.placeholderResId, options.errorResId, options.fallbackResId,
            transforms, options.getPolicy() as? BitmapCallback, options.getListener(), options.getPolicy() as? FailureCallback
        )
    }

    /**
     * Loads a URL without a view; the bitmap goes to the options' prepared callback and a failure to
     * its action listener. The returned handle cancels the request.
     */
    @JvmStatic
    fun loadImage(context: Context, url: String?, options: ImageDisplayOptions): Disposable {
        val transforms = (options.transformations as? List<*>).orEmpty() + listOfNotNull(options.scaler)
        return enqueue(
            context, url, null, null, null, null, transforms, options.preparedCallback,
            options.actionListener, null, options.cacheEnabled
        )
    }

    private fun enqueue(
        context: Context, url: String?, view: ImageView?, placeholder: Int?, error: Int?, fallback: Int?,
        transforms: List<*>, onSuccess: BitmapCallback?, onError: LoadCallback?, onLoaded: FailureCallback?,
        cacheEnabled: Boolean = true
    ): Disposable {
        val builder = ImageRequest.Builder(context).data(url)
        placeholder?.let { builder.placeholder(it) }
        error?.let { builder.error(it) }
        fallback?.let { builder.fallback(it) }
        builder.transformations(transforms.filterIsInstance<ImageTransformation>().map { CoilTransformation(it) })
        if (!cacheEnabled) {
            builder.diskCachePolicy(CachePolicy.DISABLED)
        }
        if (view != null) {
            builder.target(view)
        } else {
            // The callback keeps (and may recycle) the bitmap it gets, so it is not the memory cache's shared one.
            builder.memoryCachePolicy(CachePolicy.DISABLED)
        }
        // A FailureCallback (its onCancel) is the success call of a load that needs no bitmap: it shows the loaded
        // picture's frame or lets it take taps, as the options' error listener hides it.
        builder.listener(
            onError = { _, result -> onError?.deliver(LoadError(result.throwable)) },
            onSuccess = { _, result -> onSuccess?.onSuccess(result.image.toBitmap()); onLoaded?.onCancel() }
        )
        return SingletonImageLoader.get(context).enqueue(builder.build())
    }

    /** Runs the app's own transformation inside the image loader. */
    private class CoilTransformation(val delegate: ImageTransformation) : Transformation() {
        override val cacheKey: String get() = delegate.cacheKey()

        override suspend fun transform(input: Bitmap, size: Size): Bitmap = delegate.transform(input)
    }
}
