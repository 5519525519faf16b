package app.task

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Window
import androidx.fragment.app.Fragment
import app.media.ImageSize
import app.media.ImageSize3
import app.media.ImageTransform
import gyoshu.GyoshuType
import java.io.Serializable

/**
 * Screen transitions, product page URLs and a few small helpers the screens share.
 */
object ActivityTransitions {
    /** Lets the window run activity transitions; called before the activity's content is set. */
    @JvmStatic
    fun applyTransition(activity: Activity) {
        activity.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    }

    @JvmStatic
    fun apply(activity: Activity) = applyTransition(activity)

    /** The animation of the screen that was just started; host is an Activity or a Fragment. */
    @JvmStatic
    fun overrideTransition(host: Any, enterAnim: Int, exitAnim: Int) {
        val activity = when (host) {
            is Activity -> host
            is Fragment -> host.requireActivity()
            else -> throw IllegalArgumentException("no activity in $host")
        }
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(enterAnim, exitAnim)
    }

    /** The animation of the screen that is being finished. */
    @JvmStatic
    fun overrideCloseTransition(activity: Activity, enterAnim: Int, exitAnim: Int) = overrideTransition(activity, enterAnim, exitAnim)

    /** Nothing to initialise; reading the class runs its static setup. */
    @JvmStatic
    fun ensureInitialized() {
    }

    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    /** Image size of a catalog item of the given industry: rings and dresses are loaded square. */
    @JvmStatic
    fun imageSizeFor(type: GyoshuType?): ImageSize = ImageSize.SIZE_544_544

    @JvmStatic
    fun sizeFor(type: GyoshuType?): ImageSize3 = imageSizeFor(type)

    /** Image treatment of a catalog item of the given industry. */
    @JvmStatic
    fun forType(type: GyoshuType?): ImageTransform = ImageTransform.INSTANCE

    /**
     * Page of one product of a shop: a ring's https://site.example/s/ring/c_{client}/shohin/s_{product}/ and an esthe
     * salon's https://site.example/s/esthe/c_{client}/sh_{product}/ (the pages the web screen clips), another
     * industry's https://bridal.example/s/{industry}/c_{client}/p_{product}/
     */
    @JvmStatic
    fun buildShohinUrl(gyoshuCd: String?, clientCd: String?, productCd: String?): String = when (gyoshuCd) {
        "05" -> Uri.Builder().scheme("https").authority("site.example").path("s/ring/c_$clientCd/shohin/s_$productCd/").build().toString()
        "08" -> Uri.Builder().scheme("https").authority("site.example").path("s/esthe/c_$clientCd/sh_$productCd/").build().toString()
        else -> Uri.Builder().scheme("https").authority("bridal.example")
            .path("s/" + industryPath(gyoshuCd) + "/c_" + clientCd + "/p_" + productCd + "/")
            .build().toString()
    }

    @JvmStatic
    fun buildProductUrl(categoryCd: String?, clientCd: String?, productCd: String?): String = buildShohinUrl(categoryCd, clientCd, productCd)

    @JvmStatic
    fun catalogUrl(gyoshuCd: String?, clientCd: String?, productCd: String?): String = buildShohinUrl(gyoshuCd, clientCd, productCd)

    private fun industryPath(gyoshuCd: String?): String = when (gyoshuCd) {
        "02" -> "resort"
        "06" -> "dress"
        else -> "wedding"
    }

    /** A copy of the selected tags, in the same order. */
    @JvmStatic
    fun toMelrozaTagList(tags: Collection<*>): List<*> = tags.toList()

    @JvmStatic
    fun <T : Serializable> getSerializableExtraCompat(intent: Intent, key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(key, type)
        } else {
            @Suppress("DEPRECATION")
            type.cast(intent.getSerializableExtra(key))
        }

    /** Orders by the first key, then by the second. */
    @JvmStatic
    fun <T> combine(first: (T) -> Comparable<*>?, second: (T) -> Comparable<*>?): Comparator<T> = compareBy(first, second)
}
