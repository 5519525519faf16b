/*
 * Builds a product event whose name entry and token depend on mode2. A value of 0 picks the light
 * event name and its token, and any other value picks the full ones. The fair code entry is added
 * only when fairCode is non-null.
 */
package app.events

class CompletionEvent(
    productId: String,
    private val fairCode: String?,
    private val mode2: Int,
) : ProductEvent(productId, mode = 0) {
    override fun createParams(): List<Partner> =
        when (mode2) {
            0 ->
                listOfNotNull(
                    Partner("event_name", "complete_hako_cv_light"),
                    fairCode?.let { Partner("fair_cd", it) },
                )

            else ->
                listOfNotNull(
                    Partner("event_name", "complete_hako_cv"),
                    fairCode?.let { Partner("fair_cd", it) },
                )
        }

    /**
     * The token follows the same mode2 split as the params, so the two always agree.
     */
    override val token: String
        get() =
            when (mode2) {
                0 -> "cdnynd"
                else -> "u9r0x0"
            }
}
