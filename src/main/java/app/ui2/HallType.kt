package app.ui2

import net.Zenrorex.R

/**
 * Venue kinds offered as icon checkboxes in the search conditions, keyed by their hall-type
 * feature code (client_tkch category 003).
 */
enum class HallType(val code: String, val iconResId: Int, val labelResId: Int) {
    Hotel("00301", R.drawable.hall_searchclientlist_hotel_button, R.string.shared_hall_type_hotel),
    Venue("00302", R.drawable.hall_searchclientlist_wedding_hall_button, R.string.shared_hall_type_venue),
    GuestHouse("00303", R.drawable.hall_searchclientlist_guest_button, R.string.shared_hall_type_guest_house),
    Restaurant("00304", R.drawable.hall_searchclientlist_restaurant_button, R.string.shared_hall_type_restaurant),
    Shrine("00305", R.drawable.hall_searchclientlist_wedding_hall_button, R.string.shared_hall_type_shrine),
    Ryotei("00306", R.drawable.hall_searchclientlist_wedding_hall_button, R.string.shared_hall_type_ryotei);

    companion object {
        @JvmField
        val codeMap: Map<String, HallType> = entries.associateBy { it.code }
    }
}
