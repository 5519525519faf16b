package util

import android.content.Context
import android.graphics.Point
import android.view.View
import app.util2.CommonUtil

/**
 * Screen and view sizes in pixels.
 */
object ViewUtils {
    @JvmStatic
    fun getDisplaySize(context: Context): Point = CommonUtil.getDisplaySize(context)

    @JvmStatic
    fun screenWidth(context: Context): Int = CommonUtil.getDisplaySize(context).x

    /** The view's height when laid out at the screen's width. */
    @JvmStatic
    fun viewHeight(context: Context, view: View): Int = CommonUtil.measureViewHeightByScreenWidth(context, view)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = CommonUtil.dpToPx(context, dp)
}
