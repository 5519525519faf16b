/*
 * Runs the load of a WeddingClientTopLoader2 inside a supervisorScope, so failures of child
 * coroutines launched in that scope do not cancel one another. It returns whatever load produces.
 */
package app.hall

import kotlinx.coroutines.supervisorScope
import net.Zenrorex.dto.hall.ClientDto

internal class ShoninzuDisplayTask(
    private val repository: HallRepository,
    private val client: ClientDto,
    private val clusterCd: String,
    private val showShoninzuImage: Boolean,
    private val currentDate: String,
) {
    suspend fun run(): Any? = supervisorScope {
        with(WeddingClientTopLoader2(repository, client, clusterCd, showShoninzuImage, currentDate)) { load() }
    }
}
