/*
 * Wraps a nullable list of FAQDto entries, so users must handle null.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import net.Zenrorex.dto.hall.FAQDto

data class FAQInfo(
    val faqList: List<FAQDto>?
)
