package searchapi

import app.adapters.MelrozaTagUseCase
import app.melroza.MelrozaTagLoader
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the melroza tag master of the hall list from the bundled csv.
 */
class ClientQuery(val useCase: MelrozaTagUseCase) {
    suspend fun run(scope: CoroutineScope): Any? = MelrozaTagLoader(useCase, 7).invoke(scope)
}
