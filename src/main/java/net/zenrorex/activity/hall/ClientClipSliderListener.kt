package net.Zenrorex.activity.hall

import app.hall.listener.DataListener
import app.hall.listener.EmptyResult
import app.interceptor.RequestCallback
import app.ui2.ClientSliderItem
import app.util3.AppUtils2
import net.Zenrorex.dto.history.HistoryListDto

/**
 * Hands the clipped halls that ClientSearchCounter loads to the clip slider's request callback as
 * slider items. A failed load (EmptyResult.DEFAULT) shows the failed state, an empty one an empty list.
 */
class ClientClipSliderListener(private val callback: RequestCallback) : DataListener {
    override fun onItemsLoaded(items: List<*>) {
        callback.onSuccess(items.mapIndexed { position, item ->
            val it = item as HistoryListDto
            ClientSliderItem(it.clientCd, it.clientGyoshuCd, it.clientNm, it.clientImageUrl, it.clientAccessStation,
                it.clientAreaNm, it.clientOnFlag, it.isFairAvailable, true, position)
        })
    }

    override fun onItemSelected(record: AppUtils2) {
        if (record == EmptyResult.DEFAULT) callback.onError(0) else callback.onSuccess(emptyList<ClientSliderItem>())
    }
}
