package app.ui2

import net.Zenrorex.R

/**
 * Venue kinds offered as icon checkboxes in the search conditions, keyed by their hall-type
 * feature code (client_tkch category 003), in the order of the condition modal's icons, then the resort ones (category 024).
 */
enum class HallType(val code: String, val iconResId: Int, val labelResId: Int) {
    GuestHouse("101", R.drawable.hall_searchclientlist_guest_button, R.string.shared_hall_type_guest_house),
    Hotel("102", R.drawable.hall_searchclientlist_hotel_button, R.string.shared_hall_type_hotel),
    Restaurant("104", R.drawable.hall_searchclientlist_restaurant_button, R.string.shared_hall_type_restaurant),
    Venue("103", R.drawable.hall_searchclientlist_wedding_hall_button, R.string.shared_hall_type_venue),
    OnBoard("105", R.drawable.hall_searchclientlist_on_board_button, R.string.shared_hall_type_on_board),
    ResortHotel("111", R.drawable.hall_searchclientlist_hotel_button, R.string.shared_hall_type_resort_hotel),
    Chapel("112", R.drawable.hall_searchclientlist_wedding_hall_button, R.string.shared_hall_type_chapel);

    companion object {
        @JvmField
        val codeMap: Map<String, HallType> = entries.associateBy { it.code }
    }
}
