/*
 * Groups twelve section objects from the ws weddingClientTop package into one immutable value. It
 * holds no logic, so all behaviour (equality, copy, toString) comes from the data class.
 */
package net.Zenrorex.dto.hall

import net.Zenrorex.dto.ws.weddingClientTop.KuchikomiShimidashi
import net.Zenrorex.dto.ws.weddingClientTop.WeddingBestKuchikomi
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClientInfo
import net.Zenrorex.dto.ws.weddingClientTop.WeddingExperience
import net.Zenrorex.dto.ws.weddingClientTop.WeddingFAQClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingNewArrival
import net.Zenrorex.dto.ws.weddingClientTop.WeddingPhotoGallery
import net.Zenrorex.dto.ws.weddingClientTop.WeddingPlan
import net.Zenrorex.dto.ws.weddingClientTop.WeddingRecommendHallClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingRecommendedFair
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus
import net.Zenrorex.dto.ws.weddingClientTop.WeddingSearchShimidashiFair

/**
 * Every property is nullable and has no default, so callers must pass all twelve and use null for
 * an absent section. Readers must null-check each section before use.
 */
data class WeddingClientTop(
    val weddingClientInfo: WeddingClientInfo?,
    val weddingReportPlus: WeddingReportPlus?,
    val weddingBestKuchikomi: WeddingBestKuchikomi?,
    val weddingExperience: WeddingExperience?,
    val weddingPlan: WeddingPlan?,
    val weddingFAQClient: WeddingFAQClient?,
    val weddingNewArrival: WeddingNewArrival?,
    val weddingPhotoGallery: WeddingPhotoGallery?,
    val weddingRecommendedFair: WeddingRecommendedFair?,
    val weddingRecommendHallClient: WeddingRecommendHallClient?,
    val weddingSearchShimidashiFair: WeddingSearchShimidashiFair?,
    val weddingKuchikomiShimidashi: KuchikomiShimidashi?
)
