package app.events

abstract class ProductEvent(
    private val productId: String,
    private val mode: Int,
) : TrackingEvent {
    abstract fun createParams(): List<Parameter>

    /**
     * Recomputed on every read. Subclass params come first, then fixed product entries. Mode 0
     * adds the revenue, and any other mode adds currency and price.
     */
    override val params: List<Parameter>
        get() =
            when (mode) {
                0 ->
                    createParams() +
                        listOf(
                            RevenueParameter(),
                            Partner("quantity", "1"),
                            Partner("product_id", productId),
                            Partner("content_type", "product"),
                        )

                else ->
                    createParams() +
                        listOf(
                            Partner("currency", "JPY"),
                            Partner("product_id", productId),
                            Partner("price", "1"),
                            Partner("quantity", "1"),
                            Partner("content_type", "product"),
                        )
            }
}
