/*
 * Holds the shared state of the hall screen: the repository, loading flags, the LiveData streams
 * that loadHallFaq fills, and two shared flows that emitInteger writes to. The lateinit fields
 * throw if read before they are assigned; loadHallFaq reads clientDto and assigns faqCategoryMap
 * and weddingClientInfo.
 */
package app.hall.clienttop

import net.Zenrorex.activity.hall.ScreenState

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.hall.WeddingRepository
import event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientFAQDto
import net.Zenrorex.dto.hall.FAQDto
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class HallViewModel(val repository: WeddingRepository) : ViewModel() {

    var isFaqLoaded = false

    var hasRalneZo = false

    /** AppBarをドラッグできるか（一覧がはみ出す時のみ） */
    var appBarDraggable = false

    /** ホール全体の画面情報 */
    val faqLiveData = MutableLiveData<ScreenState>()

    /** FAQ・フェア情報LiveData */
    val fairLiveData = MutableLiveData<ClientFAQDto>()

    val dataLoadingLiveData = MutableLiveData<Int>()

    /** 計測用情報LiveData */
    val weddingInfoLiveData = MutableLiveData<Event<WeddingClientInfo>>()

    val movieLiveData = MutableLiveData<Event<Boolean>>()

    val bannerLiveData = MutableLiveData<Event<Boolean>>()

    val errorLiveData = MutableLiveData<Boolean>()

    /**
     * With no replay and no buffer, emit waits for current collectors, and a value emitted while
     * none collect is lost.
     */
    val resultFlow = MutableSharedFlow<Int>()

    /**
     * This is the same mutable instance, so holders of it can emit too.
     */
    val resultSharedFlow = resultFlow

    val percentFlow = MutableSharedFlow<Int>()

    val percentSharedFlow = percentFlow

    /** FAQカテゴリごとのMap */
    lateinit var faqCategoryMap: Map<String, List<FAQDto>>

    /** 計測用クライアントオブジェクト */
    lateinit var weddingClientInfo: WeddingClientInfo

    /** クライアント情報 */
    lateinit var clientDto: ClientDto
}
