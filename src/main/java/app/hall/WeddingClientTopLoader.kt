package app.hall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientFAQ
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.dto.ws.ClientResults
import net.Zenrorex.dto.ws.RecomFairResults
import net.Zenrorex.dto.ws.faq.FAQClientResult
import net.Zenrorex.dto.ws.weddingClientTop.WeddingFAQClient
import net.Zenrorex.dto.ws.weddingClientTop.toWeddingClientInfo
import net.Zenrorex.dto.ws.weddingClientTop.toWeddingRecommendedFair
import net.Zenrorex.exception.ZexyApiException

/**
 * Starts the client, FAQ and recommended-fair requests together in the caller's scope, then awaits
 * them in that order. An API error or cancellation in one request makes only that part null, while
 * the other parts are still used. The parts are packed into a ClientFAQ and wrapped in
 * Resource.Success. If the final conversions throw those same exception types, the result becomes
 * Resource.Error with the error code or Resource.Cancel instead. Exceptions of any other type
 * propagate out of load.
 */
class WeddingClientTopLoader(
    private val repository: WeddingRepository,
    private val client: ClientDto,
    private val deviceId: String
) {
    suspend fun load(scope: CoroutineScope): Any {
        // The three requests run concurrently, so the total wait is set by the slowest one. Kinds
        // 0 and 1 select the client and FAQ requests in LoadClientTask.
        val clientTask = scope.async { LoadClientTask(repository, client, 0).load() }
        val faqTask = scope.async { LoadClientTask(repository, client, 1).load() }
        val fairTask = scope.async { FetchFairTask(repository, client, deviceId, 0).load() }
        // A failed or cancelled request leaves its part empty
        val clientResults = try {
            // The nullable cast accepts a null result as well as a caught failure.
            clientTask.await() as ClientResults?
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val faqResult = try {
            faqTask.await() as FAQClientResult?
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        val fairResults = try {
            fairTask.await() as RecomFairResults?
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            null
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            null
        }
        return try {
            // The two conversion extensions receive results that may be null. Only their ZexyApi
            // error or cancel exceptions are turned into Error or Cancel.
            Resource.Success(
                ClientFAQ(
                    clientResults.toWeddingClientInfo(),
                    faqResult?.let {
                        // Copies the FAQ result field by field. A missing FAQ result passes null.
                        WeddingFAQClient(
                            it.apiVersion,
                            it.error,
                            it.resultsAvailable,
                            it.resultsReturned,
                            it.resultsStart,
                            it.faqList)
                    },
                    fairResults.toWeddingRecommendedFair()))
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            Resource.Error(e.errorCode)
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            Resource.Cancel
        }
    }
}
