/*
 * Holds the service objects that the hall screen's requests go through and exposes one suspend
 * fetch per request. Most fetch methods build a task with a fixed case index, run it and cast its
 * untyped result to the expected results type. The recommended-hall fetch calls its service
 * directly. The report fetch reuses the Resource-returning wedding report task and unwraps only
 * its Success case.
 */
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
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.dto.ws.BestKuchikomiTypeResults
import net.Zenrorex.dto.ws.ClientExperienceResults
import net.Zenrorex.dto.ws.ClientKuchikomiResults
import net.Zenrorex.dto.ws.ClientNewArrivalResults
import net.Zenrorex.dto.ws.ClientPhotoResults
import net.Zenrorex.dto.ws.ClientPlanResults
import net.Zenrorex.dto.ws.ClientResults
import net.Zenrorex.dto.ws.RecomFairResults
import net.Zenrorex.dto.ws.RecommendHallClientResults
import net.Zenrorex.dto.ws.ReportPlusResults
import net.Zenrorex.dto.ws.SearchShimidashiFairResults
import net.Zenrorex.dto.ws.faq.FAQClientResult
import app.callbacks3.RecommendHallClientRequest
import app.dispatch.MultiTypeHolder

class HallRepository(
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
     * Exposed for callers to run these suspend calls on. Nothing in this class switches to it
     * itself.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // The requests of the hall top; each runs its task class.
    suspend fun requestShoninzuDisplay(client: ClientDto, clusterCode: String, forceRefresh: Boolean) =
        requestShoninzuDisplay(this, client, clusterCode, forceRefresh) as ClientResults?
    suspend fun fetchBestKuchikomiType(client: ClientDto) = FetchGyoshuDataTask(this, client, 0).run() as BestKuchikomiTypeResults?
    suspend fun fetchExperience(client: ClientDto) = FetchGyoshuDataTask(this, client, 1).run() as ClientExperienceResults?
    suspend fun fetchKuchikomiShimidashi(client: ClientDto) = FetchGyoshuDataTask(this, client, 2).run() as ClientKuchikomiResults?
    suspend fun fetchPlan(client: ClientDto) = FetchGyoshuDataTask(this, client, 3).run() as ClientPlanResults?
    suspend fun fetchFaq(client: ClientDto) = FetchGyoshuDataTask(this, client, 4).run() as FAQClientResult?
    suspend fun fetchNewArrival(client: ClientDto) = FetchGyoshuDataTask(this, client, 5).run() as ClientNewArrivalResults?
    suspend fun fetchSearchShimidashiFair(client: ClientDto) = FetchGyoshuDataTask(this, client, 6).run() as SearchShimidashiFairResults?
    suspend fun fetchPhotoGallery(client: ClientDto, clusterCode: String) =
        FetchClusterStatusTask(this, client, clusterCode, 0).run() as ClientPhotoResults?
    suspend fun fetchRecommendedFair(client: ClientDto, deviceId: String) =
        FetchClusterStatusTask(this, client, deviceId, 1).run() as RecomFairResults?
    suspend fun fetchClientRecommendHall(areaCode: String): RecommendHallClientResults? =
        (countService.service as ZexyRequestService).api.fetch(ApiClient.newParams().apply { add(areaCode, "deviceId") }.items!!, RecommendHallClientRequest)
    /**
     * Only a Success with non-null data becomes a fresh ReportPlusResults carrying its
     * hallReportPlusFormat. Error, Cancel and a null body all give null, so a caller cannot tell a
     * failure from an empty report.
     */
    suspend fun fetchReportPlus(client: ClientDto, clusterCode: String, deviceId: String): ReportPlusResults? =
        (fetchWeddingReportPlus(client, clusterCode, deviceId) as? Resource.Success)?.data?.let { ReportPlusResults().apply { hallReportPlusFormat = it.hallReportPlusFormat } }
    /**
     * A new holder is built around hallService on every call, and the task casts the holder's
     * service to TaskRouter.
     */
    suspend fun fetchWeddingReportPlus(client: ClientDto, clusterCd: String, deviceId: String) =
        FetchWeddingReportTask(client, clusterCd, deviceId, MultiTypeHolder(0, hallService, null)).run()

    companion object {
        // Called by the instance method of the same name. That method's forceRefresh argument
        // arrives here as showShoninzuImage, so it only decides whether the image flag is sent.
        suspend fun requestShoninzuDisplay(
            repository: HallRepository,
            client: ClientDto,
            clusterCd: String,
            showShoninzuImage: Boolean,
        ): Any? {
            val params = ApiClient.newParams().apply {
                add(client.gyoshuCd, "gyoshuCd")
                add(client.clientCd, "clientCd")
                // When the flag is false the parameter is left out entirely, not sent with another
                // value.
                if (showShoninzuImage) {
                    add("1", "shoninzuImageDispFlg")
                }
                add(clusterCd, "clusterCd")
                // currentDate is sent as the literal 1, not as a date.
                add("1", "currentDate")
            }
            return (repository.hallService.service as ZexyRequestService).api.fetch(
                params.items,
                ClientRequest
            )
        }
    }
}
