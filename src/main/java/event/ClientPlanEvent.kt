package event

import app.events.Parameter
import app.events.Partner
import app.events.ProductEvent

/**
 * The Adjust event of a hall's top page being viewed, for the hall [productId]. [mode] picks the
 * product entries ProductEvent appends (1: currency, id, price and quantity).
 */
class ClientPlanEvent(productId: String, mode: Int) : ProductEvent(productId, mode) {
    override fun createParams(): List<Parameter> = listOf(Partner("event_name", "view_client_top"))

    override val token: String
        get() = "c1ttop"
}
