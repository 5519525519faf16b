package guest

import app.onboarding2.GuestCategory

/**
 * Orders answers for display, by kind. Kind 12 (the onboarding summary's guest counts): guest
 * categories by their order, from "undecided" to over 80; anything else sorts after them, in its
 * original order.
 */
class GuestFilter(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = rank(a).compareTo(rank(b))

    private fun rank(value: Any?): Int = (value as? GuestCategory)?.order ?: Int.MAX_VALUE
}
