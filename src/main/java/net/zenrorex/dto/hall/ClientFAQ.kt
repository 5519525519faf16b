/*
 * Groups client info, FAQ data and a recommended fair; any of the three may be null.
 */
package net.Zenrorex.dto.hall

import net.Zenrorex.dto.ws.weddingClientTop.WeddingClientInfo
import net.Zenrorex.dto.ws.weddingClientTop.WeddingFAQClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingRecommendedFair

data class ClientFAQ(
    val clientInfo: WeddingClientInfo?,
    val faqClient: WeddingFAQClient?,
    val recommendedFair: WeddingRecommendedFair?
)
