package net.Zenrorex.activity.hall

import net.Zenrorex.R

/**
 * The review categories a review scores, by their kuchikomi type code, with their labels.
 */
enum class FairItemViewHolder(val typeCd: String, val labelResId: Int) {
    CEREMONY("01", R.string.hall_kuchikomi_type_ceremony),
    RECEPTION("02", R.string.hall_kuchikomi_type_reception),
    DISH("03", R.string.hall_kuchikomi_type_dish),
    STAFF("04", R.string.hall_kuchikomi_type_staff),
    COST("05", R.string.hall_kuchikomi_type_cost),
    LOCATION("06", R.string.hall_kuchikomi_type_location),
}
