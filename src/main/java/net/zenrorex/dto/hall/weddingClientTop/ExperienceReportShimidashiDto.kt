/*
 * Carries the fields of one experience report, and every property is nullable, including
 * commentList, so users must handle any of them being absent.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class ExperienceReportShimidashiDto(
    val productCd: String?,
    val mainCatch: String?,
    val groomInfo: String?,
    val brideInfo: String?,
    val mainImageUrl: String?,
    val weddingDate: String?,
    val commentList: List<Comment>?,
    val experienceReportShimidashiOther: String?
)
