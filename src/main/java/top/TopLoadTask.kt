package top

import kotlinx.coroutines.CoroutineScope
import net.Zenrorex.preference.FenbeVioPreference
import phase.Phase
import viewmodel.HomeWeddingViewModel
import kotlin.coroutines.Continuation

/**
 * Background part of the wedding home tab. Kind 2 reads the stored planning phase; a level that
 * matches no phase counts as PHASE0.
 */
class TopLoadTask(
    private val viewModel: HomeWeddingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> {
            val level = FenbeVioPreference(viewModel.getApplication()).phase
            Phase.values().firstOrNull { it.level == level } ?: Phase.PHASE0
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
