/*
 * Tag code and name with a checked flag; all three fields are var.
 */
package net.Zenrorex.dto.hall

data class MelrozaTagDto(
    var melrozaTagCd: String,
    var melrozaTagNm: String,
    var isChecked: Boolean
)
