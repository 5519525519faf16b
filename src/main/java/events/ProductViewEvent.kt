package events

import app.events.Parameter
import app.events.Partner
import app.events.ProductEvent

/**
 * The Adjust event of a completed ring shop reservation, for the shop [productId]. [mode] picks
 * the product entries ProductEvent appends (0: quantity, id and content type).
 */
class ProductViewEvent(productId: String, mode: Int) : ProductEvent(productId, mode) {
    override fun createParams(): List<Parameter> = listOf(Partner("event_name", "complete_ring_reserve"))

    override val token: String
        get() = "r1ngcv"
}
