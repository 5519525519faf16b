/*
 * A banner view that inflates its own layout and passes click listeners on to two inner areas, the
 * banner body and the close button.
 */
package net.Zenrorex.feature.article.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.Zenrorex.R

class ExpensesSimulatorArticleBanner(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val bannerClickAreaView: View
    private val closeButtonClickAreaView: View

    init {
        // Must run before the lookups below, because they search the views that this inflate adds.
        inflate(context, R.layout.expenses_simulator_article_banner, this)

        bannerClickAreaView = findViewById(R.id.bannerClickArea)
        closeButtonClickAreaView = findViewById(R.id.closeButtonClickArea)
    }

    /**
     * A null listener removes any listener the banner area had before.
     */
    fun setOnBannerClickLister(listener: OnClickListener?) {
        bannerClickAreaView.setOnClickListener(listener)
    }

    fun setOnCloseButtonClickLister(listener: OnClickListener?) {
        closeButtonClickAreaView.setOnClickListener(listener)
    }
}
