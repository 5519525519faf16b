/*
 * Carries one venue code with its corona message text; either may be null.
 */
package net.Zenrorex.dto.ws.weddingClientTop

data class WeddingCoronaLP
(
    val clientCd: String?, //会場コード
    val coronaMessages: String?, //説明文
)
