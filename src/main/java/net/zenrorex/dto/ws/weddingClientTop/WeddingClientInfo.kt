/*
 * Wraps a nullable WeddingClient with the current date; the version, error and result counts are
 * private, leaving only client and currentDate readable.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error

data class WeddingClientInfo(
    private val apiVersion: String,
    val currentDate: String?,
    private val error: Error?,
    private val resultsAvailable: Int?,
    private val resultsReturned: Int?,
    private val resultsStart: Int?,
    val client: WeddingClient?
)
