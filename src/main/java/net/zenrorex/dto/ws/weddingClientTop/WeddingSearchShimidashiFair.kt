/*
 * Holds one shimidashi fair search response: the API version, an optional error, nullable result
 * counts and start, and a nullable ClientShimidashiRalneZo.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiRalneZo

data class WeddingSearchShimidashiFair(
    val apiVersion: String,
    val error: Error?,
    val resultsAvailable: Int?, //合計件数
    val resultsReturned: Int?,
    val resultsStart: Int?,
    val clientShimidashiRalneZo: ClientShimidashiRalneZo?
)
