/*
 * Holds a question code, its name and the content, all nullable.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class Comment (
    val expQuestionCd: String?,
    val expQuestionNm: String?,
    val content: String?
)
