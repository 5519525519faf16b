/*
 * Fetches the wedding report for one client, cluster and device and wraps the outcome in a
 * Resource. The service is reached through two casts: from the holder to TaskRouter, then to
 * ZexyRequestService. A null body becomes a Success holding null.
 */
package app.hall

import app.api.ApiClient
import app.dispatch4.TaskRouter
import app.dispatch.MultiTypeHolder
import app.callbacks3.ReportPlusRequest
import app.request.ZexyRequestService
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.dto.ws.ReportPlusResults
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus
import net.Zenrorex.exception.ZexyApiException

internal class FetchWeddingReportTask(
    private val client: ClientDto,
    private val clusterCd: String,
    private val deviceId: String,
    private val apiHolder: MultiTypeHolder,
) {
    suspend fun run(): Resource<WeddingReportPlus?> {
        val params = ApiClient.newParams().apply {
            add(client.gyoshuCd, "gyoshuCd")
            add(client.clientCd, "clientCd")
            add(clusterCd, "clusterCd")
            add(deviceId, "deviceId")
        }
        // Only the API error and cancellation exceptions are mapped, to Error with its code and to
        // Cancel. Any other exception, including a failed cast, still propagates.
        return try {
            val body = ((apiHolder.service as TaskRouter).service as ZexyRequestService).api
                .fetch(params.items!!, ReportPlusRequest) as ReportPlusResults?
            Resource.Success(body?.let { WeddingReportPlus(it.hallReportPlusFormat) })
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            Resource.Error(e.errorCode)
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            Resource.Cancel
        }
    }
}
