/*
 * Runs one of three coroutine bodies for MelrozaTagViewModel, chosen by kind, and every copy that
 * create makes keeps the same kind. Kind 0 collects the view model's countFlow. Kind 1 fetches
 * tags for ten fixed categories on the repository's I/O context and publishes them as TagItems.
 * Kind 2 resolves the stored phase. invoke builds a fresh copy through create and starts it with
 * invokeSuspend, and each body sets label to 1 before any call that can suspend, so a resume
 * re-enters the same method on its second branch.
 */
package counter

import com.google.android.gms.internal.measurement.DescriptorKind

import concurrency.ContextRunner

import coroutine.SuspendBlock

import fetch.FetchFailure
import fetch.FetchResult
import fetch.FetchSuccess

import kotlin.KotlinNothingValueException
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import net.Zenrorex.preference.PhasePreference

import phase.Phase

import tagitem.TagItem

import tagmodel.KimeteTag
import tagmodel.TagCategory

import tags.FetchTagsBlock

class TagLoader(
    val viewModel: MelrozaTagViewModel,
    completion: Continuation<*>?,
    val kind: Int
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point of this suspend block: 0 before the first run, 1 after suspending
    var label: Int = 0

    /**
     * Copies keep the receiver's view model and kind and take the new completion; the value
     * argument is not read.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0 -> TagLoader(viewModel, completion, 0)
            1 -> TagLoader(viewModel, completion, 1)
            else -> TagLoader(viewModel, completion, 2)
        }
    }

    /**
     * Kind 0 always reports COROUTINE_SUSPENDED to the caller, while kinds 1 and 2 pass on
     * whatever their body returned.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<*>
        return when (kind) {
            0 -> {
                (create(scope, continuation) as TagLoader).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            1 -> (create(scope, continuation) as TagLoader).invokeSuspend(Unit)
            else -> (create(scope, continuation) as TagLoader).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> loadPhaseEvents(result)
            1 -> loadMelrozaTags(result)
            else -> loadPhase(result)
        }
    }

    private fun loadPhaseEvents(result: Any?): Any? {
        // When resumed with label 1 this body never returns normally; it ends by throwing
        // KotlinNothingValueException.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            DescriptorKind.throwOnFailure(result)
            throw KotlinNothingValueException()
        }
        DescriptorKind.throwOnFailure(result)
        val countFlow = viewModel.countFlow
        val collector = MultiModeCallback(0, viewModel)
        // label must be 1 before collect, because collect receives this block as its continuation
        // and any resume lands back in this method.
        label = 1
        countFlow.collect(collector, this)
        return COROUTINE_SUSPENDED
    }

    private fun loadMelrozaTags(result: Any?): Any? {
        val melrozaTagsResult: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            DescriptorKind.throwOnFailure(result)
            melrozaTagsResult = result
        } else {
            DescriptorKind.throwOnFailure(result)
            val repository = viewModel.tagRepository
            // The request carries the code of each of these ten categories, in this order.
            val codes = listOf(
                TagCategory.FAMILY_ONLY, TagCategory.GARDEN, TagCategory.DISH,
                TagCategory.ACCESS, TagCategory.ONLINE, TagCategory.AT_HOME, TagCategory.ONE_GROUP_ONLY,
                TagCategory.JAPANESE_CLOTHING, TagCategory.LUSH_GREENERY, TagCategory.OCEAN_VIEW
            ).map { it.code }
            label = 1
            melrozaTagsResult = ContextRunner.runIn(
                repository.ioContext,
                FetchTagsBlock(repository, codes, null),
                this
            )
            // If the fetch finished without suspending, control falls straight through to the
            // result handling below. Otherwise the resumed call reaches the label-1 branch with
            // the fetch result.
            if (melrozaTagsResult === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }

        val fetchResult = melrozaTagsResult as FetchResult
        // A FetchFailure yields an empty list, and the steps below still run with it.
        val tags: List<*> = when (fetchResult) {
            is FetchFailure -> emptyList<Any?>()
            is FetchSuccess -> fetchResult.data as List<*>
            else -> throw NoWhenBranchMatchedException()
        }

        viewModel.tagItems.k(
            tags.map {
                val melrozaTag = it as KimeteTag
                // A tag whose label is X becomes a TagItem showing #X.
                TagItem(melrozaTag, "#${melrozaTag.tag.label}")
            }
        )

        // Runs after tagItems has received the mapped list, on success and failure alike.
        viewModel.updateState()
        return Unit
    }

    private fun loadPhase(result: Any?): Any? {
        if (label == 0) {
            DescriptorKind.throwOnFailure(result)
            val phaseRepository = viewModel.phaseRepository
            label = 1
            val storedPhase = PhasePreference(phaseRepository.context.applicationContext).phase
            // The lookup is synchronous, so this path never suspends. A stored level equal to some
            // Phase's level in Phase.ALL returns that Phase, and a level matching none gives
            // Phase.PHASE0.
            return Phase.ALL.firstOrNull { it.level == storedPhase } ?: Phase.PHASE0
        }
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        DescriptorKind.throwOnFailure(result)
        // Reached only when resumed with label 1, and the result is returned unchanged.
        return result
    }
}
