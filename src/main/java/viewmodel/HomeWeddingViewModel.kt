package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.area.data.AreaRepository
import app.auth.HomeRankingSources
import app.config.ApiConfig
import app.hall.fetch.CaldaniaLpRepository
import app.hall.fetch.HallDataSources
import app.player.events.MultiRoleHolder
import app.ranking.model.PopularMelrozaTag
import app.request.ZexyRequestService
import app.system.ContextHelper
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

    /** What the banner row loads from (RankingLoadJob): the current region, the LP repository, the hall sources, the API. */
    val bannerRepository: HomeRankingSources by lazy {
        val helper = ContextHelper(application)
        val service = ZexyRequestService(application)
        val halls = HallDataSources(helper, AreaRepository(application, 0))
        HomeRankingSources(helper, CaldaniaLpRepository(service, helper), halls, ApiConfig(service), halls)
    }

    /** What the prefecture ranking loads from (TodofukenRankingLoader): the API, the current region, the areas. */
    val rankingRepository: MultiRoleHolder by lazy {
        MultiRoleHolder(0).apply {
            primary = ZexyRequestService(application)
            secondary = ContextHelper(application)
            tertiary = AreaRepository(application, 0)
        }
    }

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
