package app.hall

import app.api.ApiClient
import app.config.ApiConfig
import app.delegate.MultiTypeDelegate
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import app.callbacks3.ClientRequest
import app.request.ZexyRequestService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.Zenrorex.dto.hall.ClientDto

internal class HallRepository(
    val hallService: TaskRouter,
    val clusterService: ApiConfig,
    val reportService: ResponseHandler,
    val photoService: ResponseHandler,
    val shimidashiService: TaskRouter,
    val faceService: ResponseHandler,
    val startService: TaskRouter,
    val fairService: MultiTypeDelegate,
    val deviceService: ApiConfig,
    val gyoshuService: ApiConfig,
    val photoInfoService: ApiConfig,
    val countService: TaskRouter,
) {
    /**
     * IO dispatcher, for network work that may block a thread.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    companion object {
        /**
         * Sends the client top request; the response is returned untyped for the caller to cast.
         */
        suspend fun requestShoninzuDisplay(
            repository: HallRepository,
            client: ClientDto,
            clusterCd: String,
            showShoninzuImage: Boolean,
        ): Any? {
            val params = ApiClient.newParams().apply {
                add(client.gyoshuCd, "gyoshuCd")
                add(client.clientCd, "clientCd")
                // The flag key is sent only when true; otherwise it is left out entirely, not sent
                // as "0".
                if (showShoninzuImage) {
                    add("1", "shoninzuImageDispFlg")
                }
                // Keys are added in this order; clusterCd always follows the optional image flag.
                add(clusterCd, "clusterCd")
                add("1", "currentDate")
            }
            return (repository.hallService.service as ZexyRequestService).api.fetch(
                params.items,
                ClientRequest
            )
        }
    }
}
