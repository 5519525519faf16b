/*
 * Kind 0 sends a recommended-fair request with the client codes, the device id and a fairCount of
 * "1" through the faqApi delegate's service. Any other kind runs WeddingClientTopLoader, which
 * calls back into this class with kind 0.
 */
package app.hall

import app.api.ApiClient
import app.request.ZexyRequestService
import app.callbacks3.SearchRecommendFairRequest
import kotlinx.coroutines.coroutineScope
import net.Zenrorex.dto.hall.ClientDto

class FetchFairTask(private val repository:WeddingRepository, private val client:ClientDto, private val deviceId:String, private val kind:Int) {
    suspend fun load():Any? {
        return when(kind){
        0 -> ApiClient.newParams().apply{
            add(client.gyoshuCd, "gyoshuCd")
            add(client.clientCd, "clientCd")
            add(deviceId, "deviceId")
            add("1", "fairCount")
        }.items.let{
            (repository.faqApi.service as ZexyRequestService).caller.call(it!!, SearchRecommendFairRequest)
                }
        else -> coroutineScope {
                val loader = WeddingClientTopLoader(
                    repository, client,
                    deviceId)
                loader.load(this)
                }
        }
    }
    }
