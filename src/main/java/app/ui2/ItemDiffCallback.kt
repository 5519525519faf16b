package app.ui2

import net.Zenrorex.dto.melrozaTag.MelrozaTagDto

import app.recycler.DiffCallback

/**
 * kind selects the item type: 0 is a slider item (ClientSliderItem), 1 is MelrozaTagDto, and any other
 * value is Number. Items of another type throw ClassCastException.
 */
class ItemDiffCallback constructor(
	private val kind: Int
) : DiffCallback() {

	override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
		return when (kind) {
			0 -> oldItem == newItem
			1 -> oldItem as MelrozaTagDto == newItem as MelrozaTagDto
			else -> (oldItem as Number).toInt() == (newItem as Number).toInt()
		}
	}

	override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
		return when (kind) {
			0 -> oldItem == newItem
			// Tags count as the same item when melrozaTagCd matches, even if their contents differ.
			// The other kinds use full equality for both checks.
			1 -> (oldItem as MelrozaTagDto).melrozaTagCd == (newItem as MelrozaTagDto).melrozaTagCd
			else -> (oldItem as Number).toInt() == (newItem as Number).toInt()
		}
	}

	companion object {

		@JvmField
		val CLIENT_ITEM_CALLBACK = ItemDiffCallback(0)

		@JvmField
		val MELROZA_TAG_CALLBACK = ItemDiffCallback(1)

		@JvmField
		val INT_CALLBACK = ItemDiffCallback(2)
	}
}
