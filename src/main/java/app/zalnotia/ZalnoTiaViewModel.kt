/*
 * Loads the read-first article slider and exposes it through LiveData. loadSliderData fetches the
 * read count and the slider in one coroutine, turns each article into a banner with an https link
 * and its thumbnail, and keeps the result in sliderData. checkZalnoTia later reads sliderData to
 * set flagLiveData. The slider is attached to the feed state only when at least one article has
 * been read, but the state is emitted on success and on failure.
 */
package app.zalnotia

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ArticleStore
import app.article2.ReadFirstZalnoTia
import event.ClipEvent
import app.dispatch.MultiTypeHolder
import feed2.FeedState
import feed2.ReadFirstArticleBanner
import feed2.ReadFirstZalnoTia as FeedReadFirstZalnoTia
import app.result.FailureResult
import app.result.SuccessResult
import com.google.android.gms.internal.measurement.ClientPageHelpers
import kotlinx.coroutines.launch

class ZalnoTiaViewModel(
    private val repository: MultiTypeHolder,
    val feedRepository: ArticleStore
) : ViewModel() {
    val sliderLiveData = MutableLiveData<ClipEvent<FeedState>>()
    val flagLiveData = MutableLiveData<ClipEvent<Boolean>>()

    fun loadSliderData(remoteDataHolder: FeedState) {
        viewModelScope.launch {
            val result = feedRepository.getReadCount()
            val isShow = (result.count > 0)
            val zalnoTiaResult = repository.fetchReadFirstZalnoTia()
            when (zalnoTiaResult) {
                is SuccessResult -> {
                    // A success value of any other type makes this cast throw inside the
                    // coroutine.
                    val sliderData = zalnoTiaResult.value as ReadFirstZalnoTia
                    val sliderTitle = sliderData.sliderTitle
                    val sliderDataItems = sliderData.articles.map { article ->
                        val path = ClientPageHelpers.articlePath("app" + article.articleCd.code)
                        val builder = Uri.Builder().scheme("https").authority("articles.example").path(path)
                        builder.appendQueryParameter("inrlead", article.inrlead)
                        val uri = builder.build()
                        ReadFirstArticleBanner(uri.toString(), article.thumbnailUrl)
                    }
                    val (data, state) = FeedReadFirstZalnoTia(ArrayList(sliderDataItems), sliderTitle) to isShow
                    if (state) {
                        remoteDataHolder.handler = data
                    }
                    // This is set before the emission, so observers of sliderLiveData already see
                    // the new slider.
                    this@ZalnoTiaViewModel.sliderData = data
                    sliderLiveData.value = ClipEvent(remoteDataHolder)
                }
                is FailureResult -> {
                    sliderLiveData.value = ClipEvent(remoteDataHolder)
                    // This is cleared after the emission, so an observer that runs synchronously
                    // on the change still sees the previous slider.
                    sliderData = null
                }
            }
        }
    }

    companion object {
        val FACTORY = CacheSpec(0)
    }

    /**
     * Stays null until a load succeeds and returns to null after a failed load; checkZalnoTia
     * treats null as no slider.
     */
    var sliderData: FeedReadFirstZalnoTia? = null
}
