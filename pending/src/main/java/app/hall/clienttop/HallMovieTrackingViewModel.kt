package app.hall.clienttop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.singleton.DefaultState
import app.dispatch.MultiTypeHolder
import event.Event
import movie.ClientListMode
import movie.ConceptMode
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import wedding.WeddingPlaybackEvent
import wedding.WeddingPostPlaybackEvent

class HallMovieTrackingViewModel(
    val movieSource: MultiTypeHolder,
    private val movieSourceCopy: MultiTypeHolder,
    val application: ZexyApplication
) : ViewModel() {

    /** バナーLiveData */
    val bannerLiveData = MutableLiveData<ClientBannerDto>()

    /** フェアLiveData */
    val fairLiveData = MutableLiveData<ClientFairDto>()

    /** ムービーLiveData */
    val movieLiveData = MutableLiveData<ClientMovieDto>()

    /**
     * 画面遷移用LiveData
     * @see NavigationEvent
     */
    val navigationLiveData =  MutableLiveData<Event<NavigationEvent>>()
    val eventLiveData =  MutableLiveData<Event<HallEvent>>()

    val progressLiveData = MutableLiveData(DefaultState)

    /** 計測用クライアントオブジェクト */
    lateinit var weddingClientInfo: WeddingClientInfo

    /**
     * Starts below zero so that a first progress of 0 is still tracked.
     */
    private var lastProgress = -1

    /**
     * ムービー再生進捗を計測するメソッド
     * @param progress ムービーの進捗
     */
    fun trackProgress(progress: Int) {
        // Only strictly rising progress is tracked. Repeats and rewinds are ignored, and nothing
        // resets this, so a replay in the same ViewModel sends no new events.
        if(progress <= lastProgress)
            return
        // Recorded before the movie data check, so a value that arrives with no movie data is used
        // up and is not retried.
        lastProgress = progress
        val dto = movieLiveData.value ?: return
        val mode = dto.movieType
        // For example, 25 becomes "25%".
        val percent = "$progress%"
        when (dto.screenSourceType) {
            // weddingClientInfo must be set before tracking, or reading it throws.
            ClientListMode.CLIENT_TOP -> {
                val dto1 = movieLiveData.value ?: return
                TrackingHelper.track(application, WeddingPostPlaybackEvent(
                    eventValue = if (mode == ConceptMode.CONCEPT) "event66,event63" else "event66,event62",
                    eVar31Value = percent,
                    clientCD = dto1.clientCd,
                    postHanCD = dto1.hanCd,
                    customerHanCd = EncryptionHallPreference(application, 1).currentHanCd,
                    weddingClientInfo = weddingClientInfo
                ))
            }
            ClientListMode.CLIENT_PHOTO_LIST -> {
                val dto1 = movieLiveData.value ?: return
                TrackingHelper.track(application, WeddingPostPlaybackEvent(
                    eventValue = "event67,event62",
                    eVar31Value = percent,
                    clientCD = dto1.clientCd,
                    postHanCD = dto1.hanCd,
                    customerHanCd = EncryptionHallPreference(application, 1).currentHanCd,
                    weddingClientInfo = weddingClientInfo
                ))
            }
            ClientListMode.AREA_LIST -> {
                val dto1 = movieLiveData.value ?: return
                // The list event carries no hanCd.
                TrackingHelper.track(application, WeddingPlaybackEvent(
                    eventValue = if (mode == ConceptMode.CONCEPT) "event64,event63" else "event64,event62",
                    eVar31Value = percent,
                    clientCD = dto1.clientCd,
                    customerHanCd = EncryptionHallPreference(application, 1).currentHanCd,
                    weddingClientInfo = weddingClientInfo
                ))
            }
        }
    }
}
