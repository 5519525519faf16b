/*
 * Holds one point's image URL, title and detail text as plain values.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class ReportPlusPointSubItem(
    val pointImageUrl: String,
    val pointTitle: String,
    val pointDetail: String
)
