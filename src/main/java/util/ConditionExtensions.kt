package util

import android.content.Context
import android.graphics.Point
import app.util2.AppUtils
import app.util2.CommonUtil

/** The fair content (fair tkch) category code of a gyoshu. */
fun String.toFairContentsGyoshuCd(): String = AppUtils.toFairTkchCategory(this)

/** The fair type category code of a gyoshu. */
fun String.toFairTypeGyoshuCd(): String = AppUtils.toFairTypeCategory(this)

/** The hall type (client tkch) category code of a gyoshu. */
fun String.toHallTypeGyoshuCd(): String = AppUtils.toClientTkchCategory(this)

/** dp in pixels of this (attached) context. */
fun Context?.dpToPixels(dp: Int): Int = CommonUtil.dpToPixels(this!!, dp)

/** The usable screen size in pixels. */
fun Context.screenSize(): Point = CommonUtil.getUsableScreenSize(this)
