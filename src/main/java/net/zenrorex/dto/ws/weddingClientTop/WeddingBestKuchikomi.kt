/*
 * Holds a response whose only publicly readable part is a nullable BestKuchikomiType; the version,
 * error and result counts are private constructor properties.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.client.kuchikomi.BestKuchikomiType

data class WeddingBestKuchikomi(
    private val apiVersion: String,
    private val error: Error?,
    private val resultsAvailable: Int?,
    private val resultsReturned: Int?,
    private val resultsStart: Int?,
    val bestKuchikomiType: BestKuchikomiType?
)
