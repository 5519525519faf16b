/*
 * Collects the faq entries of a faq_list element into a list of FAQ.
 */
package net.Zenrorex.dto.ws.faq

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With inline=true, faq entries sit directly under this element, with no wrapper.
 */
@Root(name="faq_list", strict=false)
data class FAQList(
        @field:ElementList (empty=true, entry="faq", inline=true, name="faq", required=false)
        public var faq : List<FAQ>? = null
)
