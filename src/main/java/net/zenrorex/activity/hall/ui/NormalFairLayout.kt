/*
 * Inflates the normal fair button area, gives two parts of its upper label a smaller fixed text
 * size, and forwards clicks on the button container to a replaceable callback.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.ZeroArgCallback
import net.Zenrorex.R
import app.util3.AppUtils2

class NormalFairLayout(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {
    val normalFairButtonContainer: View
    /**
     * Defaults to a no-op, so clicks that come before a listener is assigned do nothing.
     */
    var onNormalFairButtonClickListener: ZeroArgCallback = ZeroArgCallback {}

    init {
        inflate(context,R.layout.area_normal_fair_component_layout, this)
        normalFairButtonContainer = this.findViewById(R.id.button_normal_fair_container)
        val upperTextView = normalFairButtonContainer.findViewById<TextView>(R.id.tv_button_normal_fair_upper)
        SpannableString(context.getString(R.string.normal_fair_button_upper_text)).apply {
            val firstText = context.getString(R.string.normal_fair_button_upper_first_text)
            val secondText = context.getString(R.string.normal_fair_button_upper_second_text)
            // indexOf matches only the first occurrence. Both substrings must occur in the upper
            // text, because a -1 start makes setSpan reject the range.
            val firstIndex = this.indexOf(firstText)
            val secondIndex = this.indexOf(secondText)
            // The size is 10 dp converted to pixels. INCLUSIVE_EXCLUSIVE lets text inserted at a
            // span's start take that size, but not text inserted at its end.
            this.setSpan(AbsoluteSizeSpan(AppUtils2.dpToPx(context, 10)), firstIndex, firstIndex + firstText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this.setSpan(AbsoluteSizeSpan(AppUtils2.dpToPx(context, 10)), secondIndex, secondIndex + secondText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            upperTextView.text = this
        }
        normalFairButtonContainer.setOnClickListener {
            // The property is read on each click, so a listener assigned after construction still
            // takes effect.
            onNormalFairButtonClickListener.invoke()
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
