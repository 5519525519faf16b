package app.hall

import app.delegate.MultiTypeDelegate
import app.dispatch4.TaskRouter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WeddingRepository(
    val clientApi: TaskRouter, // FAQ info interface
    val fairApi: TaskRouter, // Client info interface
    val faqApi: MultiTypeDelegate // Fair info interface
){
    /**
     * All repository work is meant for the IO dispatcher's pool of blocking-capable threads.
     */
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
}
