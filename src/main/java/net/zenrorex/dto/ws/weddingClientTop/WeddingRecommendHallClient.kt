/*
 * Holds one recommended-hall response: the API version, an optional error, result counts and the
 * personalized recommendation list, all nullable except apiVersion.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecomList

data class WeddingRecommendHallClient (
    val apiVersion: String,
    val error: Error?,
    val resultsAvailable: Int?,
    val resultsReturned: Int?,
    val resultsStart: Int?,
    val personalizedRecomList: PersonalizedRecomList?
)
