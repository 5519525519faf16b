/*
 * Converts nullable web-service result wrappers into wedding client-top DTOs, copying the paging
 * and status fields along with the payload. Each converter returns null instead of throwing when
 * its input is absent.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.ClientResults
import net.Zenrorex.dto.ws.RecomFairResults

/**
 * Returns null when the receiver or its client is null. Inside run, bare names resolve to the
 * client, so this@ labels reach the outer result's fields.
 */
fun ClientResults?.toWeddingClientInfo(): WeddingClientInfo? = this?.client?.run {
    // Client fields are passed by position, so their order must match WeddingClient's constructor
    // parameters.
    WeddingClientInfo(
        apiVersion = this@toWeddingClientInfo.apiVersion,
        currentDate = this@toWeddingClientInfo.currentDate,
        error = this@toWeddingClientInfo.error,
        resultsAvailable = this@toWeddingClientInfo.resultsAvailable,
        resultsReturned = this@toWeddingClientInfo.resultsReturned,
        resultsStart = this@toWeddingClientInfo.resultsStart,
        client = WeddingClient(
            clientHeader,
            hpLink,
            clientUketsukeStatus,
            availableProducts,
            nombleList,
            hallHeader,
            hallCatchImage,
            hallDetail,
            hallBudget,
            hallAccessMain,
            hallAccessList,
            hallAccessKengakuYoyaku,
            hallChargePlan,
            hallChargePlan2,
            hallBasicReportImage,
            conceptMovie,
            hallTopThreePoints,
            hallReportPlusFormatList
        ),
    )
}

/**
 * Only a null receiver yields null here; a null clientList is copied through as is.
 */
fun RecomFairResults?.toWeddingRecommendedFair(): WeddingRecommendedFair? = this?.run {
    WeddingRecommendedFair(
        apiVersion = this@toWeddingRecommendedFair.apiVersion,
        error = this@toWeddingRecommendedFair.error,
        resultsAvailable = this@toWeddingRecommendedFair.resultsAvailable,
        resultsReturned = this@toWeddingRecommendedFair.resultsReturned,
        resultsStart = this@toWeddingRecommendedFair.resultsStart,
        clientList = this@toWeddingRecommendedFair.clientList,
    )
}
