/*
 * A banner with two tappable areas, the banner itself and a close button, whose click listeners
 * callers set through the two setters.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.Zenrorex.R

class GuideArticleBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val bannerClickArea: View?
    val closeButtonClickArea: View?

    fun setOnBannerClickLister(listener: OnClickListener?) {
        // !! throws NullPointerException if the inflated layout lacks the id.
        bannerClickArea!!.setOnClickListener(listener)
    }

    fun setOnCloseButtonClickLister(listener: OnClickListener?) {
        closeButtonClickArea!!.setOnClickListener(listener)
    }

    init {
        inflate(context, R.layout.guide_article_banner, this)
        bannerClickArea = findViewById(R.id.banner_click_area)
        closeButtonClickArea = findViewById(R.id.close_button_click_area)
    }
}
