/*
 * Pairs a client code with its top info string and update time.
 */
package net.Zenrorex.dto.hall

data class ClientState(
    val clientCd: String,
    val clientTopInfo: String,
    val updateAt: Long,
)
