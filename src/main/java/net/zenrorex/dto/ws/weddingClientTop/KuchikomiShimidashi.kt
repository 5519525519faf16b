/*
 * Holds one nullable KuchikomiList, so callers must handle its absence.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiList

data class KuchikomiShimidashi(
    val kuchikomiList: KuchikomiList?
)
