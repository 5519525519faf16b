/*
 * A text view whose start and end compound drawables are drawn at a chosen square pixel size
 * instead of their intrinsic size. Both drawables are kept in fields so that setting one side
 * passes the other back to setCompoundDrawablesRelative unchanged. The init block reads up to two
 * drawables and their sizes from styled attributes, and later calls replace either side.
 */
package net.Zenrorex.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import app.ui2.DrawableSide
import app.home2.HomeResourceIds
import net.Zenrorex.R
import net.Zenrorex.activity.hall.HallBaseActivity

class ResizableDrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs){

    private var startDrawable: Drawable? = null
    private var endDrawable: Drawable? = null
    init {
        // 独自styleable属性の読み込み
        val typedArray = context.theme.obtainStyledAttributes(attrs, HomeResourceIds.sixthStyleIds, 0, 0)

        try {
            // 各属性を取得する (未設定の場合は null または 0)
            val startDrawableId = typedArray.getDrawable(1)
            val endDrawableId = typedArray.getDrawable(0)

            val startDrawableWidth =
                typedArray.getDimensionPixelSize(3, 0)
            val endDrawableWidth =
                typedArray.getDimensionPixelSize(2, 0)

            startDrawableId?.let { setCompoundDrawable(it, DrawableSide.START, startDrawableWidth, null) }
            endDrawableId?.let { setCompoundDrawable(it, DrawableSide.END, endDrawableWidth, null) }
        } finally {
            // TypedArray を必ず recycle する
            typedArray.recycle()
        }
    }
    fun setEndDrawableResource(context: HallBaseActivity, @DrawableRes drawableId: Int,  @Px sizePx: Int) {
        val textColor = R.color.base_deep
        // Throws NotFoundException when the resource cannot be loaded; otherwise the drawable is
        // tinted with base_deep.
        val drawable = AppCompatResources.getDrawable(context, drawableId) ?: throw Resources.NotFoundException("指定された画像リソースが存在しません。")
        this.setCompoundDrawable(drawable, DrawableSide.END, sizePx, textColor)
    }
    fun setCompoundDrawable(drawable: Drawable, side: DrawableSide, @Px sizePx: Int, @ColorRes textColor: Int?) {
        textColor?.let { drawable.setTint(context.getColor(it)) }
        // setCompoundDrawablesRelative uses the bounds already on the drawable, so they must be
        // set first; sizePx is both width and height, and a null textColor leaves the drawable
        // untinted.
        drawable.setBounds(0, 0, sizePx, sizePx)
        when (side) {
            DrawableSide.START -> {
                setCompoundDrawablesRelative(
                    drawable,
                    null,
                    this.endDrawable,
                    null
                )
                this.startDrawable = drawable
            }
            DrawableSide.END -> {
                // End Drawable を設定
                setCompoundDrawablesRelative(
                    this.startDrawable,
                    null,
                    drawable,
                    null
                )
                this.endDrawable = drawable
            }
        }
    }

    /** Replaces the end drawable (null removes it), keeping the start one. */
    fun setEndDrawable(drawable: Drawable?) {
        setCompoundDrawablesRelative(this.startDrawable, null, drawable, null)
        this.endDrawable = drawable
    }
}
