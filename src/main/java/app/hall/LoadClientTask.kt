/*
 * Kind 0 sends ClientRequest through the fairApi target. Any other kind sends FaqClientRequest
 * through the clientApi target. Both carry the same gyoshuCd and clientCd parameters.
 */
package app.hall

import app.api.ApiClient
import app.request.ZexyRequestService
import app.callbacks3.ClientRequest
import app.callbacks3.FaqClientRequest
import net.Zenrorex.dto.hall.ClientDto

class LoadClientTask(private val repository:WeddingRepository, private val client:ClientDto, private val kind:Int) {
    suspend fun load():Any? {
        return when(kind){
        0 -> ApiClient.newParams().apply{
            add(client.gyoshuCd, "gyoshuCd")
            add(client.clientCd, "clientCd")
            }.items.let {
                // A new ZexyRequestService is built on the router's target for every call.
                ZexyRequestService(repository.fairApi.target).caller.call(it!!, ClientRequest)
                }
        else ->
                ApiClient.newParams().apply{
                    add(client.gyoshuCd, "gyoshuCd")
                    add(client.clientCd, "clientCd")
                }.items.let {
                    ZexyRequestService(repository.clientApi.target).caller.call(it!!, FaqClientRequest)
                }
        }
    }
}
