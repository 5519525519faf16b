/*
 * Inflates a title-and-message layout and fills both views from string resource ids read from
 * styled attributes. Title clicks go to a SwitchingClickListener built with code 25 and this view.
 */
package net.Zenrorex.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.home2.HomeResourceIds

import app.clicks2.SwitchingClickListener

import net.Zenrorex.R

/**
 * アコーディオン.
 *
 */
class Accordion(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * アコーディオンタイトル.
     */
    val accordionTitle: ResizableDrawableTextView

    /**
     * アコーディオンメッセージ.
     */
    val accordionMessage: TextView

    init {
        View.inflate(context, R.layout.accordion_layout, this)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, HomeResourceIds.firstStyleIds, 0, 0)

        // These lookups must follow the inflate above, which adds the child views to this layout.
        accordionTitle = findViewById(R.id.accordion_title)
        accordionMessage = findViewById(R.id.accordion_message)

        val titleId: Int
        val messageId: Int

        // Index 1 holds the title and index 0 the message, as positions in
        // HomeResourceIds.firstStyleIds. A missing attribute yields 0.
        titleId = typedArray.getResourceId(1, 0)
        messageId = typedArray.getResourceId(0, 0)

        accordionTitle.setText(titleId)
        accordionMessage.setText(messageId)

        typedArray.recycle()

        val listener = SwitchingClickListener(25, this)
        accordionTitle.setOnClickListener(listener)
    }
}
