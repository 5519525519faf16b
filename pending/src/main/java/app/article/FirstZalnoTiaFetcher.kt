/*
 * Fetches the first article slider from the API reached through the store and returns the outcome
 * as an ApiSuccess or ApiFailure value instead of throwing for API errors.
 */
package app.article

import app.failure.ApiError
import app.failure.NoSliderFound
import app.feed4.ReadFirstArticleFunction
import app.repository.ArticleRepository
import app.store.Store
import app.support.ApiFailure
import app.support.ApiSuccess
import com.google.android.gms.internal.measurement.StaticHelpers
import net.Zenrorex.data.datasource.remote.json.article.entity.ReadFirstZalnoTiaResults
import net.Zenrorex.exception.ZexyApiException
import app.imageconfig.o_2
import java.util.concurrent.CancellationException

class FirstZalnoTiaFetcher(
    private val store: Store,
) {
    suspend operator fun invoke(): Any {
        return try {
            val response: ReadFirstZalnoTiaResults = (store.cookieExceptionStore as ArticleRepository).api
                .readFirstZalnoTia(o_2.a, ReadFirstArticleFunction) as ReadFirstZalnoTiaResults
            // A null conversion result returns ApiFailure(NoSliderFound) early from inside the
            // try, so only a non-null slider reaches ApiSuccess.
            val slider = StaticHelpers.toReadFirstZalnoTia(response) ?: return ApiFailure(NoSliderFound)
            ApiSuccess(slider)
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            // Only this error subtype is wrapped; any other exception leaves invoke unchanged.
            ApiFailure(ApiError(e))
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            // A cancelled API call cancels the calling coroutine
            throw CancellationException()
        }
    }
}
