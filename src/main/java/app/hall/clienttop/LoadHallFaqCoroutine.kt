/*
 * Loads the FAQ and client data for a hall through the repository and publishes the result to
 * HallViewModel. clientDto must already be assigned. On success it builds faqCategoryMap, then
 * either reports error -1 when the client or FAQ data is missing, or updates hanCd and
 * weddingClientInfo, sets the ready or idle state and fires the one-shot events. Because it uses
 * setValue, it must run on the main thread.
 */
package app.hall.clienttop

import com.google.android.gms.internal.measurement.UrlAndHallHelpers
import event.Event
import net.Zenrorex.activity.hall.ErrorState
import net.Zenrorex.activity.hall.IdleState
import net.Zenrorex.activity.hall.ReadyState
import net.Zenrorex.dto.hall.ClientFAQDto
import net.Zenrorex.dto.hall.FAQDto
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * FAQを非同期で取得する
 * @param hanCode 店コード
 */
suspend fun HallViewModel.loadHallFaq(hanCode: String) {
    val repository = repository
    val liveData = faqLiveData
    val dto = clientDto
    when (val result = repository.getClientFaq(dto, hanCode)) {
        is Resource.Success -> {
            val response = result.data
            val faqClient = response?.faqClient
            val fair = response?.recommendedFair
            val client = response?.clientInfo?.client
            val faqList = faqClient?.faqList?.faq
            // Keys are category codes converted to strings and sorted as strings. For example,
            // codes 2, 10, 2 give the keys "10" then "2", and a null code gives "null".
            faqCategoryMap = if (faqClient == null || faqList == null) {
                emptyMap()
            } else {
                faqList.map {
                    FAQDto(
                        faqCategoryCd = it.faqCategoryCd,
                        faqCategoryName = it.faqCategoryName,
                        questionNaiyo = it.questionNaiyo,
                        answerNaiyo = it.answerNaiyo
                    )
                }.groupBy { it.faqCategoryCd.toString() }.toSortedMap()
            }
            // faqCategoryMap has already been replaced even when this branch reports an error.
            if (client == null || faqClient == null) {
                liveData.setValue(ErrorState(-1))
            } else {
                // This modifies the shared clientDto in place, and hanCd becomes null when the
                // header is missing.
                clientDto.hanCd = client.hallHeader?.hanCd
                weddingClientInfo = WeddingClientInfo.from(UrlAndHallHelpers.toClient(client))
                // An empty map gives IdleState and any FAQ gives ReadyState.
                liveData.setValue(
                    if (faqCategoryMap.isEmpty()) {
                        IdleState.INSTANCE
                    } else {
                        ReadyState.INSTANCE
                    }
                )
                // Event wrappers let observers handle each signal once.
                weddingInfoLiveData.setValue(Event(weddingClientInfo))
                movieLiveData.setValue(Event(true))
                bannerLiveData.setValue(Event(true))
                // fair is the first fair of the first recommended client, or null.
                fairLiveData.setValue(
                    ClientFAQDto(faqCategoryMap, UrlAndHallHelpers.toClient(client), fair?.clientList?.client?.firstOrNull()?.ralneZo?.fair?.firstOrNull())
                )
            }
        }
        is Resource.Error -> {
            // The repository's error code is passed through unchanged.
            liveData.setValue(ErrorState(result.errorCd))
        }
        // A cancelled load leaves the screen as it is.
        is Resource.Cancel -> Unit
    }
}
