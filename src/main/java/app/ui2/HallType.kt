package app.ui2

import net.Zenrorex.R

/**
 * The venue types a hall search can be narrowed to, by their feature code, with the icon and label
 * of their check box. [Venue] stands for any venue.
 */
enum class HallType(val code: String?, val iconResId: Int, val labelResId: Int) {
    Venue(null, R.drawable.hall_searchclientlist_wedding_hall_button, R.string.hall_type_venue),
    Hotel("00301", R.drawable.hall_searchclientlist_hotel_button, R.string.hall_type_hotel),
    WeddingHall("00302", R.drawable.hall_searchclientlist_wedding_hall_button, R.string.hall_type_wedding_hall),
    GuestHouse("00303", R.drawable.hall_searchclientlist_guest_button, R.string.hall_type_guest_house),
    Restaurant("00304", R.drawable.hall_searchclientlist_restaurant_button, R.string.hall_type_restaurant);

    companion object {
        /** The venue types by feature code. */
        @JvmField
        val codeMap: Map<String, HallType> = entries.filter { it.code != null }.associateBy { it.code!! }
    }
}
