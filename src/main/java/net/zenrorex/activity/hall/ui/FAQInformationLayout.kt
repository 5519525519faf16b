/*
 * Compound view for the FAQ area. It inflates its layout into itself, exposes the RecyclerView for
 * a caller to give an adapter, and hands the go-to-FAQ button's clicks to a SwitchingClickListener
 * built with this layout.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.callback.ZeroArgCallback

import app.clicks2.SwitchingClickListener

import ixtato.LayoutStateSupplier

import net.Zenrorex.R

class FAQInformationLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var clientFaqListener: ZeroArgCallback = LayoutStateSupplier(2)
    private var seeMoreListener: ZeroArgCallback = LayoutStateSupplier(2)
    val faqList: RecyclerView
    init {
        View.inflate(context, R.layout.wedding_client_top_area_faq_layout, this)
        faqList = findViewById(R.id.rv_faq)
        // The click listener is set once during init and receives this layout, so later setter
        // calls change only the stored callbacks, not the registered listener.
        findViewById<Button>(R.id.btn_go_to_client_faq).setOnClickListener(SwitchingClickListener(18, this))
    }

    fun setOnClickGoToClientFAQBtn(onClickGoToClientFAQBtn: ZeroArgCallback) {
        this.clientFaqListener = onClickGoToClientFAQBtn
    }

    fun setOnClickSeeMore(onClickSeeMore: ZeroArgCallback) {
        this.seeMoreListener = onClickSeeMore
    }

    companion object {
        const val defaultValue = 0
    }
}
