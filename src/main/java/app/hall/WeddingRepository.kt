package app.hall

import app.delegate.MultiTypeDelegate
import app.dispatch4.TaskRouter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientFAQ
import net.Zenrorex.dto.hall.Resource

class WeddingRepository(
    val clientApi: TaskRouter, // FAQ info interface
    val fairApi: TaskRouter, // Client info interface
    val faqApi: MultiTypeDelegate // Fair info interface
){
    /**
     * All repository work is meant for the IO dispatcher's pool of blocking-capable threads.
     */
    val dispatchers: CoroutineDispatcher = Dispatchers.IO

    /** The FAQ page's client, FAQ list and recommended fair, loaded together. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getClientFaq(client: ClientDto, deviceId: String) =
        FetchFairTask(this, client, deviceId, 1).load() as Resource<ClientFAQ>
}
