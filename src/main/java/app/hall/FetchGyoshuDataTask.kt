/*
 * Sends one of several client-scoped requests, chosen by caseIndex, through the matching
 * HallRepository service and returns the untyped result for the caller to cast. Indexes 0 to 5
 * share a lazily built parameter list holding gyoshuCd and clientCd, and some branches append
 * extra flags to it before fetching. Any other index builds its own list instead.
 */
package app.hall

import app.api.ApiClient

import app.callbacks3.BestKuchikomiTypeRequest
import app.callbacks3.ClientExperienceRequest
import app.callbacks3.ClientKuchikomiRequest
import app.callbacks3.ClientNewArrivalRequest
import app.callbacks3.ClientPlanRequest
import app.callbacks3.FaqClientRequest
import app.callbacks3.SearchShimidashiFairRequest

import app.request.ZexyRequestService
import app.util.ParamUtils
import net.Zenrorex.dto.hall.ClientDto

internal class FetchGyoshuDataTask(
    private val repository: HallRepository,
    private val client: ClientDto,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? {
        val repo = repository
        // Only the branches keyed by gyoshuCd and clientCd build these params.
        val params by lazy {
            ApiClient.newParams().apply {
                add(client.gyoshuCd, "gyoshuCd")
                add(client.clientCd, "clientCd")
            }
        }

        // Each index pairs one service with one request type. HallRepository passes indexes 0 to 6
        // and casts each result to the matching results type, so changing a pairing here means
        // changing the cast there too.
        when (caseIndex) {
            0 -> return (repo.clusterService.service as ZexyRequestService).api.fetch(
                params.items!!,
                BestKuchikomiTypeRequest
            )

            1 -> {
                params.add("3", "count")
                return (repo.reportService.service as ZexyRequestService).api.fetch(
                    params.items!!,
                    ClientExperienceRequest
                )
            }

            2 -> {
                // Both flags are appended to the shared list before the fetch, so this request
                // carries four parameters.
                params.add("1", "photoInfo")
                params.add("1", "shimidashi")
                return (repo.photoInfoService.service as ZexyRequestService).api.fetch(
                    params.items!!,
                    ClientKuchikomiRequest
                )
            }

            3 -> return (repo.photoService.service as ZexyRequestService).api.fetch(
                params.items!!,
                ClientPlanRequest
            )

            4 -> {
                params.add("1", "shimidashi")
                return (repo.shimidashiService.service as ZexyRequestService).api.fetch(
                    params.items!!,
                    FaqClientRequest
                )
            }

            5 -> return (repo.faceService.service as ZexyRequestService).api.fetch(
                params.items!!,
                ClientNewArrivalRequest
            )

            else -> {
                // Index 6, and any index above 5 or below 0, joins the two codes with an
                // underscore into a single parameter. For example, gyoshuCd A and clientCd 123
                // give A_123. This branch never touches the lazy params.
                val gyoshuClientCd = "${client.gyoshuCd}_${client.clientCd}"
                val reqParams = ParamUtils.paramsOf(
                    "gyoshuClientCd", gyoshuClientCd,
                    "shimidashiType", "7"
                )
                return (repo.gyoshuService.service as ZexyRequestService).api.fetch(
                    reqParams.items!!,
                    SearchShimidashiFairRequest
                )
            }
        }
    }
}
