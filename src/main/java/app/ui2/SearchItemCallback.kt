package app.ui2

import app.recycler.DiffCallback
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto

/**
 * Compares the rows of a search settings list ([INT_CALLBACK]: equal values are the same row) or
 * of a tag list ([MELROZA_TAG_CALLBACK]: the same tag code is the same row).
 */
class SearchItemCallback private constructor(private val byTag: Boolean) : DiffCallback() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (byTag) (oldItem as MelrozaTagDto).melrozaTagCd == (newItem as MelrozaTagDto).melrozaTagCd
        else oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    companion object {
        @JvmField
        val INT_CALLBACK = SearchItemCallback(false)

        @JvmField
        val MELROZA_TAG_CALLBACK = SearchItemCallback(true)
    }
}
