/*
 * Builds the data for a wedding client's top page. It first requests the client record, then
 * fetches the page sections concurrently through the repository and assembles them into one
 * WeddingClientTop. Only the first request can fail the whole load: its API error or cancellation
 * returns Resource.Error or Resource.Cancel before any section job starts. An API error or
 * cancellation in a section job only leaves that section null. The client record also decides
 * whether report plus is fetched at all.
 */
package app.hall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.dto.hall.WeddingClientTop
import net.Zenrorex.dto.ws.weddingClientTop.KuchikomiShimidashi
import net.Zenrorex.dto.ws.weddingClientTop.WeddingBestKuchikomi
import net.Zenrorex.dto.ws.weddingClientTop.WeddingExperience
import net.Zenrorex.dto.ws.weddingClientTop.WeddingFAQClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingNewArrival
import net.Zenrorex.dto.ws.weddingClientTop.WeddingPhotoGallery
import net.Zenrorex.dto.ws.weddingClientTop.WeddingPlan
import net.Zenrorex.dto.ws.weddingClientTop.WeddingRecommendHallClient
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus
import net.Zenrorex.dto.ws.weddingClientTop.WeddingSearchShimidashiFair
import net.Zenrorex.dto.ws.weddingClientTop.toWeddingClientInfo
import net.Zenrorex.dto.ws.weddingClientTop.toWeddingRecommendedFair
import net.Zenrorex.exception.ZexyApiException

/**
 * Loader class to load and aggregate all data for the Wedding Client Top page.
 *
 * @property repository The HallRepository instance to fetch data from.
 * @property client The client whose top page is loaded
 * @property clusterCode Base cluster code
 * @property forceRefresh Passed on to the initial client request
 * @property regionCode Base region code
 */
class WeddingClientTopLoader2(
    private val repository: HallRepository,
    private val client: ClientDto,
    private val clusterCode: String,
    private val forceRefresh: Boolean,
    private val regionCode: String
) {

    /**
     * Declared as an extension on CoroutineScope so the async calls below start child coroutines
     * in the caller's scope. A caller needs both the loader and a scope in context to invoke it.
     */
    suspend fun CoroutineScope.load(): Resource<WeddingClientTop> {
        // The client request runs alone and is awaited before anything else, because its result
        // decides whether report plus is requested. forceRefresh reaches only this request, not
        // the section fetches.
        val clientResults = try {
            repository.requestShoninzuDisplay(
                client = client,
                clusterCode = clusterCode,
                forceRefresh = forceRefresh
            )
        } catch (ex: ZexyApiException.ZexyApiErrorException) {
            // Exceptions of any other type are not caught here and propagate out of load.
            return Resource.Error(ex.errorCode)
        } catch (ex: ZexyApiException.ZexyApiCancelledException) {
            return Resource.Cancel
        }
        // The safe-call chain yields null when the result, client, list or format list is missing,
        // and comparing with true turns that null into false. For example, formats with clusterCd
        // "A" and "B" give true only when clusterCode is "A" or "B".
        val isInReportPlus =
            clientResults?.client?.hallReportPlusFormatList?.hallReportPlusFormat
                ?.any { it.clusterCd == clusterCode } == true

        // Report plus is only requested when the client offers a format for this cluster
        val reportPlusJob = if (isInReportPlus) {
            // reportPlusJob stays null when no format matches the cluster. The later await is then
            // skipped through the safe call, and reportPlusResults is null.
            async {
                repository.fetchReportPlus(client, clusterCode, regionCode)
            }
        } else null
        // All section fetches start here before any await, so they run concurrently and the total
        // wait is roughly that of the slowest one. Awaiting them in a fixed order below does not
        // serialize them.
        val bestKuchikomiTypeJob = async { repository.fetchBestKuchikomiType(client) }
        val experienceJob = async { repository.fetchExperience(client) }
        val planJob = async { repository.fetchPlan(client) }
        val faqJob = async { repository.fetchFaq(client) }
        val newArrivalJob = async { repository.fetchNewArrival(client) }
        val photoGalleryJob = async { repository.fetchPhotoGallery(client, clusterCode) }
        val recomFairJob = async { repository.fetchRecommendedFair(client, regionCode) }
        // This fetch is keyed only by regionCode, passed as areaCode, and not by the client.
        val recommendHallClientJob = async { repository.fetchClientRecommendHall(areaCode = regionCode) }
        val shimidashiFairJob = async { repository.fetchSearchShimidashiFair(client) }
        val kuchikomiShimidashiJob = async { repository.fetchKuchikomiShimidashi(client) }

        // A failed or cancelled section leaves only that section empty
        val reportPlusResults = try {
            // Each await is wrapped in the same two catches, so one section's API error or
            // cancellation turns only its own result into null. Exceptions of other types still
            // propagate from await.
            reportPlusJob?.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val bestKuchikomiTypeResults = try {
            bestKuchikomiTypeJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val experienceResults = try {
            experienceJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val planResults = try {
            planJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val faqResults = try {
            faqJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val newArrivalsResults = try {
            newArrivalJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val photoGalleryResult = try {
            photoGalleryJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val recomFairResults = try {
            recomFairJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val recommendHallClientResults = try {
            recommendHallClientJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val shimidashiFairResults = try {
            shimidashiFairJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val kuchikomiShimidashiResults = try {
            kuchikomiShimidashiJob.await()
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }

        // toWeddingClientInfo is called on the possibly null client result, so how a missing
        // client is represented is left to that extension.
        val clientInfo = clientResults.toWeddingClientInfo()
        // Each ?.let below maps a non-null response into the page's section type, copying the
        // paging fields apiVersion, error, resultsAvailable, resultsReturned and resultsStart plus
        // the section's own list. A null response stays null.
        val reportPlus = reportPlusResults?.let { WeddingReportPlus(it.hallReportPlusFormat) }
        val bestKuchikomi = bestKuchikomiTypeResults?.let {
            WeddingBestKuchikomi(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.bestKuchikomiType
            )
        }
        val experience = experienceResults?.let {
            WeddingExperience(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.experienceList
            )
        }
        val plan = planResults?.let {
            WeddingPlan(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.planList
            )
        }
        val faqClient = faqResults?.let {
            WeddingFAQClient(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.faqList
            )
        }
        val newArrival = newArrivalsResults?.let {
            WeddingNewArrival(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.newArrival
            )
        }
        val photoGallery = photoGalleryResult?.let {
            WeddingPhotoGallery(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.photoGalleryList, it.movie
            )
        }
        // Unlike its neighbours, this uses an extension instead of ?.let, so a null fair result is
        // passed to toWeddingRecommendedFair.
        val recommendedFair = recomFairResults.toWeddingRecommendedFair()
        val recommendHallClient = recommendHallClientResults?.let {
            WeddingRecommendHallClient(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.personalizedRecomList
            )
        }
        val shimidashiFair = shimidashiFairResults?.let {
            WeddingSearchShimidashiFair(
                it.apiVersion, it.error, it.resultsAvailable, it.resultsReturned, it.resultsStart,
                it.clientShimidashiRalneZo
            )
        }
        // Only the review list is carried over for this section, and the paging fields are
        // dropped, as for report plus.
        val kuchikomiShimidashi = kuchikomiShimidashiResults?.let { KuchikomiShimidashi(it.kuchikomiList) }

        // Success is returned whenever the client request succeeded, even if every section is
        // null. The arguments are positional, so their order must match WeddingClientTop's
        // parameters.
        return Resource.Success(
            WeddingClientTop(
                clientInfo,
                reportPlus,
                bestKuchikomi,
                experience,
                plan,
                faqClient,
                newArrival,
                photoGallery,
                recommendedFair,
                recommendHallClient,
                shimidashiFair,
                kuchikomiShimidashi
            )
        )
    }
}
