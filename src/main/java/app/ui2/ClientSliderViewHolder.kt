/*
 * Looks up the child views of one client slider item once, at construction, so binding code can
 * reuse them without searching again.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import net.Zenrorex.R

import recycler.BaseViewHolder

class ClientSliderViewHolder constructor(
	context: Context,
	itemView: View,
) : BaseViewHolder(itemView) {
	/**
	 * If the id is absent from itemView, assigning null to this non-null property throws at
	 * construction.
	 */
	val imageView: ImageView = itemView.findViewById(R.id.client_list_slider_item_image)
	val clientNameView: TextView = itemView.findViewById(R.id.client_list_slider_item_client_name)
	val areaNameView: TextView = itemView.findViewById(R.id.client_list_slider_item_area_name)
	val titleForeground: View = itemView.findViewById(R.id.client_list_slider_title_foreground)
	/**
	 * Holds the view with the fair list button id.
	 */
	val ralneZoButton: View = itemView.findViewById(R.id.client_list_slider_item_fair_list_button)
}
