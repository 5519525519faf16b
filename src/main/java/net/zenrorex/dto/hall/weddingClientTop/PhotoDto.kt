/*
 * One photo: its URL and whether it is shown blurred.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class PhotoDto(
    val url: String,
    val isBlur: Boolean,
)
