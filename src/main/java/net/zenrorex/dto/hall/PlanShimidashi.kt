/*
 * Pairs an optional WeddingClient with an optional WeddingPlan; either one may be null.
 */
package net.Zenrorex.dto.hall

import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingPlan

data class PlanShimidashi(
    val weddingClient: WeddingClient?,
    val weddingPlan: WeddingPlan?
)
