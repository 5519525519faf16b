/*
 * Holds a nullable tag code, its name and a mutable checked flag.
 */
package net.Zenrorex.dto.melrozaTag

data class MelrozaTagDto(
    val melrozaTagCd: String?,
    val melrozaTagNm: String,
    var isChecked: Boolean = false,
)
