/*
 * Builds one request keyed by the client's gyoshuCd and clientCd and sends it through the
 * repository service that caseIndex selects. The result comes back untyped, and HallRepository
 * casts it.
 */
package app.hall

import app.api.ApiClient
import app.request.ZexyRequestService
import app.callbacks3.ClientPhotoRequest
import app.callbacks3.SearchRecommendFairRequest
import net.Zenrorex.dto.hall.ClientDto

internal class FetchClusterStatusTask(
    private val repository: HallRepository,
    private val client: ClientDto,
    private val clusterOrDeviceId: String,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? {
        val params = ApiClient.newParams().apply {
            add(client.gyoshuCd, "gyoshuCd")
            add(client.clientCd, "clientCd")
        }
        // Index 0 sends the id as clusterCd with start 1 to the start service. Any other index
        // sends the same id as deviceId with fairCount 1 to the fair service.
        return if (caseIndex == 0) {
            params.add(clusterOrDeviceId, "clusterCd")
            params.add("1", "start")
            (repository.startService.service as ZexyRequestService).api.fetch(
                params.items!!,
                ClientPhotoRequest
            )
        } else {
            params.add(clusterOrDeviceId, "deviceId")
            params.add("1", "fairCount")
            (repository.fairService.service as ZexyRequestService).api.fetch(
                params.items!!,
                SearchRecommendFairRequest
            )
        }
    }
}
