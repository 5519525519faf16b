/*
 * Defines a tracking event with a fixed token, whose params give the event name and the product
 * id. It also joins iterator items into a StringBuilder, with productId as the separator.
 */
package app.analytics

import app.common.MiscUtils
import app.events.Partner
import app.events.TrackingEvent
import java.io.IOException
import java.util.Objects

public class AnalyticsEvent() : TrackingEvent {

    constructor(productId: String, sysBuild: Int): this() {
        this.productId = productId
    }

    var productId: String? = null

    override val token: String
        get() = "VIEW_KOSHA_TOP_EVENT_TOKEN"

    /**
     * A null productId is sent as an empty value.
     */
    override val params: List<Partner> get() {
        return MiscUtils.listOfAll(
            Partner("event_name", "view_kosha_top"),
            Partner("product_id", productId.orEmpty())
        )
    }

    /** Appends the remaining items of [iterator] to [sb], separated by [productId]. */
    fun appendJoined(sb: StringBuilder, iterator: Iterator<*>) {
        // For items a, b and c and productId "," this appends "a,b,c"; an empty iterator appends
        // nothing, and a null productId puts the text "null" between items.
        try {
            if (iterator.hasNext()) {
                sb.append(toCharSequence(iterator.next()))
                while (iterator.hasNext()) {
                    sb.append(productId)
                    sb.append(toCharSequence(iterator.next()))
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    companion object {
        @JvmStatic
        fun toCharSequence(o: Any?): CharSequence {
            // A null item throws here, leaving sb with the items already appended.
            Objects.requireNonNull(o)
            return if (o is CharSequence) o else o.toString()
        }
    }
}
