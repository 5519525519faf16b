/*
 * Holds one recommended-fair response: the API version, an optional error, nullable result counts
 * and a nullable client list.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.search.recomFair.ClientList

data class WeddingRecommendedFair (
    val apiVersion: String,
    val error: Error?,
    val resultsAvailable: Int?, //合計件数
    val resultsReturned: Int?,
    val resultsStart: Int?,
    val clientList: ClientList?
)
