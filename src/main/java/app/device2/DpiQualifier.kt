/*
 * Builds a tracking-link record that describes the device screen. create reads pixel size, density
 * and density dpi from a ScreenInfo, converts the size to dp, sorts the dpi into a named bucket,
 * and passes the joined string to the private constructor. The init block stores that string in
 * prop26 next to a fixed id, name and track-link flag. DisplayMetricsProvider is a ScreenInfo that
 * copies the application's display metrics once at construction, so an existing instance does not
 * follow later changes.
 */
package app.device2

import android.content.Context
import app.param.base.TrackLinkInfo
import kotlin.math.roundToInt

class DpiQualifier private constructor(prop26: String) : TrackLinkInfo() {

    companion object {

        private const val ID = 30577
        private const val NAME = "Android画面密度"


        /**
         * Each bucket starts one above the density it is named after, so exactly 160 dpi falls in
         * mdpi and exactly 120 dpi falls in ldpi.
         */
        private const val LOW_START = 0
        private const val MEDIUM_START = 120 + 1
        private const val HIGH_START = 160 + 1
        private const val XHIGH_START = 240 + 1
        private const val XXHIGH_START = 320 + 1
        private const val XXXHIGH_START = 480 + 1

        @JvmStatic
        fun create(screenInfo: ScreenInfo): DpiQualifier {
            return with(screenInfo) {
                // Dividing pixels by density gives dp, rounded to the nearest whole number; for
                // example, 1080 px at density 3.0 gives 360.
                val width = (getWidthPixels() / getDensity()).roundToInt()
                val height = (getHeightPixels() / getDensity()).roundToInt()
                // A negative dpi maps to unknown, 481 to 640 maps to xxxhdpi, and 641 or more maps
                // to over.
                val dpiIdentifier = convertToDpiIdentifier(getDensityDpi())
                // For 1080x1920 px at 480 dpi and density 3.0, the string is
                // dpi_xxhdpi,dpW_360,dpH_640.
                DpiQualifier("dpi_$dpiIdentifier,dpW_$width,dpH_$height")
            }
        }

        /**
         * 画面密度に対応する dpi 識別子を取得する
         * dpi：density per inch で「dot per inch」が正しい
         * @param densityDpi [android.util.DisplayMetrics.densityDpi]
         */
        private fun convertToDpiIdentifier(densityDpi: Int): String = when (densityDpi) {
            in Int.MIN_VALUE..-1 -> "unknown"
            in LOW_START until MEDIUM_START -> "ldpi"
            in MEDIUM_START until HIGH_START -> "mdpi"
            in HIGH_START until XHIGH_START -> "hdpi"
            in XHIGH_START until XXHIGH_START -> "xhdpi"
            in XXHIGH_START until XXXHIGH_START -> "xxhdpi"
            in XXXHIGH_START until 481 + 160 -> "xxxhdpi"
            else -> "over"
        }
    }

    /**
     * TrackLinkInfo is built with no arguments, so all of its fields are filled in here after
     * construction.
     */
    init {
        this.prop26 = prop26
        id = ID
        prop1 = "sample:android:$NAME"
        linkName = NAME
        isTrackLink = true
    }

    class DisplayMetricsProvider(context: Context) : ScreenInfo {

        private val widthPixels: Int
        private val heightPixels: Int
        private val density: Float
        private val densityDpi: Int

        init {
            // The values come from the application context's resources and are copied once; the
            // getters below return these copies.
            val metrics = context.applicationContext.resources.displayMetrics
            widthPixels = metrics.widthPixels
            heightPixels = metrics.heightPixels
            density = metrics.density
            densityDpi = metrics.densityDpi
        }

        override fun getDensity(): Float = density

        override fun getDensityDpi(): Int = densityDpi

        override fun getHeightPixels(): Int = heightPixels

        override fun getWidthPixels(): Int = widthPixels
    }

}
