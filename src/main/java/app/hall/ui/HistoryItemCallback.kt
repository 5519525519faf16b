package app.hall.ui

import app.recycler.DiffCallback
import app.ui2.ClientSliderItem

/**
 * Compares the hall cards of a history slider: the same hall is the same card.
 */
class HistoryItemCallback private constructor() : DiffCallback() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ClientSliderItem).clientCd == (newItem as ClientSliderItem).clientCd

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    companion object {
        @JvmField
        val CALLBACK = HistoryItemCallback()
    }
}
