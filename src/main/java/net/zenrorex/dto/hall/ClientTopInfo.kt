/*
 * Holds one client's top data; pointCluster and reportPlusFormat may be null.
 */
package net.Zenrorex.dto.hall

data class ClientTopInfo(
    val clientCluster: String,
    val isExitShouninzuPhoto: Boolean,
    val isDispShoninzu: Boolean,
    val pointCluster: String?,
    val reportPlusFormat: String?,
    val clientCd: String,
    val updateAt: Long
) {
    /**
     * Empty, but lets extension functions be declared on ClientTopInfo.Companion.
     */
    companion object
}
