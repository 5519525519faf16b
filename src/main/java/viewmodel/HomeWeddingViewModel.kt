package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ranking.model.PopularMelrozaTag
import app.ranking.model.TodofukenRankingSlider
import banner.BannerSource
import event.ClipEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sections of the wedding home tab. A reload waits for six parts (client search, header sliders,
 * history, banners, popular tags, prefecture ranking); when the last one reports, errorMessage
 * carries true once and the list is rebuilt.
 */
class HomeWeddingViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val bannerSliders = MutableLiveData<List<BannerSource>?>()
    val bannerItems: MutableLiveData<List<BannerSource>?> get() = bannerSliders
    @JvmField val todofukenRankingSlider = MutableLiveData<TodofukenRankingSlider?>()
    @JvmField val popularMelrozaTags = MutableLiveData<List<PopularMelrozaTag>?>()

    /** 0 idle, 2 loading, 1 loaded, -1 failed */
    @JvmField val loadingState = MutableStateFlow(0)
    @JvmField val errorMessage = MutableLiveData<ClipEvent<Boolean>>()

    @JvmField var pendingJob: Job? = null
    @JvmField var loadJob: Job? = null
    @JvmField var saveJob: Job? = null

    private var pendingSections = 0

    /** Starts a reload: every section is pending again. */
    fun startLoading() {
        pendingSections = SECTION_COUNT
        loadingState.value = 2
    }

    /** Called before each part starts; keeps the state at loading. */
    fun prepareLoad() {
        if (pendingSections > 0) {
            loadingState.value = 2
        }
    }

    /** History has been counted (or there was none). */
    fun decrement() = sectionDone()

    /** The first page of the client search has arrived. */
    fun loadHomeSections() = sectionDone()

    /** The header sliders have been published. */
    fun refresh() = sectionDone()

    /** A banner, tag or ranking job has finished. */
    fun updateState() = sectionDone()

    private fun sectionDone() {
        if (pendingSections <= 0) {
            return
        }
        pendingSections--
        if (pendingSections == 0) {
            loadingState.value = 1
            errorMessage.value = ClipEvent(true)
        }
    }

    companion object {
        const val SECTION_COUNT = 6
    }
}
