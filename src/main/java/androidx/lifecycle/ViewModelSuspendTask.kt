@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.lifecycle

import app.api.ApiClient
import android.net.Uri
import app.callbacks3.ApiCallback
import app.callbacks3.ErrorHandler
import app.db2.BaseDao
import app.db2.ZexyDatabaseHelper
import app.entity.ClientStateEntity
import app.mirerio.ResultParser
import app.ranking.model.MoreRanking
import app.ranking.model.RankingClient
import app.ranking.model.TodofukenRankingSlider
import app.resource.StringResource
import app.search2.ArticleSearchUpdater
import app.util6.QueryParam
import banner.BannerDrawable
import banner.BannerSource
import banner.BannerUrl
import banner.ExpensesSimulatorBanner
import banner.ImageBanner
import banner.OnlineFairBanner
import banner.PreparationGuideBanner
import bannerload.LoadBannersTask
import clienttag.ClientTag
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.QueryUrlBuilder
import com.google.protobuf.RequestHelpers
import di.DispatcherConfig
import net.Zenrorex.R
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.domain.repository.client.ranking.WeddingTodofukenRankingException
import net.Zenrorex.ds.dao.ClientStateDao
import net.Zenrorex.ds.dao.ClientStateDao.RowOverLimitException
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.ClientState
import net.Zenrorex.dto.ws.MovieManifestsResults
import net.Zenrorex.exception.ZexyApiException
import app.result.ErrorState
import outcome.Failure
import outcome.LoadResult
import outcome.Success
import phase.Phase
import app.wedding.ranking.WeddingTodofukenRanking as TodofukenRanking
import app.wedding.ranking.WeddingTodofukenRankingClient
import rankingload.LoadRankingTask
import top.TopLoadTask
import viewmodel.HomeWeddingViewModel
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Runs a suspending call with this step as its continuation: its value, or COROUTINE_SUSPENDED. */
private fun Continuation<*>.call(block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)

// Several suspend lambdas sharing one class; [kind] selects which body runs.
class ViewModelSuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    // Resume point of the body that kind selects. It is 0 on first entry and is then set to the
    // number of the step about to suspend, so the next invokeSuspend call skips work already done.
    // Any value a branch does not expect makes it throw IllegalStateException.
    @JvmField
    var resumeLabel: Int = 0

    // Fixed for each instance and copied into every task newTask builds, so a re-created task
    // always runs the same branch of invokeSuspend.
    @JvmField
    val kind: Int

    /**
     * Captured value that never changes after construction. Its type depends on kind, as the casts in
     * create show.
     */
    @JvmField
    val d: Any?

    @JvmField
    var c: Any? = null

    /**
     * Overload resolution picks this constructor over the (first, second) one only when the first
     * argument is typed as a function. The function then lands in d and the value in c, which
     * kinds 10 and 11 rely on in create.
     */
    constructor(function: Function2<Any?, Any?, Any?>, value: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        d = function
        c = value
    }

    // Stores first in c and second in d. newTask uses this for every kind its first three groups
    // miss, such as 5, 12, 16 and the client state body, so the existing c and d carry over
    // unchanged.
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        c = first
        d = second
    }

    // Leaves c null. The kinds in newTask's first two groups start from this, and kind 0 and the
    // others in the first group fill c right after.
    constructor(value: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        d = value
    }

    // The value passed in becomes c only for the kinds in newTask's first group. The other kinds
    // ignore it.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        newTask(value, completion) as Continuation<Unit>

    // Builds a new task for one run. It copies d for every kind and decides per kind whether c
    // comes from value, from this task's c, or stays null.
    private fun newTask(value: Any?, completion: Continuation<*>): ViewModelSuspendTask {
        when (kind) {
            0, 3, 8, 14, 17, 18, 19, 21, 23 -> {
                // value becomes c here. Kind 0 later casts it to CoroutineScope, and kind 19 emits
                // it as the element.
                val task = ViewModelSuspendTask(d, completion, kind)
                task.c = value
                return task
            }
            // c stays null. Kind 4 fills it with the banner LiveData just before it suspends.
            4, 24 -> return ViewModelSuspendTask(d, completion, kind)
            // value is ignored for these kinds, and the stored c is reused as the block's argument
            // in the new task.
            10, 11 -> return ViewModelSuspendTask(d as Function2<Any?, Any?, Any?>, c, completion, kind)
            else -> return ViewModelSuspendTask(c, d, completion, kind)
        }
    }

    /**
     * Always runs a new instance from create starting at label 0, so invoke never reuses this
     * instance's own label or c.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        newTask(value, completion as Continuation<*>).invokeSuspend(Result.success(Unit))

    /**
     * Each branch is a resumable body. At label 0 it runs from the start. After a suspension it is
     * re-entered with the suspended call's result and continues from the matching label.
     * DescriptorKind.throwOnFailure(result) is called on every entry before result is used.
     */
    override fun invokeSuspend(stepResult: Result<Any?>): Any? {
        // Raw value handed over on resume. On the first entry from invoke it is Unit.
        val result = stepResult.value
        when (kind) {
            // Kind 0 runs the block in d with the scope in c as receiver and this task as
            // continuation. When the block finishes, at once or on resume at label 1, the body
            // returns Unit and drops the block's value.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Label 1 means the block has completed, so nothing is left but returning
                    // Unit.
                    DescriptorKind.throwOnFailure(result)
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val scope = c as CoroutineScope
                    val block = d as Function2<Any?, Any?, Any?>
                    // Set before the call so that a resume after a suspension takes the label 1
                    // path instead of starting the block again.
                    resumeLabel = 1
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 4 loads banners on Dispatchers.IO, turns each into a drawable or url banner,
            // publishes the list and then calls updateState on the view model.
            4 -> {
                val viewModel = d as HomeWeddingViewModel
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                val banners: MutableLiveData<List<BannerSource>?>
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    banners = c as MutableLiveData<List<BannerSource>?>
                    DescriptorKind.throwOnFailure(result)
                    loaded = result
                } else {
                    DescriptorKind.throwOnFailure(result)
                    banners = viewModel.bannerSliders
                    val repository = viewModel.bannerRepository
                    // Locals are lost across a suspension, so the LiveData is kept in c and read
                    // back from there on resume at label 1.
                    c = banners
                    resumeLabel = 1
                    // Runs LoadBannersTask on Dispatchers.IO. If it suspends, the body returns at
                    // once and the loaded list arrives later as result.
                    loaded = call { withContext(Dispatchers.IO, LoadBannersTask(repository, null) as suspend CoroutineScope.() -> Any?) }
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val bunchedBanners = loaded as Iterable<*>
                // Sizes the list to the source when it is a Collection, and to 10 otherwise. For
                // example, 3 banners give a capacity of 3.
                val size = (bunchedBanners as? Collection<*>)?.size ?: 10
                val items = ArrayList<BannerSource>(size)
                for (bunchedBanner in bunchedBanners) {
                    // Three banner types map to fixed drawables, and ImageBanner maps to its own
                    // imageUrl. Any other type throws NoWhenBranchMatchedException, which ends the
                    // body before the LiveData is set.
                    val item: BannerSource = when (bunchedBanner) {
                        is PreparationGuideBanner -> BannerDrawable(R.drawable.wedding_preparation_guide_banner, bunchedBanner)
                        is OnlineFairBanner -> BannerDrawable(R.drawable.online_fair_banner, bunchedBanner)
                        is ExpensesSimulatorBanner -> BannerDrawable(R.drawable.expenses_simulator_article_bunched_banner, bunchedBanner)
                        is ImageBanner -> {
                            val imageUrl = bunchedBanner.imageUrl
                            BannerUrl(imageUrl, bunchedBanner)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    items.add(item)
                }
                // Replaces the whole list, even with an empty one. updateState is called only
                // after the new list is in place.
                banners.value = items
                viewModel.updateState()
                return Unit
            }
            5 -> {
                val unit: Any = Unit
                val viewModel = d as HomeWeddingViewModel
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                val rankingResult: Any?
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    DescriptorKind.throwOnFailure(result)
                    rankingResult = result
                } else {
                    val phase: Any?
                    if (label != 0) {
                        DescriptorKind.throwOnFailure(result)
                        phase = result
                    } else {
                        DescriptorKind.throwOnFailure(result)
                        val dispatcher = c as CoroutineContext
                        val task = TopLoadTask(viewModel, null, 2)
                        resumeLabel = 1
                        phase = call { withContext(dispatcher, task as suspend CoroutineScope.() -> Any?) }
                        if (phase === suspended) {
                            return suspended
                        }
                    }
                    // For any phase other than PHASE2, the slider is cleared, updateState runs and
                    // the ranking is never loaded.
                    if ((phase as Phase) != Phase.PHASE2) {
                        viewModel.todofukenRankingSlider.value = null
                        viewModel.updateState()
                        return unit
                    }
                    val repository = viewModel.rankingRepository
                    resumeLabel = 2
                    // resumeLabel moves to 2 before the load, so the LoadResult arrives as result
                    // when the body resumes.
                    rankingResult = call { withContext(Dispatchers.IO, LoadRankingTask(repository, null) as suspend CoroutineScope.() -> Any?) }
                    if (rankingResult === suspended) {
                        return suspended
                    }
                }
                val outcome = rankingResult as LoadResult
                // A Success with a null ranking sets the slider to null, and a Failure clears it
                // too. A LoadResult of neither type leaves the slider as it was but still reaches
                // updateState.
                if (outcome is Success) {
                    val ranking = outcome.value as TodofukenRanking?
                    val rankingData = viewModel.todofukenRankingSlider
                    val section: TodofukenRankingSlider?
                    if (ranking != null) {
                        val todofuken = ranking.todofukenRomanName
                        val clients = ranking.clientRankingList
                        val size = (clients as? Collection<*>)?.size ?: 10
                        val rows = ArrayList<Any>(size)
                        // Each ranking client becomes one row, in list order. The cast needs
                        // clientRankingList to be an ArrayList at runtime.
                        for (rankingClient in clients as ArrayList<WeddingTodofukenRankingClient>) {
                            val client = rankingClient.clientInfo
                            val rank = rankingClient.rank
                            // Only ranks 1 to 3 get an icon. For example, rank 2 gives
                            // R.drawable.rank2 and rank 4 gives null.
                            val rankIcon: Int? = when (rank) {
                                1 -> R.drawable.rank1
                                2 -> R.drawable.rank2
                                3 -> R.drawable.rank3
                                else -> null
                            }
                            val code = client.code
                            val imageUrl = client.imageUrl
                            val name = client.name
                            // Joins areaName and the location name, with the location name placed
                            // between the two escaped characters.
                            val areaLabel = client.areaName + "\uff08" + client.location.name + "\uff09"
                            // Only the first tag is shown, with # in front. A first tag named x
                            // gives "#x", and an empty tag list gives null.
                            val firstTag = (client.tags as List<*>).firstOrNull() as ClientTag?
                            val tagLabel = if (firstTag != null) "#" + firstTag.name else null
                            val bookmarked = client.bookmark.state.isOn
                            rows.add(RankingClient(rankIcon, code, imageUrl, name, areaLabel, tagLabel, bookmarked))
                        }
                        // Copies the client rows and adds one MoreRanking entry at the end, so n
                        // clients give n + 1 items.
                        val items = ArrayList<Any>(rows)
                        val moreUrl = RequestHelpers.buildUrl(
                            "https", "www.example",
                            "s/wedding/ranking/" + todofuken + "/", "build(...)"
                        )
                        items.add(MoreRanking(moreUrl))
                        val formatArgs = StringResource(listOf(ranking.todofuken.name))
                        // True for any count other than one. A list of one gives false, while an
                        // empty list and a list of two both give true.
                        val hasSeveralAreas = ranking.searchedTodofukenList.size != 1
                        section = TodofukenRankingSlider(items, formatArgs, todofuken, hasSeveralAreas)
                    } else {
                        section = null
                    }
                    rankingData.value = section
                }
                if (outcome is Failure) {
                    val error = outcome.error as WeddingTodofukenRankingException
                    viewModel.todofukenRankingSlider.value = null
                }
                // Reached after both the Success and the Failure handling, so updateState runs
                // once for each load that completes.
                viewModel.updateState()
                return unit
            }
            // Kind 10 calls the block in d with the value in c and this task as continuation, and
            // returns whatever the block returns, including COROUTINE_SUSPENDED. On resume at
            // label 1, the incoming result becomes the return value.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    DescriptorKind.throwOnFailure(result)
                    value = result
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val block = d as Function2<Any?, Any?, Any?>
                    val store = c
                    resumeLabel = 1
                    value = block.invoke(store, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Works like kind 10, except that c holds a Ref.ObjectRef. Its element is read once at
            // the start, so this run does not see later changes to the ref.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    DescriptorKind.throwOnFailure(result)
                    value = result
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val block = d as Function2<Any?, Any?, Any?>
                    val element = (c as kotlin.jvm.internal.Ref.ObjectRef<*>).element
                    resumeLabel = 1
                    value = block.invoke(element, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Works like kind 10 with the roles swapped: c holds the block and d holds its
            // argument, as newTask's two-argument constructor keeps them.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    DescriptorKind.throwOnFailure(result)
                    value = result
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val block = c as Function2<Any?, Any?, Any?>
                    val preferences = d
                    resumeLabel = 1
                    value = block.invoke(preferences, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 16 checks the opinion text in d and emits either ErrorState or
            // app.result.Success to the MutableSharedFlow in the activity's requestHolder state.
            // It returns Unit once the emit has completed.
            16 -> {
                val unit: Any = Unit
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    DescriptorKind.throwOnFailure(result)
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val sender = (c as OpinionActivity).requestHolder
                    val opinion = d as String
                    resumeLabel = 1
                    val events = sender.state as MutableSharedFlow<Any?>
                    val state: Any
                    // A blank text, such as "" or only spaces, gets the empty-opinion error and is
                    // never measured.
                    if (opinion.isBlank()) {
                        state = ErrorState(R.string.other_opinion_empty)
                    } else {
                        // Opinions must stay below 8000 bytes in UTF-8
                        state = try {
                            val bytes = opinion.toByteArray(Charset.forName("UTF-8"))
                            // Length is counted in bytes, not characters. For example, 3000
                            // characters that each take 3 bytes in UTF-8 give 9000 bytes and the
                            // over-length error, while 7999 single-byte characters pass.
                            if (bytes.size < 8000) {
                                app.result.Success(inputText = opinion)
                            } else {
                                ErrorState(R.string.other_opinion_overleght)
                            }
                        } catch (e: UnsupportedEncodingException) {
                            app.result.Success(inputText = opinion)
                        }
                    }
                    val emitted = call { events.emit(state) }
                    // Any emit result that is not a suspension is treated as Unit, so only a real
                    // suspension returns COROUTINE_SUSPENDED.
                    if ((if (emitted !== COROUTINE_SUSPENDED) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Kind 19 emits the element in c to the collector in d and returns Unit once the emit
            // finishes, either at once or on resume at label 1.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    DescriptorKind.throwOnFailure(result)
                } else {
                    DescriptorKind.throwOnFailure(result)
                    val element = c
                    val collector = d as FlowCollector<Any?>
                    resumeLabel = 1
                    if (call { collector.emit(element) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kinds 2, 3, 6, 8, 9, 13 to 15, 17, 18 and 20 to 25 were the bodies of the libraries'
            // own suspend lambdas (image fetch and load, ads measurement, Room transactions and
            // invalidation, WorkManager constraint tracking, window layout, flow and channel
            // plumbing, DataStore's actor and migrations) or app bodies no screen creates whose
            // types exist nowhere (the device request, the client state tags); the served
            // libraries run their own.
            // Kinds 1 and 7 (a hall movie's manifests, then its url or a load error) were built only by
            // the movie modal's older click listener on a MovieViewModel, which the first commit
            // lacks; its retry runs HallMovieTrackingViewModel.getMovie, which fetches the manifests,
            // and ClientMovieModal sends the access log itself. The first commit's bodies of every
            // kind stand in m0_2FirstCommit.kt.txt.
            1, 7 -> throw UnsupportedOperationException("movie kind $kind")
            // newTask can still create tasks of these kinds, but each one throws on its first
            // invokeSuspend.
            2, 3, 6, 8, 9, 13, 14, 15, 17, 18, 20, 21, 22, 23, 24, 25 ->
                throw UnsupportedOperationException("library kind $kind")
            else -> {
                // Every other kind saves the ClientState in d through the DispatcherConfig in c.
                // If a row for the client exists it is updated; otherwise, when 100 rows are
                // stored, the oldest is deleted before a new row is inserted. Labels 1 to 5 follow
                // the lookup, the listing, the delete, the insert and the update.
                val clientState = d as ClientState
                val unit: Any = Unit
                val repository = c as DispatcherConfig
                val suspended = COROUTINE_SUSPENDED
                val label = resumeLabel
                // The two named runs act as resume targets: return@trim goes on to the limit
                // check, and return@insert goes straight to the insert.
                run insert@{
                    var savedStates: Any? = null
                    run trim@{
                        val existing: Any?
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        // Labels 4 and 5 follow the insert and the update, which
                                        // end their paths, so only returning Unit is left.
                                        if (label != 4 && label != 5) {
                                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                        }
                                        DescriptorKind.throwOnFailure(result)
                                        return unit
                                    }
                                    DescriptorKind.throwOnFailure(result)
                                    // Label 3 follows the delete, so the body jumps to the insert.
                                    return@insert
                                }
                                DescriptorKind.throwOnFailure(result)
                                savedStates = result
                                // Label 2 brings back the stored list and continues at the limit
                                // check.
                                return@trim
                            }
                            DescriptorKind.throwOnFailure(result)
                            existing = result
                        } else {
                            DescriptorKind.throwOnFailure(result)
                            val localSource = repository.config
                            val clientCode = clientState.clientCd
                            resumeLabel = 1
                            // Looks up the stored row by client code. No row gives null, which
                            // leads to the insert path.
                            val entity = (localSource.target as ZexyDatabaseHelper).findClientTop(clientCode)
                            existing = if (entity == null) {
                                null
                            } else {
                                ClientState(entity.clientCd, entity.clientTopInfo, entity.updateAt)
                            }
                            if (existing === suspended) {
                                return suspended
                            }
                        }
                        // A stored state for this client is updated in place
                        if ((existing as ClientState?) != null) {
                            val localSource = repository.config
                            resumeLabel = 5
                            val selectionArgs = arrayOfNulls<String>(1)
                            val entity = ClientStateEntity(clientState.clientCd, clientState.clientTopInfo, clientState.updateAt)
                            val dao: BaseDao = localSource.target as ZexyDatabaseHelper
                            val values = entity.toContentValues()
                            val resolver = dao.resolver
                            val uri = ZexyContentProvider.CLIENT_STATE_URI
                            selectionArgs[0] = entity.clientCd
                            // Updates only the rows whose client_code equals this state's code. No
                            // insert or limit check follows.
                            resolver.update(uri, values, "client_code=?", selectionArgs)
                            if (unit === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val localSource = repository.config
                        resumeLabel = 2
                        val dao: BaseDao = localSource.target as ZexyDatabaseHelper
                        val entities = ArrayList<ClientStateEntity>()
                        // Lists all rows oldest first by updated_at, so the first entry is the one
                        // removed at the limit. A null cursor leaves the list empty.
                        val cursor = dao.resolver.query(
                            ZexyContentProvider.CLIENT_STATE_URI, ClientStateDao.COLUMNS, null, null,
                            "updated_at ASC"
                        )
                        cursor?.use {
                            if (it.moveToFirst()) {
                                do {
                                    entities.add(ClientStateDao.ClientStateMapper.mapCursor(it))
                                } while (it.moveToNext())
                            }
                        }
                        val size = entities.size
                        val states = ArrayList<ClientState>(size)
                        savedStates = states
                        for (entity in entities) {
                            states.add(ClientState(entity.clientCd, entity.clientTopInfo, entity.updateAt))
                        }
                        if (savedStates === suspended) {
                            return suspended
                        }
                    }
                    // At the storage limit, the oldest state is removed first
                    val states = savedStates as List<*>
                    // For example, with 100 stored rows the first one is deleted and the insert
                    // then counts 99. With 99 rows, nothing is deleted.
                    if (states.size >= 100) {
                        val oldest = states.firstOrNull() as ClientState?
                        if (oldest != null) {
                            val localSource = repository.config
                            resumeLabel = 3
                            val selectionArgs = arrayOfNulls<String>(1)
                            val entity = ClientStateEntity(oldest.clientCd, oldest.clientTopInfo, oldest.updateAt)
                            val resolver = (localSource.target as ZexyDatabaseHelper).resolver
                            val uri = ZexyContentProvider.CLIENT_STATE_URI
                            selectionArgs[0] = entity.clientCd
                            // Deletes by the oldest state's client code, so any row sharing that
                            // code goes too.
                            resolver.delete(uri, "client_code=?", selectionArgs)
                            if (unit === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                val localSource = repository.config
                resumeLabel = 4
                val entity = ClientStateEntity(clientState.clientCd, clientState.clientTopInfo, clientState.updateAt)
                val dao: BaseDao = localSource.target as ZexyDatabaseHelper
                val uri = ZexyContentProvider.CLIENT_STATE_URI
                // The count is checked again after any delete. If it is still 100 or more, the
                // insert is refused with RowOverLimitException, so the table does not grow past
                // the limit.
                if (dao.queryCount(uri, null, null) >= 100) {
                    throw RowOverLimitException("Attempted to save 'ClientState' beyond storage limit. Up to 100 'ClientState' can be saved.")
                }
                val values = entity.toContentValues()
                dao.resolver.insert(uri, values)
                if (unit !== suspended) {
                    return unit
                }
                return suspended
            }
        }
    }
}
