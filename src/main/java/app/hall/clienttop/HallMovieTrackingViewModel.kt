/*
 * Holds the state of a hall movie modal: LiveData fields that the screen observes, plus two
 * MultiTypeHolder sources that are cast to ApiRepository to reach the manifest API and the
 * access-log API. getMovie reads the access key from fairLiveData and fetches the manifests. If it
 * finds a first URL, it publishes that URL and marks the modal complete; otherwise it marks it as
 * an error. getRalneZo sends an access log only on the first call for a movie. trackProgress
 * reports each rising playback percentage once, building a tracking event whose type follows the
 * movie's screenSourceType; weddingClientInfo must be assigned before a tracked screen reports
 * progress.
 */
package app.hall.clienttop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.Zenrorex.activity.hall.movieModal.ModalState
import app.dispatch.MultiTypeHolder
import event.Event
import net.Zenrorex.activity.hall.movieModal.ModalEventCommand
import net.Zenrorex.activity.hall.movieModal.VolumeState
import repository.ApiRepository
import tracking.HallMovieTrackingApi
import clienttop.HallTopClientApi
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
    val bannerLiveData = MutableLiveData<String>()

    /** フェアLiveData */
    val fairLiveData = MutableLiveData<String>()

    /** ムービーLiveData */
    val movieLiveData = MutableLiveData<ClientMovieDto>()

    /**
     * 画面遷移用LiveData
     * @see NavigationEvent
     */
    val navigationLiveData =  MutableLiveData<String>()
    /**
     * getMovie sets this to ModalState.complete or ModalState.error.
     */
    val eventLiveData =  MutableLiveData<ModalState>()

    val progressLiveData = MutableLiveData(VolumeState(1f))

    /** 計測用クライアントオブジェクト */
    lateinit var weddingClientInfo: WeddingClientInfo

    /** ムービーの取得先（manifests）とアクセスログの送り先 */
    val apiHolder: ApiRepository get() = movieSource as ApiRepository
    /**
     * The cast runs on every read and throws ClassCastException if the holder is not an
     * ApiRepository; only getRalneZo uses this source.
     */
    val ignoreApiHolder: ApiRepository get() = movieSourceCopy as ApiRepository

    /** ボタンで開く画面 */
    val commandLiveData = MutableLiveData<ModalEventCommand>()

    fun eventCommand(command: ModalEventCommand) {
        // LiveData.setValue must be called on the main thread.
        commandLiveData.value = command
    }

    /**
     * ムービーの再生URLを取得する（fairLiveData のアクセスキー）。URLが無ければエラー表示。
     */
    suspend fun getMovie() {
        // Without an access key, the method returns without touching eventLiveData, so the modal
        // keeps its current state.
        val accessKey = fairLiveData.value ?: return
        // A null manifest, a null URL list and an empty list all yield a null url, which takes the
        // error branch.
        val url = (apiHolder.api as HallMovieTrackingApi).fetchManifests(accessKey)?.urlList?.firstOrNull()?.url
        if (url != null) {
            // The URL is set before the complete state, so an observer reacting to complete
            // already finds it.
            navigationLiveData.value = url.toString()
            eventLiveData.value = ModalState.complete
        } else {
            eventLiveData.value = ModalState.error
        }
    }

    /** 表示したムービーのアクセスログ（初回のみ）。失敗は無視する */
    suspend fun getRalneZo(accessKey: String, first: Boolean) {
        // When movieLiveData is empty or its clientCd is null, the access key is sent in place of
        // the client code.
        if (first) {
            (ignoreApiHolder.api as HallTopClientApi).sendAccessLog(accessKey, movieLiveData.value?.clientCd ?: accessKey)
        }
    }

    /**
     * Starts at -1 so that a first report of 0 still passes the check.
     */
    private var lastProgress = -1

    /**
     * ムービー再生進捗を計測するメソッド
     * @param progress ムービーの進捗
     */
    fun trackProgress(progress: Int) {
        // Only strictly rising values pass. For example, 0, 25, 25, 10, 50 sends 0, 25 and 50.
        // lastProgress is updated before the movie check, so a value seen while no movie is loaded
        // is never reported later.
        if(progress <= lastProgress)
            return
        lastProgress = progress
        val dto = movieLiveData.value ?: return
        val mode = dto.movieType
        // For example, 25 becomes "25%".
        val percent = "$progress%"
        // Any screenSourceType other than these three cases sends nothing.
        when (dto.screenSourceType) {
            ClientListMode.CLIENT_TOP -> {
                val movie = movieLiveData.value ?: return
                // The second event code depends on whether the movie is ConceptMode.CONCEPT, and a
                // new EncryptionHallPreference is built for each report.
                TrackingHelper.track(application, WeddingPostPlaybackEvent(
                    eventValue = if (mode == ConceptMode.CONCEPT) "event66,event63" else "event66,event62",
                    eVar31Value = percent,
                    clientCD = movie.clientCd,
                    postHanCD = movie.hanCd,
                    customerHanCd = EncryptionHallPreference(application, 1).currentHanCd,
                    weddingClientInfo = weddingClientInfo
                ))
            }
            ClientListMode.CLIENT_PHOTO_LIST -> {
                val movie = movieLiveData.value ?: return
                TrackingHelper.track(application, WeddingPostPlaybackEvent(
                    eventValue = if (mode == ConceptMode.CONCEPT) "event67,event63" else "event67,event62",
                    eVar31Value = percent,
                    clientCD = movie.clientCd,
                    postHanCD = movie.hanCd,
                    customerHanCd = EncryptionHallPreference(application, 1).currentHanCd,
                    weddingClientInfo = weddingClientInfo
                ))
            }
            ClientListMode.AREA_LIST -> {
                val movie = movieLiveData.value ?: return
                // Unlike the two client screens, the area list uses WeddingPlaybackEvent and sends
                // no postHanCD.
                TrackingHelper.track(application, WeddingPlaybackEvent(
                    eventValue = if (mode == ConceptMode.CONCEPT) "event64,event63" else "event64,event62",
                    eVar31Value = percent,
                    clientCD = movie.clientCd,
                    customerHanCd = EncryptionHallPreference(application, 1).currentHanCd,
                    weddingClientInfo = weddingClientInfo
                ))
            }
        }
    }
}
